/*
 * Fetches the user's device list and shows it in the view. It then rebuilds the local device
 * database and the global device collections in BaseApplication on a background thread. An error
 * code of 102 or 17 takes a different path: the loading dialog is dismissed and the offline dialog
 * is shown. After starting the rebuild, it also triggers a Bluetooth key download through
 * DownBlueKeyPresenterImpl. The rebuild holds the BaseApplication.mShareList monitor throughout,
 * so other code locking that object sees the collections either before or after a full refresh.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.tabmain.present.GetDevicesPresenter;
import braneto.com.sighome.module.tabmain.view.DevicesView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetDevicesPresenterImpl implements GetDevicesPresenter {

    private DevicesView mView;
    private SigHomeModel mSigHomeModel;

    public GetDevicesPresenterImpl(DevicesView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Without a view, the refresh of the database and globals still happens; only the view
     * callbacks are skipped.
     */
    public GetDevicesPresenterImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getDevicesList(final DevicesListRequest request) {
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.devicesListAction(sign, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DevicesListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(final DevicesListResult devicesListResult) {
                        // This check runs before the view is touched, so on these codes the view
                        // receives nothing. The current activity must be a BaseActivity for the
                        // cast below.
                        if (devicesListResult.getErrcode().equals("102") || devicesListResult.getErrcode().equals("17")) {
                            //errcode 为 102 或 17 时关闭加载框并弹出下线提示
                            ((BaseActivity) AppManager.getAppManager().currentActivity()).dismissLoadingDialog();
                            AppManager.getAppManager().offlineDailog();
                        } else {
                            if (mView != null) {
                                // The view gets the result before the database work starts, so it
                                // may render devices that are not yet stored.
                                mView.getDevicesResult(devicesListResult);
                            }
                            // A plain thread keeps the delete and insert work off the main thread,
                            // where this callback runs.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    synchronized (BaseApplication.mShareList) {
                                        Log.e("test", "接受数据并插入数据库");
                                        // Old rows, lists and mAllDeviceMap are cleared first, so a
                                        // null or empty device list leaves them empty.
                                        OperateDataBase.getIntance().deleteAllDevice();
                                        // dev_index is refilled in server order, one entry per
                                        // device, so its positions match the device order of the
                                        // response.
                                        BaseApplication.dev_index.clear();
                                        BaseApplication.mShareList.clear();
                                        BaseApplication.mAllDeviceMap.clear();
                                        List<Device> list = new ArrayList<>();
                                        if (null != devicesListResult.getDevices() && devicesListResult.getDevices().size() > 0) {
                                            for (DevicesListResult.DevicesBean bean : devicesListResult.getDevices()) {
                                                Device device = new Device();//数据库保存
                                                device.setUsrid(request.getAuthid());
                                                device.setDeviceid(bean.getDeviceid());
                                                // The primary key is left null rather than carried
                                                // over, since deleteAllDevice already ran above.
                                                device.setId(null);
                                                device.setAuthority(bean.getAuthority());
                                                device.setDevicetype(bean.getDevicetype());
                                                device.setInfo(bean.getInfo());
                                                device.setIs_auto_open(bean.getIs_auto_open());
                                                device.setLogotype(bean.getLogotype());
                                                // The MAC is lowercased here, and this lowercased
                                                // value is the key for mAllDeviceMap, so lookups
                                                // must use lowercase. Two devices with the same MAC
                                                // leave only the later one in the map, while both
                                                // stay in list.
                                                device.setMac(bean.getMac().toLowerCase());
                                                device.setName(bean.getName());
                                                // The status column takes the bean's enable value,
                                                // not a separate status field.
                                                device.setStatus(bean.getEnable());
                                                device.setProductid(bean.getProductid());
                                                device.setOnline(bean.getOnline());
                                                device.setAuth_code(bean.getAuth_code());
                                                device.setSuperAdminId(bean.getSuperAdminId());
                                                device.setKeyID(bean.getKeyID());
                                                BaseApplication.mAllDeviceMap.put(device.getMac(), device);
                                                BaseApplication.dev_index.add(bean.getDev_index());
                                                list.add(device);
                                                //全局共享列表：只保存以下类型且权限为 1 或 3 的设备
                                                if (bean.getDevicetype().equals("7") ||
                                                        bean.getDevicetype().equals("8") || bean.getDevicetype().equals("10")
                                                        || bean.getDevicetype().equals("11") || bean.getDevicetype().equals("12")) {
                                                    // Example: a device of type "8" with authority "2"
                                                    // is stored and mapped but left out of mShareList.
                                                    if (bean.getAuthority().equals("1") || bean.getAuthority().equals("3")) {
                                                        BaseApplication.mShareList.add(bean);
                                                    }
                                                }
                                            }
                                            // The insert only runs when at least one device came
                                            // back, and the whole batch is written in one
                                            // addAllDevice call.
                                            OperateDataBase.getIntance().addAllDevice(list);
                                            Log.e("test", "数据库插入完毕");
                                        }
                                    }
                                }
                            }.start();


                            // This starts on the main thread right after the rebuild thread is
                            // launched, without waiting for it, so the key download can run before
                            // the insert finishes.
                            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest());
                        }

                    }
                });
    }

    /**
     * Call only after the last fetch. The model is nulled here, and a pending callback then skips
     * the view but still rebuilds the database and globals.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
