/*
 * Sends a request that changes a lock's Bluetooth key and reports the outcome to a
 * ModifyLockBleView. modifyLockBleAction passes the request and the value EncryptionUtils.MD5
 * computes from it to the model. The call runs on the Rx io scheduler, and the callbacks run on
 * the Android main thread. A server reply of any error code goes to notifymodifyLockBle for the
 * view to judge; a failed call shows the localized network-exception text. release drops both
 * references.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.ModifyLockBlePresenter;
import braneto.com.sighome.module.gateban.view.ModifyLockBleView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyLockBlePresenterImpl implements ModifyLockBlePresenter{

    private ModifyLockBleView mView;
    private SigHomeModel mSigHomeModel;

    public ModifyLockBlePresenterImpl(ModifyLockBleView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void modifyLockBleAction(ModifyLockBleKeyRequest request) {
        // Uses the constructor's model directly, so calling this after release would find the
        // field null.
        mSigHomeModel.modifyLockBleAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Network or parsing failures surface only as this generic message;
                            // the stack trace is printed for debugging.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView != null){
                            // The whole SimpleResult is passed on, so checking its error code is
                            // left to the view.
                            mView.notifymodifyLockBle(result);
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
