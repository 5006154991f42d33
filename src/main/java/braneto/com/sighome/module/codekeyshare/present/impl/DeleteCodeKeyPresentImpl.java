/*
 * Sends a delete-code-key request. When no view is attached, a failure is written to the
 * FAILEDMESSAGES store instead of being shown. Both constructors create a SigHomeModelImpl. The
 * call runs on the io scheduler and is observed on the main thread. Success reaches
 * notifyDeleteCodeKey only while a view is attached.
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
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.DeleteCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class DeleteCodeKeyPresentImpl implements DeleteCodeKeyPresent {
    private SigHomeModel mSigHomeModel;
    private DeleteCodeKeyView mView;
    private DeleteCodeKeyRequest mRequest;

    /**
     * Viewless instance: mView stays null, so every success is discarded and every error is
     * stored.
     */
    public DeleteCodeKeyPresentImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    public DeleteCodeKeyPresentImpl(DeleteCodeKeyView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deleteCodeKeyAction(final DeleteCodeKeyRequest request) {
        // Holds the latest request; onError saves the request of its own call.
        mRequest = request;
        mSigHomeModel.deleteCodeKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                // With a view attached the error is only displayed and nothing is stored, so
                // exactly one of the two branches runs for each failure.
                if(mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }else {
                    // No view to report to: keep the request for a later retry
                    String json=new Gson().toJson(request);
                    FAILEDMESSAGES message=new FAILEDMESSAGES();
                    message.setMessage(json);
                    // The command id is a fixed literal here, while the finger presenter takes it
                    // from the request instead.
                    message.setCmdid("5375");
                    OperateDataBase.getIntance().addFailedMessage(message);
                }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyDeleteCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Once the view is cleared, any error that arrives afterwards takes the storage branch
        // rather than being shown.
        mView = null;
        mSigHomeModel = null;
    }
}
