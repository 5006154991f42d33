/*
 * Fetches a gate lock's status and passes the GateLockStatusResult to a GateLockStatusView, or a
 * network error text on failure. getLockStatusAction sends the request through SigHomeModel on the
 * IO scheduler and delivers results on the Android main thread. Both the view and the model are
 * per-instance state, and release clears both.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.GateLockStatusPresenter;
import braneto.com.sighome.module.gatelock.view.GateLockStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class GateLockStatusPresenterImpl implements GateLockStatusPresenter{

    private GateLockStatusView mView;

    private SigHomeModel mSigHomeModel;

    public GateLockStatusPresenterImpl(GateLockStatusView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getLockStatusAction(GateLockStatusRequest request) {
        // Calling this after release throws NullPointerException, because release nulls
        // mSigHomeModel.
        Observable<GateLockStatusResult> observable = mSigHomeModel.getLockStatusAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GateLockStatusResult>(){

            @Override
            public void successResult(GateLockStatusResult gateLockStatusResult) {
                if (mView != null){
                    mView.notifyLockStatus(gateLockStatusResult);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every error, network or otherwise, maps to the single str_net_exception message.
                e.printStackTrace();
                if (mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }
        });
    }

    @Override
    public void release() {
        // The subscription is not cancelled, so callbacks of a pending request may still fire but
        // will skip the view.
        mView = null;
        mSigHomeModel = null;
    }
}
