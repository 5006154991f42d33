/*
 * Sends a password-change request through SigHomeModel and reports the outcome to a
 * ModifyPassView. The constructor builds its own SigHomeModelImpl. modifyPassAction subscribes on
 * the io scheduler and delivers results on the Android main thread, so view callbacks run on the
 * UI thread. release clears both fields: pending callbacks are then skipped, and modifyPassAction
 * must not be called again, because mSigHomeModel is null.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.ModifyPassPresenter;
import braneto.com.sighome.module.tabmain.view.ModifyPassView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyPassPresenterImpl implements ModifyPassPresenter {

    private ModifyPassView mView;
    private SigHomeModel mSigHomeModel;

    public ModifyPassPresenterImpl(ModifyPassView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void modifyPassAction(ModifyPassRequest request) {
        // The first argument is whatever EncryptionUtils.MD5 returns for this same request object.
        // It is computed on the calling thread, before the network call is subscribed.
        mSigHomeModel.modifyPassAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ModifyPassResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // mView is null once release has run, so an error that arrives after the
                        // screen is gone is only logged.
                        if (mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(ModifyPassResult modifyPassResult) {
                        if (mView != null)
                            mView.notifyModifypass(modifyPassResult);
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
