/*
 * Backs a user screen with three server calls (setting a user name, validating a password, and
 * cancellation), each sent through one SigHomeModel and answered on a UserFragView. Every call
 * passes the request with its EncryptionUtils.MD5 value, subscribes on the io scheduler and
 * observes on the Android main thread, so callbacks run on the UI thread. Each call has its own
 * success method on the view, while all errors share showErrorMsg. release nulls both fields:
 * pending callbacks are then skipped, and any action called later throws NullPointerException on
 * mSigHomeModel.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CancellationRequest;
import braneto.com.sighome.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.UserPresenter;
import braneto.com.sighome.module.tabmain.view.UserFragView;
import braneto.com.sighome.util.EncryptionUtils;

public class UserPresenterImpl implements UserPresenter {

    private UserFragView mView;
    private SigHomeModel mSigHomeModel;

    public UserPresenterImpl(UserFragView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void setUserName(SetUsernameRequest request) {
        // A SetUsernameRequest is answered with a plain SimpleResult, which notifySetUserName
        // receives unchanged.
        mSigHomeModel.setUsernameAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getResources()
                                    .getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(SimpleResult setUsernameResult) {
                        if (mView != null)
                            mView.notifySetUserName(setUsernameResult);
                    }
                });
    }

    @Override
    public void validatePass(ValitePasswdRequest request) {
        mSigHomeModel.valitePasswdAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ValidePassResult>() {
                    @Override
                    public void successResult(ValidePassResult validatePasswResult) {
                        if (mView != null){
                            // The validation result goes to the view as is; notifyValidatePasswd
                            // decides what a match or mismatch means.
                            mView.notifyValidatePasswd(validatePasswResult);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike setUserName, this handler prints no stack trace, and the view
                        // gets only the generic network-exception text.
                        if (mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getResources()
                                    .getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void cancellation(CancellationRequest request) {
        mSigHomeModel.cancellationAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null){
                            mView.cancellation(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the view receives the throwable's own message rather than the
                        // localized string. The text therefore depends on the exception type and
                        // may be null.
                        if (mView != null)
                            mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // After this, the mView checks in all three subscribers skip delivery, but requests
        // already in flight are not cancelled.
        mView = null;
        mSigHomeModel = null;
    }
}
