/*
 * Uploads a PortkeyBlackUploadRequest through SigHomeModelImpl with a value EncryptionUtils.MD5
 * derives from it, subscribing on the RxJava IO scheduler and observing on the Android main
 * thread. On success the result goes to the view's notifyPortkeyBlackUp. On any error, the request
 * is serialized to JSON with Gson and stored through OperateDataBase as a FAILEDMESSAGES record
 * carrying its cmdid. With the no-argument constructor the view stays null, so a failure only
 * produces that stored record.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyBlackUpPresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyBlackUpView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyBlackUpPresentImpl implements PortkeyBlackUpPresent {
    private SigHomeModel mSigHomeModel;
    private PortkeyBlackUpView mView;
    private PortkeyBlackUploadRequest mRequest;

    public PortkeyBlackUpPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public PortkeyBlackUpPresentImpl(PortkeyBlackUpView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyBlackUploadAction(PortkeyBlackUploadRequest request) {
        // Holds the latest request; onError stores the request of its own upload.
        mRequest = request;
        // Example: upload A, then upload B before A fails. A's handler still saves A, because it
        // captured this local rather than reading the field.
        final PortkeyBlackUploadRequest failedRequest = request;
        mSigHomeModel.portkeyBlackUploadAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyPortkeyBlackUp(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure record is written whether or not a view is attached. It is
                        // written on the main thread, because observeOn moved error delivery
                        // there.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string
                                            .str_net_exception));
                        }

                        // The stored message is the whole request as JSON, and cmdid is also
                        // copied onto the record as its own field.
                        String message = new Gson().toJson
                                (failedRequest);
                        FAILEDMESSAGES msg = new FAILEDMESSAGES();
                        msg.setMessage(message);
                        msg.setCmdid
                                (failedRequest.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(msg);
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
