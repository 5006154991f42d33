/*
 * Sends the gate lock screen's server requests and hands each reply back to the GatebanView: the
 * auto-open setting, device info, the Bluetooth key reset, and the notice sent after a reset.
 * Every action builds the same chain. The model call gets the request plus the value
 * EncryptionUtils.MD5 computes from it, runs on the Rx io scheduler, and delivers on the Android
 * main thread, where a CustomSubscriber forwards the result. The view is the only state the
 * callbacks share; release clears it and each callback checks it first. Only the auto-open reply
 * has a further step, which pushes the new setting to the lock through SIGLockApi.
 */
package braneto.com.sighome.module.gateban.present.impl;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighomesdk.SIGLockApi;

public class GatebanPresenterImpl implements GatebanPresenter{

    /**
     * Receiver of every result. It is null after release, so a reply that arrives later is dropped
     * instead of reaching a closed screen.
     */
    private GatebanView mView;
    /**
     * Created in the constructor and re-created by any action that finds it null.
     */
    private SigHomeModel mSigHomeModel;
    /**
     * Holds the most recent auto-open request. The success callback reads the device id and the
     * requested flag from the request it was sent with, not from the response.
     */
    private AutoOpenSetRequest mRequest;
    public GatebanPresenterImpl(GatebanView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void autoOpenSetAction(AutoOpenSetRequest request) {
        // Creates the model on demand, so the call below never runs on a null field.
        if (mSigHomeModel == null){
            mSigHomeModel = new SigHomeModelImpl();
        }
        mRequest = request;
        // The callback reads this final local, not mRequest. If a second call replaces mRequest
        // before the first reply arrives, the first reply still applies its own device id and
        // flag.
        final AutoOpenSetRequest sentRequest = request;
        // The returned subscription is not kept, so release does not stop a call in flight; the
        // mView checks in the callbacks cover that case.
        mSigHomeModel.autoOpenSetAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // A null result tells the view the request failed, as opposed to a
                            // server reply it can inspect.
                            mView.notifyAutoOpen(null);
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // The view hears every server reply, including non-zero error codes,
                        // before the lock step below runs.
                        if(mView != null){
                            mView.notifyAutoOpen(result);
                        }
                        // Only errcode "0" counts as success; any other code leaves the lock
                        // untouched.
                        if (result.getErrcode().equals("0")) {
                            // apply the auto-open setting to the lock itself
                            List<Device> devices = OperateDataBase.getIntance().queryDeviceById(sentRequest.getDeviceid(),BaseApplication.getInstance().getUserId_2());
                            // Takes the first match. A null or empty list gives null, and the lock
                            // call is skipped.
                            Device device = (devices != null && !devices.isEmpty()) ? devices.get(0) : null;
                            if (device != null){
                                // The flag is true when is_auto_open ends in "1": "1" gives true
                                // and "0" gives false. The Bluetooth key comes from the shared
                                // BaseApplication.mBLueKeysMap, keyed by the same device id.
                                SIGLockApi.getInstance().setSIGLockAutoOpen(device.toNetDevice(), sentRequest.getIs_auto_open().endsWith("1")?true:false, BaseApplication.mBLueKeysMap.get(device.getDeviceid()));
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void setDeviceInfoAction(SetDeviceInfoRequest request) {
        if (mSigHomeModel == null){
            mSigHomeModel = new SigHomeModelImpl();
        }
        mSigHomeModel.setDeviceInfoAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Unlike the auto-open and key-reset actions, a failure here reaches
                            // the view as the localized network-error text rather than a null
                            // result.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView != null){
                            mView.notifySetDevice(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void resetBluKeyAction(ResetBlurtoothKeyRequest request) {
        if (mSigHomeModel == null){
            mSigHomeModel = new SigHomeModelImpl();
        }
        mSigHomeModel.resetBluKeyAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetBluKeyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Failure is signalled with a null result, as in autoOpenSetAction.
                            mView.notifyResetBlekey(null);
                        }
                    }

                    @Override
                    public void successResult(ResetBluKeyResult result) {
                        if(mView != null){
                            mView.notifyResetBlekey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void resetedBluKeyNotifyAction(ResetedBluKeyNotifyRequest request) {
        if (mSigHomeModel == null){
            mSigHomeModel = new SigHomeModelImpl();
        }
        mSigHomeModel.resetedBluKeyNotifyAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetedBluKeyNotifyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // A null result again marks failure; a non-null one is the server's
                            // reply.
                            mView.notifyResetedNotifyServer(null);
                        }
                    }

                    @Override
                    public void successResult(ResetedBluKeyNotifyResult result) {
                        if(mView != null){
                            mView.notifyResetedNotifyServer(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is dropped. The model stays, so actions still send requests, but their
        // replies are ignored.
        mView = null;
    }
}
