/*
 * Sends a NetLock code deletion and reports back to a DeleteNetLockCodeKeyView.
 * deleteNetLockCodeKeyAction passes the request and EncryptionUtils.MD5 of it to the model's
 * deleteNetLockCodekeyAction. It runs on the io scheduler and is observed on the main thread.
 * Success hands the SimpleResult to notifyDeleteNetLockCodeKey. Errors print a stack trace and
 * show the network-exception text. Unlike the delete-code-key presenter, nothing is stored on
 * failure.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.DeleteNetLockCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class DeleteNetLockCodeKeyPresentImpl implements DeleteNetLockCodeKeyPresent {

    private SigHomeModel mSigHomeModel;
    private DeleteNetLockCodeKeyView mView;

    public DeleteNetLockCodeKeyPresentImpl(DeleteNetLockCodeKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deleteNetLockCodeKeyAction(DeleteNetLockCodeRequest request) {
        mSigHomeModel.deleteNetLockCodekeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                // After release() a failure is only printed, with no fallback storage.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyDeleteNetLockCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Nulling the model means deleteNetLockCodeKeyAction must not be called after this.
        mView = null;
        mSigHomeModel = null;
    }
}
