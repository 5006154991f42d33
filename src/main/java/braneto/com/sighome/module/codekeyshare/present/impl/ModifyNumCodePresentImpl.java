/*
 * Sends a numeric-code modification, carried in a ModifyCodeTimeRequest, to SigHomeModel and
 * reports the outcome to a ModifyNumCodeView. The request and its EncryptionUtils.MD5 digest go
 * out on RxJava's io scheduler, and the callbacks run on the Android main thread. A success goes
 * to notifyModifyNumCode. An error shows a network message and saves the request as Gson JSON,
 * with its cmdid, in a FAILEDMESSAGES row via OperateDataBase.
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
import braneto.com.sighome.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.ModifyNumCodePresent;
import braneto.com.sighome.module.codekeyshare.view.ModifyNumCodeView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyNumCodePresentImpl implements ModifyNumCodePresent {

    private ModifyNumCodeView mView;
    private SigHomeModel mSigHomeModel;

    private ModifyCodeTimeRequest mRequest;

    /**
     * Without a view, results are dropped, but failures are still recorded in the failed-message
     * store.
     */
    public ModifyNumCodePresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public ModifyNumCodePresentImpl(ModifyNumCodeView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyNumCodeAction(final ModifyCodeTimeRequest request) {
        // Saved as the latest request sent; the error callback serializes its own request.
        this.mRequest = request;
        mSigHomeModel.modifyNumCodeAction(EncryptionUtils.MD5(request),request)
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
                            // Any error type produces this one generic message.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                        String message = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(message);
                        // The cmdid is copied next to the JSON payload, so the stored row carries
                        // the command id on its own field.
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyModifyNumCode(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only mView is cleared, so the presenter can still send requests. Failures that arrive
        // after release are still persisted even though no view is told.
        mView = null;
    }
}
