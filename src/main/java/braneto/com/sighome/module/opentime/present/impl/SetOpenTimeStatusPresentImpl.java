/*
 * Submits a time-point schedule setting through the SigHomeModel and reports the SimpleResult or a
 * failure to a SetOpenTimeStatusView. The work is subscribed on the RxJava IO scheduler and
 * observed on the Android main thread. release clears the view reference and the callbacks check
 * it before use. A reply that arrives after release is therefore ignored, although the request
 * itself still completes.
 */
package braneto.com.sighome.module.opentime.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.opentime.present.SetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.view.SetOpenTimeStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class SetOpenTimeStatusPresentImpl implements SetOpenTimeStatusPresnet {

    private SetOpenTimeStatusView mView;
    private SigHomeModel mSigHomeModel;

    public SetOpenTimeStatusPresentImpl(SetOpenTimeStatusView view) {
        mView = view;
        // Each presenter instance creates its own SigHomeModelImpl.
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void setOpenTimeStatus(SetOpenTimeRequest setOpenTimeRequest) {
        // Passes what EncryptionUtils.MD5 derives from the request together with the request
        // itself.
        mSigHomeModel.setOpenTimeStatusAction(EncryptionUtils.MD5(setOpenTimeRequest), setOpenTimeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed, and then the view gets one fixed
                        // network-exception message, whatever the cause.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifySetOpenTimeStatus(result);
                        }
                    }
                });
    }


    @Override
    public void release() {
        mView = null;
    }
}
