/*
 * Sends an AddressSetRequest on an IO thread and delivers the outcome on the main thread to the
 * AddressSetView given at construction. The request is signed with an MD5 of the request object
 * from EncryptionUtils, and that signature goes to the model beside it. A SimpleResult goes to
 * addressSetSuccess. Any thrown error is printed and replaced by the generic network-exception
 * string for showErrmsg, so the view never sees the cause. release clears the view, after which
 * both callbacks do nothing.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AddressSetRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.AddressSetPresenter;
import braneto.com.sighome.module.gateway.view.AddressSetView;
import braneto.com.sighome.util.EncryptionUtils;

public class AddressSetPresenterImpl implements AddressSetPresenter {

    private AddressSetView mView;
    /**
     * Created once in the constructor; each call builds a new subscription on it.
     */
    private SigHomeModel mSigHomeModel;

    public AddressSetPresenterImpl(AddressSetView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addressSetAction(AddressSetRequest request) {
        // The signature is taken from the same request object that is sent, so the request must be
        // fully filled in before this call.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.setAddressAction(sign, request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult data) {
                        // The null check drops results that arrive after release.
                        if (mView != null) {
                            mView.addressSetSuccess(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrmsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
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
