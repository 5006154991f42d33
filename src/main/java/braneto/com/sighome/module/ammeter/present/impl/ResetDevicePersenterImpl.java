/*
 * Sends a device reset request through SigHomeModel and passes the ResetDeviceResult to a
 * ResetDeviceView. resetDeviceAction makes the call on an IO thread, and the result or a fixed
 * network-error message arrives on the Android main thread. release nulls both the view and the
 * model.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;
import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.ResetDevicePersenter;
import braneto.com.sighome.module.ammeter.view.ResetDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public class ResetDevicePersenterImpl implements ResetDevicePersenter{

    private ResetDeviceView mView;

    private SigHomeModel mSigHomeModel;

    public ResetDevicePersenterImpl(ResetDeviceView view){
            mView = view;
            mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetDeviceAction(ResetDeviceRequest request) {
        // The request and the EncryptionUtils.MD5 value computed from its current state go to the
        // model together. The callbacks below run on the main thread because of observeOn.
        mSigHomeModel.resetDeviceAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<ResetDeviceResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    // Any error, whatever its cause, is reported with the same str_net_exception
                    // text. The check skips it once release has cleared the view.
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(ResetDeviceResult result) {
                if(null != mView){
                    mView.notifyResetDevice(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        mView = null;
        // After this the model is null, so resetDeviceAction must not be called again. A call
        // already in flight still completes, and the null checks make it do nothing.
        mSigHomeModel = null;
    }
}
