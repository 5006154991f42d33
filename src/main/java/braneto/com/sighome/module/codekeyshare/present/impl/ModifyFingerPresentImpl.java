/*
 * Sends a fingerprint modification request and saves every failed request to the FAILEDMESSAGES
 * store. modifyFingerAction passes the request and EncryptionUtils.MD5 of it to SigHomeModelImpl,
 * subscribing on the io scheduler and observing on the main thread. On success,
 * notifyModifyFingerValue receives the SimpleResult if a view is attached. On error, the
 * network-exception text is shown when a view exists, and the request is then saved regardless of
 * that.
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
import braneto.com.sighome.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.ModifyFingerPresent;
import braneto.com.sighome.module.codekeyshare.view.ModifyFingerView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyFingerPresentImpl implements ModifyFingerPresent {

    private SigHomeModel mSigHomeModel;
    private ModifyFingerView mView;
    private ModifyFingerRequest mRequest;

    public ModifyFingerPresentImpl(ModifyFingerView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Viewless instance: successes are discarded, but failures are still saved, because storage
     * does not depend on mView.
     */
    public ModifyFingerPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void modifyFingerAction(final ModifyFingerRequest request) {
        // onError reads the request passed to this call, so an overlapping call does not change what gets saved.
        mRequest = request;
        mSigHomeModel.modifyFingerAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Showing the message does not skip the storage below. The delete
                        // presenter, by contrast, stores only when no view is present.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                        // Keep the failed request for a later retry
                        String json=new Gson().toJson(request);
                        FAILEDMESSAGES message=new FAILEDMESSAGES();
                        message.setMessage(json);
                        // The stored command id is read from the request itself, so each saved
                        // entry keeps whatever id its caller set.
                        message.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(message);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyModifyFingerValue(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
