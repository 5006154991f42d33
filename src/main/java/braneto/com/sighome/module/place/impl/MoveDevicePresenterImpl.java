/*
 * Requests that a device be moved through a SigHomeModel and reports success or failure to the
 * MoveDeviceView passed in. The request is sent together with the value EncryptionUtils.MD5
 * computes from it. The observable does its work on the IO scheduler and delivers results on the
 * Android main thread.
 */
package braneto.com.sighome.module.place.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.place.presenter.MoveDevicePresenter;
import braneto.com.sighome.module.place.view.MoveDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public class MoveDevicePresenterImpl implements MoveDevicePresenter {
    private MoveDeviceView mView;
    private SigHomeModel   mSigHomeModel;

    public MoveDevicePresenterImpl(MoveDeviceView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void moveDeviceAction(MoveDeviceRequest request) {
        // The same request feeds both EncryptionUtils.MD5 and the model call, and MD5 runs on the
        // calling thread, before subscribeOn takes effect.
        mSigHomeModel.moveDeviceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BaseResult>() {
                    @Override
                    public void successResult(BaseResult result) {
                        // Guards against a null view given to the constructor.
                        if (mView != null){
                            mView.moveSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the stack trace keeps the error's detail; moveFailed receives the
                        // network-exception string for every failure.
                        e.printStackTrace();
                        if (null != mView){
                            mView.moveFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
