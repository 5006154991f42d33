/*
 * Sends a device-user cancel request through SigHomeModel and passes the SimpleResult to a
 * DevUserCancelView. devUserCancelGet runs the call on an IO thread, and the result or a fixed
 * network-error message arrives on the Android main thread. release nulls both the view and the
 * model.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DevUserCancelRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.DevUserCancelPresenter;
import braneto.com.sighome.module.ammeter.view.DevUserCancelView;
import braneto.com.sighome.util.EncryptionUtils;

public class DevUserCancelPresenterImpl implements DevUserCancelPresenter{

    private DevUserCancelView mView;

    private SigHomeModel mSigHomeModel;

    public DevUserCancelPresenterImpl(DevUserCancelView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void devUserCancelGet(DevUserCancelRequest request) {
        // The request travels together with the EncryptionUtils.MD5 value computed from it at this
        // moment. Callbacks are switched to the main thread because they call into the view.
        mSigHomeModel.devUserCancelAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    // Every failure, whatever its cause, is shown as str_net_exception. The check
                    // drops it if release already ran while the call was pending.
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                if(null != mView){
                    mView.notifyDevUserList(result);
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
        // With the model gone, devUserCancelGet would throw a NullPointerException, so it must not
        // be called after release.
        mSigHomeModel = null;
    }
}
