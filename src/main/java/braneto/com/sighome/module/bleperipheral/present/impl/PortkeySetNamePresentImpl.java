/*
 * Renames a portable key through the SigHome model and forwards the server's answer to a
 * PortkeySetNameView. The request object travels with its EncryptionUtils.MD5 value to
 * portkeySetNameAction on the model. The work runs on an IO thread, and results come back on the
 * main thread. release cuts the link to the view so late replies are discarded.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeySetNamePresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeySetNameView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeySetNamePresentImpl implements PortkeySetNamePresent {
    private SigHomeModel mSigHomeModel;
    private PortkeySetNameView mView;

    public PortkeySetNamePresentImpl(PortkeySetNameView setNameView) {
        mView = setNameView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeySetNameAction(PortableKeySetNameRequest request) {
        // Each call starts a new independent request, so calling it twice quickly sends two
        // renames and both results reach the view in arrival order.
        mSigHomeModel.portkeySetNameAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Null only after release. The presenter reads mView at reply time, not at
                        // request time.
                        if (mView!=null){
                            mView.notifyPortkeySetName(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The message text comes from the application's resources through
                        // BaseApplication, so it follows the device locale.
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
    }
}
