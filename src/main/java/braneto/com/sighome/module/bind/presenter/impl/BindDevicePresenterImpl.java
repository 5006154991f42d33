/*
 * Binds a device for a BindDeviceView. bindDeviceAction hands the request and its
 * EncryptionUtils.MD5 digest to a SigHomeModelImpl, does the network work on the RxJava IO
 * scheduler and returns to the Android main thread for the callbacks. A result is passed to
 * bindSuccess, and any error leads to bindFailed with a fixed message. release nulls the view and
 * the model, so bindDeviceAction needs to be called before release.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public class BindDevicePresenterImpl implements BindDevicePresenter {
    private SigHomeModel mSigHomeModel;
    private BindDeviceView mView;

    public BindDevicePresenterImpl(BindDeviceView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void bindDeviceAction(BindDeviceRequest request) {
        // observeOn puts both success and error handling on the main thread, so the view methods
        // below run where UI updates are allowed.
        mSigHomeModel.bindDeviceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BindDeviceResult>() {
                    @Override
                    public void successResult(BindDeviceResult result) {
                        // The null check covers a view released while the bind request was still
                        // pending.
                        if(mView != null){
                            mView.bindSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to the log, while the user sees only the
                        // str_net_exception text, not the exception's own message.
                        e.printStackTrace();
                        if(mView != null){
                            mView.bindFailed(BaseApplication.getInstance().
                                            getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // Dropping the model reference as well means no further bind can be issued from this
        // instance.
        mSigHomeModel = null;
    }

}
