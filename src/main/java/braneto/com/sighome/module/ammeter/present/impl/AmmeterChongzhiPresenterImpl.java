/*
 * Sends an ammeter Chongzhi request through SigHomeModel and hands the outcome to an
 * AmmeterChongzhiView. ammeterChongzhiAction runs the model call on an IO thread and delivers
 * either the SimpleResult or a fixed network-error message on the Android main thread. release
 * detaches the view so that later callbacks are dropped.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterchongzhiRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.AmmeterChongzhiPresenter;
import braneto.com.sighome.module.ammeter.view.AmmeterChongzhiView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterChongzhiPresenterImpl implements AmmeterChongzhiPresenter{
    private SigHomeModel mSigHomeModel;

    private AmmeterChongzhiView mView;

    public AmmeterChongzhiPresenterImpl(AmmeterChongzhiView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void ammeterChongzhiAction(AmmeterchongzhiRequest request) {
        // EncryptionUtils.MD5 is applied to the request here, before the call starts, so the
        // request must be fully filled in first. observeOn(AndroidSchedulers.mainThread()) is what
        // lets the callbacks below touch the view.
        mSigHomeModel.ammeterChongzhiAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every kind of failure shows the same str_net_exception text.
                if(null != mView){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                if(null!= mView){
                    mView.notifyAmmeterChongzhi(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // The subscription is not kept, so a call still in flight finishes anyway, and the null
        // checks above keep its callbacks away from the view.
        mView = null;
    }
}
