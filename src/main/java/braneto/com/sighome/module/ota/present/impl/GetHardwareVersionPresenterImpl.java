/*
 * Fetches the latest hardware version for a view. getVersionAction signs the request, asks the
 * model for the version on an IO thread, and reports back on the Android main thread through the
 * view's success or failure callback. release drops both references, so later callbacks skip the
 * view. getVersionAction must not be called after release, because the model field is then null.
 */
package braneto.com.sighome.module.ota.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ota.present.GetHardwareVersionPresenter;
import braneto.com.sighome.module.ota.view.GetHardwareVersionView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * 获取最新硬件版本接口实现类
 */
public class GetHardwareVersionPresenterImpl implements GetHardwareVersionPresenter {

    private GetHardwareVersionView mView;
    private SigHomeModel mSigHomeModel;

    public GetHardwareVersionPresenterImpl(GetHardwareVersionView v) {
        this.mView = v;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getVersionAction(GetHardwareVersionRequest request) {
        // The signature comes from EncryptionUtils.MD5 over the whole request object and is sent
        // to the model along with the request.
        String sig = EncryptionUtils.MD5(request);
        mSigHomeModel.getVersionAction(sig, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetHardwareVersionResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, reaches the view as the same
                        // network-exception string resource.
                        e.printStackTrace();
                        if (mView!=null){
                            mView.getVersionFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(GetHardwareVersionResult result) {
                        // The null check covers results that arrive after release has cleared the
                        // view.
                        if (mView != null)
                            mView.getVersionSuccess(result);
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
