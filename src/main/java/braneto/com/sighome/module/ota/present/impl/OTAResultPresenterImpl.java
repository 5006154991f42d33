/*
 * Reports an OTA result to the server and keeps a local record when the report fails.
 * otaResultAction signs the request, sends it through the model on an IO thread and handles the
 * answer on the main thread. A success goes to the view if one is attached. An error is not shown
 * to the view; it is written as a failed message to the local database instead. release clears the
 * view and the model, and otaResultAction must not be called after that.
 */
package braneto.com.sighome.module.ota.present.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ota.present.OTAResultPresenter;
import braneto.com.sighome.module.ota.view.OTAResultView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * 用户OTA结果实现类
 */
public class OTAResultPresenterImpl implements OTAResultPresenter {

    private OTAResultView mView;
    private SigHomeModel mSigHomeModel;
    /**
     * Last request given to otaResultAction; the error callback stores its own call's request on failure.
     */
    private OTASuccessRequest mRequest;
    public OTAResultPresenterImpl(OTAResultView v) {
        this.mView = v;
        this.mSigHomeModel = new SigHomeModelImpl();
    }


    /**
     * Without a view, success results are dropped and only failure records are kept.
     */
    public OTAResultPresenterImpl(){
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void otaResultAction(final OTASuccessRequest RE) {
        mRequest=RE;
        String sig = EncryptionUtils.MD5(RE);
        mSigHomeModel.otaResultAction(sig, RE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // The request is serialised with Gson and saved with its cmdid through
                        // OperateDataBase, so a failed report stays on record locally.
                        String json = new Gson().toJson(RE);
                        FAILEDMESSAGES FM = new FAILEDMESSAGES();
                        FM.setMessage(json);
                        FM.setCmdid(RE.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(FM);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null)
                            mView.notifyOTAResult(result);
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
