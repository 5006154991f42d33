/*
 * Sends a net-code-value modification request through SigHomeModel and reports the result to a
 * ModifyNetCodeValueView. The model receives the request and its EncryptionUtils.MD5 digest. The
 * call is subscribed on RxJava's io scheduler and observed on the Android main thread, so view
 * callbacks run on the UI thread. Any error shows the same network-exception string, and a success
 * goes to notifyModifyNetCodeValue.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.ModifyNetCodeValuePresent;
import braneto.com.sighome.module.codekeyshare.view.ModifyNetCodeValueView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyNetCodeValuePresentImpl implements ModifyNetCodeValuePresent {

    private ModifyNetCodeValueView mView;
    private SigHomeModel mSigHomeModel;

    public ModifyNetCodeValuePresentImpl(ModifyNetCodeValueView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyNetCodeValueAction(ModifyNetCodeValueRequest request) {
        mSigHomeModel.modifyNetCodeValueAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The null check lets callbacks that arrive after release drop their
                        // outcome instead of touching a detached view.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyModifyNetCodeValue(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // The model is cleared as well, so modifyNetCodeValueAction must not be called after
        // release, because it would dereference a null mSigHomeModel.
        mSigHomeModel = null;
    }
}
