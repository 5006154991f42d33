/*
 * Sends a finger-status request through SigHomeModel and reports the outcome to a
 * FingerStatusView. fingerStatusAction runs the call on the RxJava IO scheduler and delivers its
 * callbacks on the Android main thread, so the view is only touched from that thread. release
 * clears the view reference; a result or error that arrives afterwards is still received but shown
 * nowhere.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FingerStatusRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.FingerStatusPresenter;
import braneto.com.sighome.module.keyset.view.FingerStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class FingerStatusPresenterImpl implements FingerStatusPresenter {

    private FingerStatusView mView;

    private SigHomeModel mSigHomeModel;

    public FingerStatusPresenterImpl(FingerStatusView view) {
        this.mView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // SigHomeModelImpl.
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerStatusAction(FingerStatusRequest request) {
        // The first argument is whatever EncryptionUtils.MD5 computes from the same request object
        // that is sent as the second.
        mSigHomeModel.fingerStatusUpAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, collapses into the one
                        // str_net_exception message below; the details reach only the stack trace
                        // output.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // The null check drops the result once release has run, since the
                        // subscription itself is left running.
                        if (mView != null){
                            mView.notifyFingerStatus(simpleResult);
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
    }
}
