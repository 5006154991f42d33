/*
 * Sends a ResetLockBleKeyRequest and passes the ResetLockBleKeyResult, or a network error text, to
 * a ResetLockBleKeyView. resetLockBleKeyAction builds the observable from a SigHomeModel created
 * once in the constructor. It subscribes on the RxJava IO scheduler and observes on the Android
 * main thread, so results are delivered on the main thread. The view and model fields are the only
 * state, and nothing in the class resets them.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ResetLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.ResetLockBleKeyPresenter;
import braneto.com.sighome.module.gatelock.view.ResetLockBleKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class ResetLockBleKeyPresenterImpl implements ResetLockBleKeyPresenter{

    private ResetLockBleKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ResetLockBleKeyPresenterImpl(ResetLockBleKeyView view){
        this.mView = view;

        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetLockBleKeyAction(ResetLockBleKeyRequest request) {
        // The first argument is computed by EncryptionUtils.MD5 from the same request that is
        // passed as the second.
        Observable<ResetLockBleKeyResult> observable = mSigHomeModel.resetLockBleKeyAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetLockBleKeyResult>(){

                    @Override
                    public void successResult(ResetLockBleKeyResult resetLockBleKeyResult) {
                        if (mView != null){
                            mView.notifyResetLockBleKey(resetLockBleKeyResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No distinction is made between error kinds; each one yields the
                        // str_net_exception text.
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
