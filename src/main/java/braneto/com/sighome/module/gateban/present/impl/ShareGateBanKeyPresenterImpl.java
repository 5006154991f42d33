/*
 * Sends an administrator's request to share Bluetooth keys and reports back to a
 * ShareGateBanKeyView. shareBlueKeysAction gives the model the request and its EncryptionUtils.MD5
 * value, runs the call on the Rx io scheduler, and observes on the Android main thread. A
 * ShareBlueKeyResult goes to notifyShareKeys whatever its content. A failed call shows the
 * localized network-exception message through showErrorMsg. release clears the view and the model,
 * so later replies are ignored and no further action can run.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.ShareGateBanKeyPresenter;
import braneto.com.sighome.module.gateban.view.ShareGateBanKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class ShareGateBanKeyPresenterImpl implements ShareGateBanKeyPresenter{

    private ShareGateBanKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ShareGateBanKeyPresenterImpl(ShareGateBanKeyView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void shareBlueKeysAction(AdminShareBluetoothKeyRequest request) {
        // The model must still be set, which holds only until release is called.
        mSigHomeModel.shareBlueKeysAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ShareBlueKeyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Failures collapse to one network-error string; the exception is
                            // printed but not shown.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(ShareBlueKeyResult result) {
                        if(mView != null){
                            // The null check covers replies that come back after release, since
                            // the subscription is not kept.
                            mView.notifyShareKeys(result);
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
