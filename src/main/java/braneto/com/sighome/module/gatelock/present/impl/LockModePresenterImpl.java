/*
 * Sends a lock working mode request and forwards the LockModeResult, or a network error text, to a
 * LockModeView. lockModeAction builds the observable through a SigHomeModel owned by this
 * presenter. It subscribes on the RxJava IO scheduler and observes on the Android main thread. The
 * nullable view reference is the state shared between release and the callbacks.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.LockModeRequest;
import braneto.com.sighome.http.model.entity.result.LockModeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.LockModePresenter;
import braneto.com.sighome.module.gatelock.view.LockModeView;
import braneto.com.sighome.util.EncryptionUtils;

public class LockModePresenterImpl implements LockModePresenter {

    private LockModeView mView;

    private SigHomeModel mSigHomeModel;

    public LockModePresenterImpl(LockModeView view) {
        this.mView = view;

        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void lockModeAction(LockModeRequest request) {
        // EncryptionUtils.MD5 is computed from the same request object that is sent, so both
        // arguments describe one request.
        Observable<LockModeResult> observable = mSigHomeModel.lockModeAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<LockModeResult>() {

                    @Override
                    public void successResult(LockModeResult lockModeResult) {
                        if (mView != null) {
                            mView.notifyLockMode(lockModeResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is loaded from the application's resources, not taken
                        // from the throwable.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared; the model survives, so a later lockModeAction still sends its
        // request but shows nothing.
        mView = null;
    }
}
