/*
 * Reports that a code operation succeeded by sending a NotifyCodeSuccessRequest through
 * SigHomeModel and forwarding the reply to a NotifyCodeSuccessView. The request and a digest
 * computed by EncryptionUtils.MD5 are passed to the model. The call runs on the io scheduler, and
 * callbacks are observed on the Android main thread. Errors show a generic network message, and
 * successes reach notifyNotifyCodeSuccessCodeKey.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.NotifyCodeSuccessPresent;
import braneto.com.sighome.module.codekeyshare.view.NotifyCodeSuccessView;
import braneto.com.sighome.util.EncryptionUtils;

public class NotifyCodeSuccessPresentImpl implements NotifyCodeSuccessPresent {

    private NotifyCodeSuccessView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * With no view attached, both the success and the error outcome are discarded after the stack
     * trace is printed.
     */
    public NotifyCodeSuccessPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public NotifyCodeSuccessPresentImpl(NotifyCodeSuccessView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void notifyCodeSuccessAction(NotifyCodeSuccessRequest request) {
        mSigHomeModel.notifyCodeSuccessAction(EncryptionUtils.MD5(request), request)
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
                            // The view check guards callbacks that arrive after release or when
                            // the no-view constructor was used.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyNotifyCodeSuccessCodeKey(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so the presenter stays usable for further requests after its view is
        // cleared.
        mView = null;
    }
}
