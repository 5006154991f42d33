/*
 * Submits add requests for either an IC card or a face through SigHomeModel and reports to an
 * ICCardAddView. Both actions take the same ICCardAddRequest type, run on the RxJava IO scheduler,
 * return to the Android main thread, and report through the same two view methods, notifyICCardAdd
 * and showErrMsg. release clears the view, after which results from either action are dropped by
 * the null checks.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.ICCardAddPresenter;
import braneto.com.sighome.module.keyset.view.ICCardAddView;
import braneto.com.sighome.util.EncryptionUtils;

public class ICCardAddPresenterImpl implements ICCardAddPresenter {

    private ICCardAddView mView;
    private SigHomeModel mSigHomeModel;

    public ICCardAddPresenterImpl(ICCardAddView view) {
        this.mView = view;
        // Each presenter builds its own SigHomeModelImpl; the same instance serves both the card
        // and face actions.
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardAddAction(ICCardAddRequest request) {
        // The model receives what EncryptionUtils.MD5 computes from the request together with the
        // request itself.
        mSigHomeModel.addICCardAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardAddResult>() {
                    @Override
                    public void successResult(ICCardAddResult iCCardAddResult) {
                        if (mView != null){
                            // Results from this card action and from faceAddAction reach the same
                            // notifyICCardAdd method, so the view gets no separate signal for
                            // which call produced it.
                            mView.notifyICCardAdd(iCCardAddResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All errors share one message, str_net_exception, regardless of cause.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void faceAddAction(ICCardAddRequest request) {
        // Same flow as iccardAddAction, but through addFaceAction; the request and result types
        // are the card ones.
        mSigHomeModel.addFaceAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardAddResult>() {
                    @Override
                    public void successResult(ICCardAddResult iCCardAddResult) {
                        if (mView != null){
                            // Face results also go to notifyICCardAdd, the callback used for card
                            // additions.
                            mView.notifyICCardAdd(iCCardAddResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Does not stop a request in flight; it only makes later callbacks skip the view.
        mView = null;
    }
}
