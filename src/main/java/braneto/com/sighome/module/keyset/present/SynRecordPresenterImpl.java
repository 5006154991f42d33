/*
 * Sends a SynRecordRequest through a SigHomeModelImpl on the IO scheduler and handles the
 * SimpleResult on the Android main thread. A network error, or a reply whose errcode is not "0",
 * is serialized with Gson and stored as a FAILEDMESSAGES row under the request's own cmdid. Errors
 * also show a network-exception string on the view, and every reply goes to notifySynRecord. The
 * view is optional: the no-argument constructor leaves it null and release clears it, after which
 * failures are still stored but nothing is displayed.
 */
package braneto.com.sighome.module.keyset.present;

import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.impl.SynRecordPresenter;
import braneto.com.sighome.module.keyset.view.SynRecordView;
import braneto.com.sighome.util.EncryptionUtils;

public class SynRecordPresenterImpl implements SynRecordPresenter{
    private SigHomeModel mSigHomeModel;
    private SynRecordView mView;
    private SynRecordRequest mRequest;

    /**
     * Attaches the view that receives error strings and results.
     */
    public SynRecordPresenterImpl(SynRecordView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Builds a presenter with no view; failed calls are still written to the database, but nothing
     * is shown.
     */
    public SynRecordPresenterImpl(){
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void synRecordAction(final SynRecordRequest request) {
        // Kept as the most recent request; the callbacks serialize their own request.
        this.mRequest = request;
        // The first argument is whatever EncryptionUtils.MD5 returns for this same request; the
        // model receives both it and the request.
        Observable<SimpleResult> observable = mSigHomeModel.synRecordAction(EncryptionUtils.MD5(request), request);
        // subscribeOn runs the call on the IO scheduler and observeOn delivers every callback on
        // the main thread, so the view calls and the database writes below happen on the UI
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // The stored row reuses the final request parameter, not mRequest, so a later
                    // call cannot change what this callback saves.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                        // keep the request so it can be resent later
                        String json = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(json);
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // Any errcode other than "0" is queued with the same fields as a network
                        // error, and the result is still handed to the view afterwards.
                        if (!result.getErrcode().equals("0")) {
                            String json = new Gson().toJson(request);
                            FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                            failedmessages.setMessage(json);
                            failedmessages.setCmdid(request.getCmdid());
                            OperateDataBase.getIntance().addFailedMessage(failedmessages);
                        }
                        if (mView != null) {
                            mView.notifySynRecord(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Only drops the view; the subscription is not cancelled, so a late reply or error can still
     * write a failed message.
     */
    @Override
    public void release() {
        mView = null;
    }
}
