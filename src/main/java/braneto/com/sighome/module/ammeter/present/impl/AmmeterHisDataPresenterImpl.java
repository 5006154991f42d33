/*
 * Requests ammeter history data through SigHomeModel. Success and failure are reported to an
 * AmmeterHisDataView through separate methods. The model call runs on an IO thread, and both
 * outcomes are delivered on the Android main thread. mView is assigned only in the constructor and
 * never cleared here.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.AmmeterHisDataPresenter;
import braneto.com.sighome.module.ammeter.view.AmmeterHisDataView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterHisDataPresenterImpl implements AmmeterHisDataPresenter {

    private SigHomeModel mSigHomeModel;

    private AmmeterHisDataView mView;

    public AmmeterHisDataPresenterImpl(AmmeterHisDataView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getAmmeterHisDataAction(AmmeterHisDataRequest request) {
        // The EncryptionUtils.MD5 value is taken from the request before the call starts, so later
        // changes to the request are not reflected in it.
        mSigHomeModel.getAmmeterHisDataAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<AmmeterHisDataResult>() {
            @Override
            public void successResult(AmmeterHisDataResult result) {
                // mView is never nulled in this class, so this check only matters if the
                // constructor was given a null view.
                if(null != mView){
                    mView.getAmmeterHisDataSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    // Failures go to getAmmeterHisDataFailed with the fixed str_net_exception
                    // text, not with the error itself, which is only printed.
                    mView.getAmmeterHisDataFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
