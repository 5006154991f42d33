/*
 * Loads device details for a DeviceDetailsView. getDeviceDetailsAction sends the request with a
 * digest that EncryptionUtils.MD5 derives from it to a SigHomeModelImpl. The call runs on the
 * RxJava IO scheduler, and the outcome is delivered on the Android main thread. A result goes to
 * getDeviceDetailsSuccess and an error to getDeviceDetailsFailed. The view is set once in the
 * constructor and never cleared in this class, so it is held until the presenter itself is
 * discarded.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.util.EncryptionUtils;

public class DeviceDetailsPresenterImpl implements DeviceDetailsPresenter {
    private SigHomeModel mSigHomeModel;
    private DeviceDetailsView mView;

    public DeviceDetailsPresenterImpl(DeviceDetailsView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getDeviceDetailsAction(DeviceDetailsRequest request) {
        // The model gets the digest first and the request second; subscribeOn and observeOn keep
        // the network work off the main thread but deliver the results on it.
        mSigHomeModel.getDeviceDetailsAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceDetailsResult>() {
                    @Override
                    public void successResult(DeviceDetailsResult result) {
                        // Because mView is assigned only in the constructor, this check matters
                        // only when a null view was passed in.
                        if(mView != null){
                            mView.getDeviceDetailsSuccess(result);
                        }
                    }

                    // Completion needs no handling, because the result has already reached the
                    // view through successResult.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is only logged; the view receives the generic
                        // str_net_exception string whatever went wrong.
                        e.printStackTrace();
                        if(mView != null){
                            mView.getDeviceDetailsFailed(BaseApplication.getInstance().
                                            getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

}
