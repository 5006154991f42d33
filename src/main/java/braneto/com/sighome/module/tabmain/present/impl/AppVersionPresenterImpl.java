/*
 * Sends a version check request through the model and reports either the result or a network error
 * to the view. The request is signed by EncryptionUtils.MD5. The network call is subscribed on the
 * IO scheduler and callbacks are observed on the Android main thread, so both view methods run on
 * the UI thread. The class declares no release, so mView stays set for the presenter's whole
 * lifetime.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.AppVersionPresenter;
import braneto.com.sighome.module.tabmain.view.AppVersionView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * <p>
 * description：版本更新管理类
 */
public class AppVersionPresenterImpl implements AppVersionPresenter {
    /**
     * The view may be null; both callbacks check it before use.
     */
    private AppVersionView mView;
    private SigHomeModel mSigHomeModel;

    public AppVersionPresenterImpl(AppVersionView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void checkAppVersionAction(AppVersionRequest request) {
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.checkAppVersionAction(sign, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AppVersionResult>() {
                    @Override
                    public void successResult(AppVersionResult appVersionResult) {
                        if (mView != null) {
                            mView.checkVersionSuccess(appVersionResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.checkVersionFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
