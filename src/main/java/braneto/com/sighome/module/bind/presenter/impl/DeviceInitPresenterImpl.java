/*
 * Initialises a device on behalf of a DeviceInitView. deviceInitAction passes the request and its
 * EncryptionUtils.MD5 digest to a SigHomeModelImpl, runs the call on the RxJava IO scheduler and
 * observes it on the Android main thread. Success reaches initSuccess and any error reaches
 * initFailed. No method here clears the view, so it stays referenced for as long as this presenter
 * lives.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.DeviceInitPresenter;
import braneto.com.sighome.module.bind.view.DeviceInitView;
import braneto.com.sighome.util.EncryptionUtils;

public class DeviceInitPresenterImpl implements DeviceInitPresenter {
    private SigHomeModel mSigHomeModel;
    private DeviceInitView mView;

    public DeviceInitPresenterImpl(DeviceInitView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deviceInitAction(DeviceInitRequest request) {
        // The main-thread observeOn means initSuccess and initFailed can update the UI without
        // posting to another thread.
        mSigHomeModel.deviceInitAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceInitResult>() {
                    @Override
                    public void successResult(DeviceInitResult result) {
                        // The view is never nulled here, so this check guards only against a null
                        // view being passed to the constructor.
                        if(mView != null){
                            mView.initSuccess(result);
                        }
                    }

                    // Nothing happens on completion; all reporting is done in successResult and
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // All errors share one user-facing message from the app resources, and
                        // only the log keeps the real cause.
                        e.printStackTrace();
                        if(mView != null){
                            mView.initFailed(BaseApplication.getInstance().
                                            getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

}
