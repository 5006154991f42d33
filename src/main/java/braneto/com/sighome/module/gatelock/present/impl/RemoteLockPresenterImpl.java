/*
 * Sends a remote lock command and reports the SimpleResult, or a network error text, to a
 * RemoteLockView. remoteLockAction routes the request through a SigHomeModel made in the
 * constructor. The call runs on the RxJava IO scheduler, and results arrive on the Android main
 * thread. release ends the presenter's usable life by clearing both the view and the model.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.util.EncryptionUtils;

public class RemoteLockPresenterImpl implements RemoteLockPresenter {

    private RemoteLockView mView;

    private SigHomeModel mSigHomeModel;

    public RemoteLockPresenterImpl(RemoteLockView view){
        this.mView = view;

        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteLockAction(RemoteLockRequest request) {
        // This must not be called after release: mSigHomeModel is then null and this line throws
        // NullPointerException.
        Observable<SimpleResult> observable = mSigHomeModel.remoteLockAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>(){
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null){
                            mView.notifyRemoteLock(simpleResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is printed, but the view receives only the fixed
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
        // Callbacks of a request already in flight find mView null and skip the view, since the
        // subscription is not cancelled.
        mView = null;

        mSigHomeModel = null;
    }
}
