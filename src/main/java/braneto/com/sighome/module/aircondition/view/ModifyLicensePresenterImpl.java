/*
 * Sends license changes through SigHomeModelImpl and reports back to the ModifyLicenseView given
 * at construction. The model call runs on the RxJava io scheduler and results are observed on the
 * Android main thread, so view callbacks may touch UI directly.
 */
package braneto.com.sighome.module.aircondition.view;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyLicenseRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyLicensePresenterImpl implements ModifyLicensePresenter {
    private ModifyLicenseView mView;
    private SigHomeModel mSighHomeModel;

    public ModifyLicensePresenterImpl(ModifyLicenseView mView) {
        this.mView = mView;
        mSighHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyLicenseAction(ModifyLicenseRequest request) {
        // EncryptionUtils.MD5 derives a value from the request, and that value is passed alongside
        // the request itself.
        mSighHomeModel.modifyLicenseAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void successResult(SimpleResult result) {
                // Callbacks are skipped when no view was supplied.
                if (null != mView) {
                    mView.modifyLicenseSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error reaches the view as the generic network-exception string, not as the
                // error's own message.
                if (null != mView)
                    mView.modifyLicenseFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
