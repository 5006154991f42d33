/*
 * Sends an IC-card modification request to the remote model and hands the outcome to a
 * ModifyICCardView. modifyICCardAction passes the request, plus a digest that EncryptionUtils.MD5
 * computes from it, to SigHomeModel. The call is subscribed on RxJava's io scheduler and observed
 * on the Android main thread, so view callbacks run on the UI thread. A success goes to
 * notifyModifyICCard. An error shows a generic network message and stores the request as JSON in a
 * FAILEDMESSAGES row through OperateDataBase. release detaches the view.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.ModifyICCardPresent;
import braneto.com.sighome.module.codekeyshare.view.ModifyICCardView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyICCardPresentImpl implements ModifyICCardPresent {

    private ModifyICCardView mView;
    private SigHomeModel mSigHomeModel;

    private ModifyICCardRequest mRequest;

    /**
     * With this constructor mView stays null, so outcomes reach no view, but failed requests are
     * still written to the failed-message store.
     */
    public ModifyICCardPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public ModifyICCardPresentImpl(ModifyICCardView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyICCardAction(final ModifyICCardRequest request) {

        // Kept in a field as the most recent request; the error callback serializes the request
        // it belongs to into the failed-message store.
        this.mRequest = request;
        mSigHomeModel.modifyICCardAction(EncryptionUtils.MD5(request), request)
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
                            // Every error, whatever its cause, is shown as the same
                            // network-exception string.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                        // The whole request is stored as JSON together with its cmdid, so the row
                        // keeps both the payload and its command id.
                        String message = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(message);
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyModifyICCard(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared and mSigHomeModel is kept, so new requests still work after
        // release. A request already in flight still stores its failure, but it skips the view.
        mView = null;
    }
}
