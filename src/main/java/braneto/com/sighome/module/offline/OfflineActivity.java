/*
 * Lists the devices stored locally for offline use and opens a lock over the SDK with a cached
 * Bluetooth key. onCreate loads the offline devices from the database and fills two maps shared on
 * BaseApplication: devices by MAC, and the first stored key per device under its upper-cased
 * device id. It then binds the list. A click shows a loading dialog and calls sendOpenCmd. That
 * method either requests a key download and stops, or opens the device and handles the result in a
 * callback: it uploads an open record, may request location once per day per device, then closes
 * the dialog and reports success or the error text.
 */
package braneto.com.sighome.module.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityOfflineBinding;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.offline.adapter.OfflineAdapter;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

/**
 * @ClassName: OfflineActivity
 * @PackageName: braneto.com.sighome.module.offline
 * @Description: 离线模式界面
 */
public class OfflineActivity extends BaseActivity {
    private ActivityOfflineBinding mDatabinding;

    private List<Device> mOfflineList;
    private OfflineAdapter mAdapter;

    private BroadcastReceiver mOpenDoorReceiver;
    private Device mOpenDevice;
    /**
     * Timeout path: any message handled here closes the loading dialog, shows the open-timeout
     * string and calls cancelAction. Being created with the activity, it runs on the activity's
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_open_out_time));
            cancelAction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = (ActivityOfflineBinding) DataBindingUtil.setContentView(this, R.layout.activity_offline);
        mDatabinding.setTitle(getResources().getString(R.string.str_offline_mode));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置点击事件
        mDatabinding.lvOffline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is shown before any check, so every exit below (this product test,
                // the missing-key branch and the SDK callback) has to dismiss it again.
                showLoadingMessage("", true);
                // SR4A10 devices are not opened from this list; the click closes the loading dialog
                // and returns before any command is sent.
                if (mOfflineList.get(position).getProductid().equals("SR4A10")) {
                    dismissLoadingDialog();
                    return;
                }
                sendOpenCmd(mOfflineList.get(position));
            }
        });

        // 获取数据依旧那根据数据库中读取
        mOfflineList = OperateDataBase.getIntance().queryOfflineDevices();
        // Every offline device is registered by MAC in the application-wide map, so other code
        // looking up devices by MAC can find them while offline.
        for (Device device : mOfflineList) {
            BaseApplication.mAllDeviceMap.put(device.getMac(), device);

            List<BleKey> keys =
                    OperateDataBase.getIntance().queryoffLineBleKey(device.getDeviceid());
            // Only the first stored key is used; a device with no stored key gets no entry in the
            // key map.
            if (keys != null && keys.size() > 0) {
                BaseApplication.mBLueKeysMap
                        .put(device.getDeviceid().toUpperCase(), keys.get(0).toKeyModle());
            }
        }

        // With no devices a toast is shown and no adapter is set, so the list stays empty and no
        // item click can happen.
        if (mOfflineList == null || mOfflineList.size() <= 0) {
            showToast("暂无设备");
        } else {
            mAdapter = new OfflineAdapter(this, mOfflineList);
            mDatabinding.lvOffline.setAdapter(mAdapter);
        }
    }

    /**
     * 发送开门请求
     */
    private void sendOpenCmd(final Device device) {
        // Without a key for this device id the open is abandoned: the dialog is closed, a key
        // download is requested, and the user has to click again once keys exist.
        if (!BaseApplication.mBLueKeysMap.containsKey(device.getDeviceid())) {
            dismissLoadingDialog();
            showToast("缺少钥匙，请稍后再试");

            DownBluetoothKeysRequest request = new DownBluetoothKeysRequest(device.getDeviceid());

            // 下载蓝牙钥匙列表
            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(request);
            return;
        }
        // The callback below reads the device back from this field rather than from the parameter,
        // so a second click before the result arrives would redirect it to the newer device.
        mOpenDevice = device;
        // The null check means the receiver is created and registered once per activity instance,
        // on the first open attempt that has a key.
        if (mOpenDoorReceiver == null) {
            mOpenDoorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sighoe_gateban_open_status_action");
            registerReceiver(mOpenDoorReceiver, filter);
        }

        // The lock is opened with the device's network form and the key model cached for its id;
        // the outcome arrives asynchronously in result().
        SIGLockApi.getInstance().openDeviceWithDict(mOpenDevice.toNetDevice(),
                BaseApplication.mBLueKeysMap.get(device.getDeviceid()),
                new OpenDeviceListener() {
                    @Override public void result(SIGLockResp resp, String shouMingbuVer, String vol
                            ) {
                        // A record is uploaded only for non-negative codes, and it is marked
                        // successful only for 0. For example, code 2 uploads success "0" and then
                        // shows the failure toast with errStr; a negative code uploads nothing.
                        if (resp.errCode >= 0) {
                            OpenDoorPresenter mPresenter = new OpenDoorPresenterImpl();
                            UpOpenRecordRequest request = new UpOpenRecordRequest();
                            request.setDeviceid(mOpenDevice.getDeviceid());
                            UpOpenRecordRequest.OpenRecordBean bean =
                                    new UpOpenRecordRequest.OpenRecordBean();
                            bean.setBle_key_id(BaseApplication.mBLueKeysMap
                                    .get(mOpenDevice.getDeviceid()).getKeys().getBle_key_id());
                            // Open time is whole seconds since the epoch, as a string; 5,500 ms
                            // becomes "5".
                            bean.setOpen_time(System.currentTimeMillis() / 1000 + "");
                            bean.setSuccess(resp.errCode == 0 ? "1" : "0");
                            request.setVersion(shouMingbuVer);
                            request.setOpen_record(bean);

                            // Battery is kept only when vol is a number from 0 to 100; "85" is
                            // sent as is, while "120" or an empty value is sent as "".
                            if (!TextUtils.isEmpty(vol) && Integer.valueOf(vol) <= 100 && Integer
                                    .valueOf(vol) >= 0) {
                                request.setBattery(vol);
                            } else {
                                request.setBattery("");
                            }

                            // 上传开门记录
                            mPresenter.upOpenRecordAction(request);
                            if (resp.errCode == 0) {
                                try {
                                    // Builds an unpadded year/month/day string. Calendar.MONTH
                                    // counts from 0, hence the +1, so the fifth of March ends in
                                    // "/3/5".
                                    String date = Calendar.getInstance().get(Calendar.YEAR) +
                                            "/"
                                            + (Calendar.getInstance().get(Calendar.MONTH) + 1) +
                                            "/"
                                            + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                                    // The stored string under the device MAC is compared with
                                    // today; only when they differ is a location request started,
                                    // on the UI thread of the activity AppManager reports as
                                    // current.
                                    if (!BaseApplication.getInstance().getPreferenceConfig()
                                            .getString(mOpenDevice.getMac(), "").equals(date)) {
                                        AppManager.getAppManager().currentActivity()
                                                .runOnUiThread(new Runnable() {
                                                    @Override public void run() {
                                                        // 成功时获取一次地理位置信息
                                                        AppLocationManager
                                                                .getInstance(OfflineActivity.this,
                                                                        mOpenDevice.getMac(),
                                                                        mOpenDevice.getDeviceid())
                                                                .requestLocation();
                                                    }
                                                });
                                    }
                                } catch (Exception e) {
                                    // An exception in the date or location step is only printed,
                                    // so the dialog is still dismissed and the result still shown
                                    // below.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs for every result code, including negative ones that skipped the
                        // upload.
                        dismissLoadingDialog();
                        if (resp.errCode == 0) {
                            showSuccessNoftifycation();
                        } else {
                            showToast("开门失败！" + resp.errStr);
                        }
                    }
                });
    }

    private void cancelAction() {
        // With no device chosen yet there is nothing to cancel.
        if (mOpenDevice == null) {
            return;
        }
    }
}
