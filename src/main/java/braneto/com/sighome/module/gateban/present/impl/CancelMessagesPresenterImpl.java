/*
 * Sends a message-cancel request through SigHomeModel and reports the result to a
 * CancelMessagesView. The model call receives EncryptionUtils.MD5(request) alongside the request.
 * It runs on the Rx io scheduler, with callbacks on the Android main thread. A BaseResult goes to
 * cancelMessagesSuccess, and any error shows the network-exception string through showErrnsg.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.CancelMessagesPresenter;
import braneto.com.sighome.module.gateban.view.CancelMessagesView;
import braneto.com.sighome.util.EncryptionUtils;

public class CancelMessagesPresenterImpl implements CancelMessagesPresenter {
    private CancelMessagesView mView;
    private SigHomeModel mSighomeModel;
    public CancelMessagesPresenterImpl(CancelMessagesView mView) {
        this.mView = mView;

        this.mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void CancelMessageAction(CancelMessageRequest request) {
        // The MD5 of the request is passed as the first argument, with the request itself as the
        // second.
        mSighomeModel.CancelSendMessagesAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BaseResult>() {
                    @Override
                    public void successResult(BaseResult result) {
                        // The view may already be null here if release() ran while the request was
                        // in flight.
                        if (mView!=null){
                            mView.cancelMessagesSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrnsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared. The model is kept, so CancelMessageAction still works after
        // release, but its results are silently dropped by the null checks.
        this.mView=null;

    }
}
