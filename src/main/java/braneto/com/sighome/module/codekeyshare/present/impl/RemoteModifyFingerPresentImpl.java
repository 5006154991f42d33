/*
 * Sends a remote fingerprint modification through SigHomeModel and reports the SimpleResult to a
 * RemoteModifyFingerView. The request and a digest computed from it by EncryptionUtils.MD5 are
 * passed to the model. Work is subscribed on the io scheduler and observed on the Android main
 * thread. Errors show a generic network message through showError, and successes go to
 * notifyRemoteModifyFinger.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.RemoteModifyFingerPresent;
import braneto.com.sighome.module.codekeyshare.view.RemoteModifyFingerView;
import braneto.com.sighome.util.EncryptionUtils;

public class RemoteModifyFingerPresentImpl implements RemoteModifyFingerPresent {
    private RemoteModifyFingerView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * With this constructor no view is set, so outcomes are only logged or dropped.
     */
    public RemoteModifyFingerPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public RemoteModifyFingerPresentImpl(RemoteModifyFingerView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteModifyFingerAction(RemoteModifyFingerRequest request) {

        mSigHomeModel.remoteModifyFingerAction(EncryptionUtils.MD5(request), request)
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
                            // One fixed network-exception message covers all error types.
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyRemoteModifyFinger(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so further calls work after release, but their results skip the view.
        mView = null;
    }
}
