/*
 * Loads lock details for a WSLockDetailsView. getWSLockDetail sends a GateLockStatusRequest, along
 * with a digest EncryptionUtils.MD5 computes from it, through a SigHomeModelImpl and expects a
 * WSLockStatusResult back. The request runs on the RxJava IO scheduler and results are delivered
 * on the Android main thread, to wsDetailSuccess or to wsDetailFailed. release clears the view and
 * the model, so getWSLockDetail needs to be called before release.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.WSLockDetailsPresenter;
import braneto.com.sighome.module.bind.view.WSLockDetailsView;
import braneto.com.sighome.util.EncryptionUtils;

public class WSLockDetailsPresenterImpl implements WSLockDetailsPresenter {
    private SigHomeModel mSigHomeModel;
    private WSLockDetailsView mView;

    public WSLockDetailsPresenterImpl(WSLockDetailsView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getWSLockDetail(GateLockStatusRequest request) {
        // The request type and result type differ here, so a change to either must keep the
        // model's getWSLockDetail signature in step. observeOn puts both callbacks on the main
        // thread.
        mSigHomeModel.getWSLockDetail(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<WSLockStatusResult>() {

                    @Override
                    public void successResult(WSLockStatusResult result) {
                        // The view may have gone through release while the request was pending;
                        // this check then drops the result.
                        if(mView != null){
                            mView.wsDetailSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is logged and shown with the single str_net_exception
                        // message instead of its actual cause.
                        e.printStackTrace();
                        if(mView != null){
                            mView.wsDetailFailed(BaseApplication.getInstance().
                                            getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // With the model nulled, this instance cannot fetch details again; create a new presenter
        // for another request.
        mSigHomeModel = null;
    }
}
