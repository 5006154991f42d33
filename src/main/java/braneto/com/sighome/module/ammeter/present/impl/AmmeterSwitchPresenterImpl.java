/*
 * Sends an ammeter switch request through SigHomeModel and hands the SimpleResult to an
 * AmmeterSwitchView. The request runs on an IO thread. The result, or a fixed network-error
 * message on any failure, reaches the view on the main thread. release clears both the view and
 * the model.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterSwitchRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.AmmeterSwitchPresenter;
import braneto.com.sighome.module.ammeter.view.AmmeterSwitchView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterSwitchPresenterImpl implements AmmeterSwitchPresenter{

    private SigHomeModel mSigHomeModel;

    private AmmeterSwitchView mView;

    public AmmeterSwitchPresenterImpl(AmmeterSwitchView view){
            mView = view;
            mSigHomeModel = new SigHomeModelImpl();
        }

    @Override
    public void ammeterSwitchAction(AmmeterSwitchRequest request) {
        // subscribeOn(Schedulers.io()) keeps the network work off the UI thread.
        // observeOn(AndroidSchedulers.mainThread()) is needed because both callbacks call into the
        // view.
        mSigHomeModel.ammeterSwitchAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The subscription is not stored, so a call still in flight after release ends
                // here and is ignored by this check.
                if(null != mView){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                if(null != mView){
                    mView.notifyAmmeterSwitch(result);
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
        // Because the model is nulled too, ammeterSwitchAction must not be called after release.
        mSigHomeModel = null;
    }
}
