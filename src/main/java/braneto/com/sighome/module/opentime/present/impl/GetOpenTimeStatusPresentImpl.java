/*
 * Sends a get-time-point-status request through the SigHomeModel and hands the outcome to a
 * GetOpenTimeStatusView. The request runs on the RxJava IO scheduler, and results come back on the
 * Android main thread, where the view either gets the result or is shown a network error. release
 * clears the shared view reference, and both callbacks check it for null first, so replies that
 * arrive after release are dropped.
 */
package braneto.com.sighome.module.opentime.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.opentime.present.GetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.view.GetOpenTimeStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetOpenTimeStatusPresentImpl implements GetOpenTimeStatusPresnet {

    /**
     * Cleared by release and read by the callbacks to decide whether to report anything.
     */
    private GetOpenTimeStatusView mView;
    private SigHomeModel mSigHomeModel;

    public GetOpenTimeStatusPresentImpl(GetOpenTimeStatusView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getOpenTimeStatus(GetOpenTimeRequest getOpenTimeRequest) {
        // The first argument is what EncryptionUtils.MD5 derives from this same request; observing
        // on the main thread lets the view update its UI directly.
        mSigHomeModel.getOpenTimeStatusAction(EncryptionUtils.MD5(getOpenTimeRequest), getOpenTimeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<OpenTimeStatusResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure maps to the same network-exception string, whatever the
                        // cause.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(OpenTimeStatusResult result) {
                        if (mView != null) {
                            mView.notifyGetOpenTimeStatus(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
