/*
 * Implements CardNumUpPresenter by passing the request, together with the value
 * EncryptionUtils.MD5 returns for it, to a SigHomeModelImpl and relaying the SimpleResult to the
 * view. The call runs on the IO scheduler and every callback on the Android main thread. A failure
 * shows a network-exception string and a reply goes to notifyCardNumUp. Each callback checks the
 * view for null, so once release has run a late reply is dropped.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.CardNumUpPresenter;
import braneto.com.sighome.module.keyset.view.CardNumUpView;
import braneto.com.sighome.util.EncryptionUtils;

public class CardNumUpPresenterImpl implements CardNumUpPresenter{
    private SigHomeModel mSigHomeModel;
    private CardNumUpView mView;

    public CardNumUpPresenterImpl(CardNumUpView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void cardNumUpAction(CardNumUpRequest request) {
        // No state is kept between calls; each invocation opens its own subscription, so
        // overlapping calls notify the view in the order their replies arrive.
        Observable<SimpleResult> observable = mSigHomeModel.cardNumUpAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // The failed request is neither retried nor stored; it is only logged and
                    // reported.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyCardNumUp(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Clears the view reference without unsubscribing, so the network call still runs to its end.
     */
    @Override
    public void release() {
        mView = null;
    }
}
