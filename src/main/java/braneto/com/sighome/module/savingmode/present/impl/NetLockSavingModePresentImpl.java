/*
 * Sends a network-lock saving-mode setting through SigHomeModel and passes the outcome to an
 * optional NetLockSavingModeView. netLockSavingModeAction signs the request with
 * EncryptionUtils.MD5, runs the call on the io scheduler and delivers callbacks on the Android
 * main thread. A success goes to notifyNetLockSavingMode. Any error prints its stack trace and
 * shows the app's network-exception string. After release clears the view, late results are
 * dropped.
 */
package braneto.com.sighome.module.savingmode.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.savingmode.present.NetLockSavingModePresent;
import braneto.com.sighome.module.savingmode.view.NetLockSavingModeView;
import braneto.com.sighome.util.EncryptionUtils;

public class NetLockSavingModePresentImpl implements NetLockSavingModePresent {

    private SigHomeModel mSigHomeModel;
    private NetLockSavingModeView mView;

    /**
     * With no view attached, requests still run, but their outcome reaches nobody.
     */
    public NetLockSavingModePresentImpl(){mSigHomeModel = new SigHomeModelImpl();}

    public NetLockSavingModePresentImpl(NetLockSavingModeView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void netLockSavingModeAction(final NetLockSavingModeRequest request) {
        // The MD5 of the request object is passed as the first argument, next to the request
        // itself. The subscription is not stored, so release does not cancel a call that is still
        // in flight.
        mSigHomeModel.netLockSavingModeSetAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network-exception message, whatever its
                        // cause.
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView!=null)
                            mView.notifyNetLockSavingMode(result);
                    }
                });

    }

    @Override
    public void release() {
        // Call this from the view's teardown so the presenter stops referencing it.
        mView = null;
    }
}
