/*
 * Runs ammeterYueAction through SigHomeModel and passes the AmeterYueResult to an AmmeterYueView.
 * The call is made on an IO thread, and the result or a fixed network-error message is delivered
 * on the Android main thread. release only drops the view, so the presenter can still issue
 * requests afterwards.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmeterYueRequest;
import braneto.com.sighome.http.model.entity.result.AmeterYueResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.AmmeterYuePresenter;
import braneto.com.sighome.module.ammeter.view.AmmeterYueView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterYuePresenterImpl implements AmmeterYuePresenter {

    private SigHomeModel mSigHomeModel;

    private AmmeterYueView mView;

    public AmmeterYuePresenterImpl(AmmeterYueView view){
               mView = view;
                mSigHomeModel = new SigHomeModelImpl();
            }

    @Override
    public void ammeterYueAction(AmeterYueRequest request) {
        // Both the request and the EncryptionUtils.MD5 value derived from it go to the model. The
        // chain runs the call on an IO thread and the callbacks on the main thread.
        mSigHomeModel.ammeterYueAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<AmeterYueResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    // Every error type gets the same str_net_exception text; the stack trace is
                    // only printed.
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(AmeterYueResult result) {
                if(null != mView){
                    mView.notifyAmmeterYue(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // The model stays set, so ammeterYueAction still runs after release, but the null checks
        // drop its results.
        mView = null;
    }
}
