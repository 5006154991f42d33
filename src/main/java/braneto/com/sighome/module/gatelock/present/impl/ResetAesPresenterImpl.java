/*
 * Sends a ResetAesRequest to the server via resetNetLockAESAction and hands the ResetAesResult, or
 * a network error text, to a ResetAesView. The call runs on the RxJava IO scheduler, and its
 * results arrive on the Android main thread. Because release clears nothing, the null checks in
 * the callbacks guard only against a null view passed to the constructor.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.ResetAesPresenter;
import braneto.com.sighome.module.gatelock.view.ResetAesView;
import braneto.com.sighome.util.EncryptionUtils;

public class ResetAesPresenterImpl implements ResetAesPresenter{

    private ResetAesView mView;

    private SigHomeModel mSigHomeModel;

    public ResetAesPresenterImpl(ResetAesView view){
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetNetLockAESAction(ResetAesRequest request) {
        // The model gets the EncryptionUtils.MD5 value of the request as its first argument and
        // the request itself as its second.
        Observable<ResetAesResult> observable = mSigHomeModel.resetNetLockAESAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetAesResult>(){

                    @Override
                    public void successResult(ResetAesResult resetAesResult) {
                        if (mView != null){
                            mView.notifyResetAES(resetAesResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever the Throwable, the view sees the same localized network
                        // exception message.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {

    }
}
