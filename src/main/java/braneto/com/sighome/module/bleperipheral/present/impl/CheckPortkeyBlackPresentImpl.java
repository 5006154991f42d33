/*
 * Sends a CheckPortkeyBlackRequest through a SigHomeModelImpl, together with a value
 * EncryptionUtils.MD5 derives from the request. The call is subscribed on RxJava's IO scheduler
 * and observed on the Android main thread, so the view is touched only on the UI thread. A
 * SimpleResult goes to notifyCheckPortkeyBlack, and any error becomes the shared network-exception
 * message. There is no release method, so the view reference lasts as long as the presenter.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.CheckPortkeyBlackPresent;
import braneto.com.sighome.module.bleperipheral.view.CheckPortkeyBlackView;
import braneto.com.sighome.util.EncryptionUtils;

public class CheckPortkeyBlackPresentImpl implements CheckPortkeyBlackPresent {
    private SigHomeModel mSigHomeModel;
    private CheckPortkeyBlackView mView;

    public CheckPortkeyBlackPresentImpl(CheckPortkeyBlackView view) {
        mSigHomeModel = new SigHomeModelImpl();
        mView = view;
    }

    @Override
    public void checkPortkeyBlackAction(CheckPortkeyBlackRequest request) {
        // Each call starts its own subscription. The Subscription is not kept, so a request in
        // flight cannot be cancelled from this class.
        mSigHomeModel.checkPortkeyBlack(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The view can only be null here if null was passed to the constructor.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string
                                            .str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyCheckPortkeyBlack(simpleResult);
                        }
                    }
                });
    }
}
