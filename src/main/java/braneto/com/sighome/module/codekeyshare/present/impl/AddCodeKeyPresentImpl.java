/*
 * Sends an add-code-key request through the SigHomeModel and reports the answer to an
 * AddCodeKeyView. addCodeKeyAction passes the request to SigHomeModelImpl together with
 * EncryptionUtils.MD5 of that request as the first argument. The call runs on the RxJava io
 * scheduler and is observed on the Android main thread, so view callbacks run on the UI thread. On
 * success the AddCodeKeyResult goes to notifyAddCodeKey. Any error prints its stack trace and
 * shows the localized network-exception text.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.AddCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.view.AddCodeKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class AddCodeKeyPresentImpl implements AddCodeKeyPresent {

    private SigHomeModel mSigHomeModel;
    private AddCodeKeyView mView;

    public AddCodeKeyPresentImpl(AddCodeKeyView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addCodeKeyAction(AddCodeKeyRequest request) {
        mSigHomeModel.addCodeKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AddCodeKeyResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                // The view may be released while the call is in flight, and without this check a
                // late error would throw.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

                    @Override
                    public void successResult(AddCodeKeyResult result) {
                        if (mView != null) {
                            mView.notifyAddCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Because the model is also nulled here, addCodeKeyAction must not be called after
        // release().
        mView = null;
        mSigHomeModel = null;
    }
}
