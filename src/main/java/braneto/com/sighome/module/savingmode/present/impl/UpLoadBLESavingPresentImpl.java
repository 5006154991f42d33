/*
 * Uploads a BLE saving-mode choice through SigHomeModel and reports the SimpleResult to an
 * optional UpLoadBLESavingView. upLoadBLESavingAction signs the request with EncryptionUtils.MD5,
 * runs the call on the io scheduler and switches to the Android main thread for callbacks. A
 * success goes to notifyUpLoadBLESaving. Any error prints its stack trace and shows the
 * network-exception string. After release clears the view, responses are dropped.
 */
package braneto.com.sighome.module.savingmode.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.savingmode.present.UpLoadBLESavingPresent;
import braneto.com.sighome.module.savingmode.view.UpLoadBLESavingView;
import braneto.com.sighome.util.EncryptionUtils;

public class UpLoadBLESavingPresentImpl implements UpLoadBLESavingPresent {

    private SigHomeModel mSigHomeModel;
    private UpLoadBLESavingView mView;

    /**
     * With no view attached, the upload still happens, but nothing is notified.
     */
    public UpLoadBLESavingPresentImpl(){mSigHomeModel = new SigHomeModelImpl();}

    public UpLoadBLESavingPresentImpl(UpLoadBLESavingView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void upLoadBLESavingAction(final UpBLESavingModeRequest request) {
        // The request's MD5 is passed as the first argument, next to the request. The subscription
        // is not stored, so release leaves an in-flight upload running.
        mSigHomeModel.upLoadBLESavingAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every kind of failure maps to the same network-exception text.
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView!=null)
                            mView.notifyUpLoadBLESaving(result);
                    }
                });

    }

    @Override
    public void release() {
        // Call this from the view's teardown so no callback reaches a destroyed screen.
        mView = null;
    }
}
