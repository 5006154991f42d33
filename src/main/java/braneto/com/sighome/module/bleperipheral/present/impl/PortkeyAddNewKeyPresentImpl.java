/*
 * Submits a PortKeyAddNKRequest through portkeyAddNewKeyAction, paired with a value
 * EncryptionUtils.MD5 derives from the request. The work is subscribed on the RxJava IO scheduler
 * and observed on the Android main thread, so notifyportkeyAddNewKey and showErrorMsg run on the
 * UI thread. A SimpleResult is passed on unchanged, and any failure becomes the shared
 * network-exception string. release drops the view reference, after which both callbacks skip
 * delivery.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyAddNewKeyPresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyAddNewKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyAddNewKeyPresentImpl implements PortkeyAddNewKeyPresent {
    private PortkeyAddNewKeyView mView;
    private SigHomeModel mSigHomeModel;

    public PortkeyAddNewKeyPresentImpl(PortkeyAddNewKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyAddNewKeyAction(PortKeyAddNKRequest request) {
        // Calling this twice sends two requests. Each result is delivered to the view separately,
        // in the order the network returns them.
        mSigHomeModel.portkeyAddNewKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // The view is null once release has run, and the result is then discarded.
                        if (mView != null) {
                            mView.notifyportkeyAddNewKey(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string
                                            .str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
