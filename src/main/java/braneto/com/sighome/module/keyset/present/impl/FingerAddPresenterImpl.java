/*
 * Implements FingerAddPresenter by sending a FingerAddRequest, with the value EncryptionUtils.MD5
 * returns for it, through a SigHomeModelImpl and passing the FingerAddResult to notifyFingerAdd.
 * The request runs on the IO scheduler and the callbacks are delivered on the Android main thread.
 * A failure shows a network-exception string on the view and is not saved. Every callback checks
 * the view for null, so results that arrive after release are dropped.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.FingerAddPresenter;
import braneto.com.sighome.module.keyset.view.FingerAddView;
import braneto.com.sighome.util.EncryptionUtils;

public class FingerAddPresenterImpl implements FingerAddPresenter{

    private SigHomeModel mSigHomeModel;
    private FingerAddView mView;

    public FingerAddPresenterImpl(FingerAddView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerAddAction(FingerAddRequest request) {
        // Each call opens its own subscription; nothing here limits concurrent calls, and replies
        // reach the view in the order they arrive.
        Observable<FingerAddResult> observable = mSigHomeModel.fingerAddAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<FingerAddResult>() {
                    // Unlike a failed finger delete, a failed add is never stored in the database;
                    // it is only logged and reported.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(FingerAddResult fingerAddResult) {
                        if (mView != null) {
                            mView.notifyFingerAdd(fingerAddResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Nulls the view without cancelling the subscription; the pending call finishes unseen.
     */
    @Override
    public void release() {
        mView = null;
    }
}
