package braneto.com.sighome.module.gateban.present.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * Uploads a door-open record to the server and reports to no view. On success nothing happens. On
 * any error, the request is serialized to JSON with Gson and saved through OperateDataBase as a
 * FAILEDMESSAGES entry tagged with a fixed command id. A failed upload therefore leaves a stored
 * copy instead of being lost.
 */
public class OpenDoorPresenterImpl implements OpenDoorPresenter {
    /**
     * Set to null by release; upOpenRecordAction must not be called after that.
     */
    private SigHomeModel model;
    public OpenDoorPresenterImpl() {
        this.model = new SigHomeModelImpl();
    }

    /**
     * It is always the last request passed to upOpenRecordAction.
     */
    private UpOpenRecordRequest mRequest;

    @Override
    public void upOpenRecordAction(final UpOpenRecordRequest request) {
        mRequest = request;
        model.upOpenRecordAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stores the whole request as JSON, so every field it serializes is kept
                        // for the saved entry.
                        String s = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(s);
                        // The saved entry carries this fixed command id alongside the JSON
                        // message.
                        failedmessages.setCmdid("5362");
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        model = null;
    }
}
