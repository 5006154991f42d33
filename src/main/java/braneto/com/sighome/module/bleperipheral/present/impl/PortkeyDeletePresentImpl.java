/*
 * Sends a portable-key delete request through the SigHome model and reports the outcome to a
 * PortkeyDeleteView. portkeyDeleteAction runs the call on an IO thread and delivers its callbacks
 * on the Android main thread. Those callbacks either hand the SimpleResult to notifyportkeyDelete
 * or show a fixed network-error string. release clears the shared view reference, so any reply
 * still in flight is dropped instead of delivered.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyDeletePresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyDeleteView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyDeletePresentImpl implements PortkeyDeletePresent {
    private SigHomeModel mSigHomeModel;
    private PortkeyDeleteView mView;

    public PortkeyDeletePresentImpl(PortkeyDeleteView portkeyDeleteView) {
        mView = portkeyDeleteView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyDeleteAction(PortKeyDeleteKeyRequest request) {
        // The model takes EncryptionUtils.MD5(request) as its first argument alongside the request
        // itself. subscribeOn keeps the network work off the UI thread, and observeOn brings the
        // callbacks back to it so they can touch the view.
        mSigHomeModel.portkeyDeleteKeyAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // mView is null after release; the request is not cancelled, so this check
                        // is what keeps a late reply from reaching a released view.
                        if (mView!=null){
                            mView.notifyportkeyDelete(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every kind of failure ends in the same localized network-exception
                        // message, whatever the cause.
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
