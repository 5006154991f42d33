/*
 * Sends a lock mode change request and hands the server's result to the view, or a network error
 * message on failure. The request's MD5 signature from EncryptionUtils travels with it. The call
 * runs on the IO scheduler and its callbacks on the main thread. The result object is passed on
 * whole, so reading its fields is left to the view.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.ChangeLockModePresent;
import braneto.com.sighome.module.tabmain.view.ChangeLockModeView;
import braneto.com.sighome.util.EncryptionUtils;

public class ChangeLockModePresentImpl implements ChangeLockModePresent {
    private ChangeLockModeView mView;
    private SigHomeModel mSigHomeModel;

    public ChangeLockModePresentImpl(ChangeLockModeView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void changeLockModeAction(ChangeOfflineRequest request) {
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.changeLockModeAction(sign, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<ChangeOfflineResult>() {
            @Override
            public void onCompleted() {

            }

            // Failures of any kind collapse into the generic network exception string.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }

            }

            @Override
            public void successResult(ChangeOfflineResult changeOfflineResult) {
                if (mView != null) {
                    mView.notifyChangeLockMode(changeOfflineResult);
                }
            }
        });
    }

    /**
     * Nothing is cleared here, so callbacks still reach mView after release is called.
     */
    @Override
    public void release() {

    }

}
