/*
 * Sends a NetLock add-code-key request and reports the outcome to an AddNetLockCodeKeyView. The
 * request and EncryptionUtils.MD5 of that request go to SigHomeModelImpl's
 * addNetLockCodekeyAction. The call runs on the io scheduler, and its result is delivered on the
 * main thread. Success hands the SimpleResult to notifyAddNetLockCodeKey. Errors use the view's
 * own addNetLockErrorMsg callback rather than showErrorMsg.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.AddNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.AddNetLockCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class AddNetLockCodeKeyPresentImpl implements AddNetLockCodeKeyPresent {

    private SigHomeModel mSigHomeModel;
    private AddNetLockCodeKeyView mView;

    public AddNetLockCodeKeyPresentImpl(AddNetLockCodeKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addNetLockCodeKeyAction(AddNetLockCodeKeyRequest request) {
        mSigHomeModel.addNetLockCodekeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                // The view is skipped if release() already ran, so a failure that arrives late is
                // only printed.
                if (mView != null) {
                    mView.addNetLockErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyAddNetLockCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Both references are cleared. Later callbacks are therefore ignored, and a further
        // addNetLockCodeKeyAction call would fail on the null model.
        mView = null;
        mSigHomeModel = null;
    }
}
