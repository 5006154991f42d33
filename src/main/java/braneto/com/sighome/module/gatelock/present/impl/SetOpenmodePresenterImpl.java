/*
 * Sends an open mode setting and hands the SimpleResult, or a network error text, to a
 * SetOpenModeView. setOpenModeAction calls setOpenmodeAction on a SigHomeModel created in the
 * constructor. The network work runs on the RxJava IO scheduler, and results arrive on the Android
 * main thread. release clears only the view field, which both callbacks check first.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SetOpenModeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.SetOpenmodePresenter;
import braneto.com.sighome.module.gatelock.view.SetOpenModeView;
import braneto.com.sighome.util.EncryptionUtils;

public class SetOpenmodePresenterImpl implements SetOpenmodePresenter {

    private SetOpenModeView view;
    private SigHomeModel mSigHomeModel;

    public SetOpenmodePresenterImpl(SetOpenModeView view) {
        this.view = view;

        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void release() {
        // The model is kept, so setOpenModeAction still works after release, but its result is
        // dropped.
        view = null;
    }

    @Override
    public void setOpenModeAction(SetOpenModeRequest req) {
        // The arguments are the EncryptionUtils.MD5 value of req, then req itself.
        Observable<SimpleResult> observable = mSigHomeModel.setOpenmodeAction(EncryptionUtils.MD5(req), req);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {

            @Override
            public void successResult(SimpleResult simpleResult) {
                if (view != null){
                    view.setOpenModeAction(simpleResult);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (view != null) {
                    // The message comes from the application's Resources, and any Throwable
                    // produces this same text.
                    view.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }
        });
    }
}
