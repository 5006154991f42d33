/*
 * Implements CardStatusPresenter by sending the request, with the value EncryptionUtils.MD5
 * returns for it, through the model's cardStatusUpAction and relaying the SimpleResult to the
 * view. The work runs on the IO scheduler and every callback on the main thread. Errors become a
 * network-exception string on the view, and replies go to notifyCardStatus. Each callback checks
 * for null, so a reply that arrives after release reaches no one.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.CardStatusPresenter;
import braneto.com.sighome.module.keyset.view.CardStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class CardStatusPresenterImpl implements CardStatusPresenter{
    private SigHomeModel mSigHomeModel;
    private CardStatusView mView;

    public CardStatusPresenterImpl(CardStatusView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cardStatusAction(CardStatusRequest request) {
        // Each call opens a separate subscription and keeps no state, so repeated calls are
        // independent of each other.
        Observable<SimpleResult> observable = mSigHomeModel.cardStatusUpAction(EncryptionUtils.MD5(request),request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // Nothing is persisted on failure; the error is logged and reported only when
                    // a view is attached.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyCardStatus(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Clears the view without unsubscribing, so an in-flight request still finishes and is then
     * ignored.
     */
    @Override
    public void release() {
        mView = null;
    }
}
