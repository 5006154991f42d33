/*
 * Sends a once-code request through SigHomeModel and forwards the SimpleResult to an OnceCodeView.
 * The request is passed along with its EncryptionUtils.MD5 digest, work is subscribed on the io
 * scheduler, and callbacks are observed on the Android main thread. Errors go to showError with a
 * generic network message, and successes go to notifyOnceCode.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.OnceCodePresenter;
import braneto.com.sighome.module.codekeyshare.view.OnceCodeView;
import braneto.com.sighome.util.EncryptionUtils;

public class OnceCodePresenterImpl implements OnceCodePresenter {

    private OnceCodeView mView;
    private SigHomeModel mSigHomeModel;

    public OnceCodePresenterImpl(OnceCodeView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void onceCodeAction(OnceCodeRequest request) {
        mSigHomeModel.onceCodeAction(EncryptionUtils.MD5(request), request)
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
                            // This view takes errors through showError, not showErrorMsg, and the
                            // text is looked up through the application's Resources.
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            // The null check drops results that arrive after release.
                            mView.notifyOnceCode(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared, and requests already in flight still finish and run these
        // callbacks.
        mView = null;
    }
}
