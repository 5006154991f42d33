/*
 * Sends a request to share a lock's Bluetooth key and reports to a ShareLockBleKeyView.
 * shareLockBleKeyAction calls the model's shareLockBleAction with the request and the value
 * EncryptionUtils.MD5 computes from it. Work runs on the Rx io scheduler and results arrive on the
 * Android main thread. A reply reaches notifyShareLockBleKeys; a failure shows the localized
 * network-exception text. release nulls the view and the model together.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.ShareLockBleKeyPresenter;
import braneto.com.sighome.module.gateban.view.ShareLockBleKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class ShareLockBleKeyPresenterImpl implements ShareLockBleKeyPresenter{

    private ShareLockBleKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ShareLockBleKeyPresenterImpl(ShareLockBleKeyView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void shareLockBleKeyAction(ShareLockBleKeyRequest request) {
        // Needs the constructor's model; after release this field is null, so the action must
        // precede it.
        mSigHomeModel.shareLockBleAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Any exception, network or otherwise, becomes the same message to the
                            // user.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView != null){
                            // The SimpleResult is forwarded whole; this presenter does not inspect
                            // its error code.
                            mView.notifyShareLockBleKeys(result);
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
        mSigHomeModel = null;
    }
}
