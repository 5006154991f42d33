/*
 * Fetches remote update status on an IO thread and delivers it on the main thread to the
 * RemoteUpStatusView. The request is signed with an MD5 of itself from EncryptionUtils, and that
 * signature travels to the model with the request. A DeviceRomoteUpStatusResult goes to
 * notifyRemoteUpStatus. Any thrown error is printed and turned into the generic network-exception
 * string for showErrmsg. Calling release clears the view, so a reply that is still in flight is
 * dropped instead of touching a closed screen.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.RemoteUpStatusPresenter;
import braneto.com.sighome.module.gateway.view.RemoteUpStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class RemoteUpStatusPresenterImpl implements RemoteUpStatusPresenter {

    private RemoteUpStatusView mView;
    /**
     * Built once in the constructor; each request subscribes to a new call on it.
     */
    private SigHomeModel mSigHomeModel;

    public RemoteUpStatusPresenterImpl(RemoteUpStatusView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteUpStatusAction(DeviceRomoteUpStatusRequest request) {
        // Signed from the same request object that is passed on, so the request must be fully set
        // first.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.remoteUpStatusAction(sign, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceRomoteUpStatusResult>() {
                    @Override
                    public void successResult(DeviceRomoteUpStatusResult data) {
                        // Skipped after release, when the view is null.
                        if (mView != null) {
                            mView.notifyRemoteUpStatus(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Only this fixed string reaches the view; the cause goes only to the
                            // stack trace.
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
