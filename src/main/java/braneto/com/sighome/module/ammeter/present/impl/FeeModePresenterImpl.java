/*
 * Sends a fee mode request through SigHomeModel and gives the SimpleResult to a FeeModeView.
 * feeModeAction runs the call on an IO thread, and the result or a fixed network-error message is
 * delivered on the Android main thread. release drops only the view.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FeeModeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.FeeModePresenter;
import braneto.com.sighome.module.ammeter.view.FeeModeView;
import braneto.com.sighome.util.EncryptionUtils;

public class FeeModePresenterImpl implements FeeModePresenter{

    private SigHomeModel mSigHomeModel;

    private FeeModeView mView;

    public FeeModePresenterImpl(FeeModeView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void feeModeAction(FeeModeRequest request) {
        // The EncryptionUtils.MD5 value is derived from the request before the call and sent
        // alongside it. observeOn(AndroidSchedulers.mainThread()) makes the view calls below
        // happen on the UI thread.
        mSigHomeModel.feeModeAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    // The same str_net_exception text is shown for every error; only the printed
                    // stack trace tells them apart.
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                if(null != mView){
                    mView.notifyFeeMode(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // The model is kept, so feeModeAction still works after release, but the null checks
        // discard the outcome.
        mView = null;
    }
}
