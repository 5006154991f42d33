/*
 * Sends a net-lock code-key modification request through SigHomeModel and passes the outcome to a
 * ModifyNetLockCodeKeyView. The request and an EncryptionUtils.MD5 digest of it are handed to the
 * model. The work is subscribed on the io scheduler and callbacks are observed on the Android main
 * thread. Errors show a generic network message and successes reach notifyModifyNetLockCodeKey.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.ModifyNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.ModifyNetLockCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyNetLockCodeKeyPresentImpl implements ModifyNetLockCodeKeyPresent {
    private ModifyNetLockCodeKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ModifyNetLockCodeKeyPresentImpl(ModifyNetLockCodeKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyNetLockCodeKeyAction(ModifyNetLockCodeKeyRequest request) {
        // The first argument is a digest computed from the whole request object, and the request
        // itself travels as the second argument.
        mSigHomeModel.modifyNetLockCodekeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The same network-exception string is shown for every failure, and
                            // the stack trace is printed first.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyModifyNetLockCodeKey(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // Clearing the model means modifyNetLockCodeKeyAction must not be called on this instance
        // after release.
        mSigHomeModel = null;
    }
}
