/*
 * Queries the server for messages that have not yet been sent and reports them to an
 * UnSendMessagesView. unSendMessagesAction passes the request and the value EncryptionUtils.MD5
 * computes from it to the model. The call runs on the Rx io scheduler, and callbacks run on the
 * Android main thread. Results go to unSendMessagesSuccess, and failures go to showErrnsg as the
 * localized network-exception text. release clears only the view.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.UnSendMessagesPresenter;
import braneto.com.sighome.module.gateban.view.UnSendMessagesView;
import braneto.com.sighome.util.EncryptionUtils;

public class UnSendMessagesPresenterImpl implements UnSendMessagesPresenter {

    private UnSendMessagesView mView;
    private SigHomeModel mSighomeModel;

    public UnSendMessagesPresenterImpl(UnSendMessagesView view){
        this.mView = view;
        mSighomeModel = new SigHomeModelImpl();
    }
    @Override
    public void unSendMessagesAction(UnSendMessagesRequest request) {

        // The subscription is not stored, so a reply can arrive after release; the view checks
        // below handle that.
        mSighomeModel.unSendMessagesAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UnSendMessagesResult>() {
                    @Override
                    public void successResult(UnSendMessagesResult result) {
                        if(mView != null){
                            mView.unSendMessagesSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Every failure type yields the same message; the exception is only
                            // printed.
                            mView.showErrnsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so unSendMessagesAction still runs after release, with its replies
        // dropped by the null checks.
        mView = null;
    }
}
