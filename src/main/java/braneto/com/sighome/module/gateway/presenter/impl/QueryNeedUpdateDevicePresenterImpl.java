/*
 * Queries which devices need a remote update, running the call on an IO thread and reporting on
 * the main thread to the QueryNeedUpdateDeviceView. The request is signed with an MD5 of itself
 * from EncryptionUtils, and the signature is passed beside it to the model. A
 * DeviceNeedRomoteUpdateResult goes to queryNeedUpdateDevice. Errors are printed and reported
 * through showErr, not showErrmsg, with the generic network-exception string. There is no release,
 * so the view reference is never cleared by this class.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public  class QueryNeedUpdateDevicePresenterImpl implements QueryNeedUpdateDevicePresenter {
    private QueryNeedUpdateDeviceView mView;
    /**
     * Model built in the constructor and shared by every query from this presenter.
     */
    private SigHomeModel model;
    public QueryNeedUpdateDevicePresenterImpl(QueryNeedUpdateDeviceView view) {
        this.mView = view;
        model = new SigHomeModelImpl();
    }

    @Override
    public void queryNeedUpdateDeviceAction(DeviceNeedRomoteUpdateRequest deviceNeedRomoteUpdateRequest) {
        // The signature is computed from the request object that is sent, so the request must not
        // change after this call.
        model.queryNeedUpdateDeviceAction(EncryptionUtils.MD5(deviceNeedRomoteUpdateRequest), deviceNeedRomoteUpdateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceNeedRomoteUpdateResult>() {
                    @Override
                    public void successResult(DeviceNeedRomoteUpdateResult data) {
                        if (mView != null) {
                            // Success only reaches the view when one was supplied; a null view
                            // silently drops the result.
                            mView.queryNeedUpdateDevice(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The error cause goes only to the stack trace; the view receives a
                            // fixed localized message.
                            mView.showErr(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
