/*
 * Loads period settings for a device on an IO thread and reports on the main thread to the
 * SpaceInfoView; SpaceSetActivity uses it to preload both periods. The request is signed with an
 * MD5 of itself from EncryptionUtils, and the signature goes to the model beside it. A
 * SpaceInfoResult goes to notifySpaceInfo, which checks the error code itself. A thrown error is
 * printed and replaced by the network-exception string for showErrmsg. release nulls the view so
 * that late replies are ignored.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SpaceInfoRequest;
import braneto.com.sighome.http.model.entity.result.SpaceInfoResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.SpaceInfoPresent;
import braneto.com.sighome.module.gateway.view.SpaceInfoView;
import braneto.com.sighome.util.EncryptionUtils;

public class SpaceInfoPresentImpl implements SpaceInfoPresent {

    private SpaceInfoView mView;
    /**
     * Built in the constructor and reused by every request from this presenter.
     */
    private SigHomeModel mSigHomeModel;

    public SpaceInfoPresentImpl(SpaceInfoView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void spaceInfoAction(SpaceInfoRequest request) {
        // The signature is taken from the request as sent, so the request must be complete before
        // this call.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.spaceInfoAction(sign,request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SpaceInfoResult>() {
                    @Override
                    public void successResult(SpaceInfoResult data) {
                        if (mView != null) {
                            // Results after release are dropped by this null check.
                            mView.notifySpaceInfo(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrmsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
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
