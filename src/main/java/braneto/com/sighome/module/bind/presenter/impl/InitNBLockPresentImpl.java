/*
 * Sends an NB lock initialisation request for an InitNBLockView. initNBLockAction passes the
 * request with a digest that EncryptionUtils.MD5 derives from it to a SigHomeModelImpl. The call
 * runs on the RxJava IO scheduler, and the reply is handled on the Android main thread. The reply
 * is a plain SimpleResult handed to notifyInitNBLock, while failures go to showErrMsg. release
 * clears only the view, so later replies are ignored.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.InitNBLockPresent;
import braneto.com.sighome.module.bind.view.InitNBLockView;
import braneto.com.sighome.util.EncryptionUtils;

public class InitNBLockPresentImpl implements InitNBLockPresent {
    private SigHomeModel mSigHomeModel;
    private InitNBLockView mView;

    public InitNBLockPresentImpl(InitNBLockView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void initNBLockAction(InitNBLockRequest request) {
        // The request travels with its digest as the first argument. The thread switch before
        // subscribe ensures notifyInitNBLock and showErrMsg run on the main thread.
        mSigHomeModel.initNBLockAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        // After release mView is null, and a reply that arrives then is dropped
                        // here instead of reaching a detached view.
                        if(mView != null){
                            mView.notifyInitNBLock(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is printed to the log, and the view is shown the fixed
                        // str_net_exception text for every kind of failure.
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrMsg(BaseApplication.getInstance().
                             getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model stays in place, so initNBLockAction can still be called after release; its
        // outcome simply goes nowhere.
        mView = null;
    }
}
