/*
 * Fetches ammeter details through SigHomeModel and passes them to an AmmeterDetailsView.
 * ammeterDetails starts the model call on an IO thread. The AmmeterDetailsResult, or a fixed
 * network-error message, reaches the view on the main thread. release clears both the view and the
 * model, which ends the presenter's use.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterDetailsRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterDetailsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.AmmeterDetailsPresenter;
import braneto.com.sighome.module.ammeter.view.AmmeterDetailsView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterDetailsPresenterImpl implements AmmeterDetailsPresenter{

    private  AmmeterDetailsView mView;

    private SigHomeModel mSigHomeModel;

    public AmmeterDetailsPresenterImpl(AmmeterDetailsView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void ammeterDetails(AmmeterDetailsRequest request) {
        // The EncryptionUtils.MD5 value is computed from the request at this moment and sent along
        // with it. The callbacks below run on the main thread because of observeOn.
        mSigHomeModel.ammeterDetailsAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<AmmeterDetailsResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Skipped once release has run, since the call is never unsubscribed and can still
                // fail afterwards.
                if(null != mView){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(AmmeterDetailsResult result) {
                if(null != mView){
                    mView.notifyAmmeterDetails(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        mView = null;
        // After this, calling ammeterDetails again would dereference a null model, so release must
        // be the last call.
        mSigHomeModel = null;
    }
}
