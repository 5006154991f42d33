/*
 * Asks the SigHomeModel whether a code is usable and passes the verdict to a CheckCodeKeyView.
 * checkCodeKeyAction sends the request along with EncryptionUtils.MD5 of it. The work runs on the
 * io scheduler and is observed on the main thread. Success delivers the CheckCodeKeyResult to
 * notifyCheckCodeKey. Any error prints its stack trace and shows the localized network-exception
 * text.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.CheckCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.CheckCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class CheckCodeKeyPresentImpl implements CheckCodeKeyPresent {

    private SigHomeModel mSigHomeModel;
    private CheckCodeKeyView mView;

    public CheckCodeKeyPresentImpl(CheckCodeKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void checkCodeKeyAction(CheckCodeKeyRequest request) {
        mSigHomeModel.checkCodeKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CheckCodeKeyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(CheckCodeKeyResult result) {
                        // A result that arrives after release() is dropped instead of reaching a
                        // view that is gone.
                        if (mView != null) {
                            mView.notifyCheckCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clearing the model as well means checkCodeKeyAction must not run after this.
        mView = null;
        mSigHomeModel = null;
    }
}
