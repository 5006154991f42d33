/*
 * Sends remote IC and face modifications through SigHomeModel and reports the results to a
 * RemoteModifyIcView. Both actions take a RemoteModifyIcRequest, pass it with its
 * EncryptionUtils.MD5 digest, subscribe on the io scheduler and observe on the Android main
 * thread. They differ only in the model method they call. Errors in either go to showError with a
 * generic network message.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.RemoteModifyIcPresent;
import braneto.com.sighome.module.codekeyshare.view.RemoteModifyIcView;
import braneto.com.sighome.util.EncryptionUtils;

public class RemoteModifyIcPresentImpl implements RemoteModifyIcPresent {
    private RemoteModifyIcView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * With no view, results and errors of both actions go only to the log or are dropped.
     */
    public RemoteModifyIcPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public RemoteModifyIcPresentImpl(RemoteModifyIcView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteModifyIcAction(RemoteModifyIcRequest request) {

        // Any failure shows the same network-exception message.
        mSigHomeModel.remoteModifyICAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyRemoteModifyIc(result);
                        }
                    }
                });
    }

    @Override
    public void remoteModifyFaceAction(RemoteModifyIcRequest request) {

        // The face variant reuses RemoteModifyIcRequest and only switches the model call to
        // remoteModifyFaceAction.
        mSigHomeModel.remoteModifyFaceAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            // Face results are delivered through notifyRemoteModifyIc as well, so
                            // this callback alone does not say which action produced a result.
                            mView.notifyRemoteModifyIc(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared, so either action can still be sent afterwards, with its
        // outcome going nowhere.
        mView = null;
    }
}
