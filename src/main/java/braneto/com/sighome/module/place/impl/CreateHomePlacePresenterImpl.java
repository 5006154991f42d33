/*
 * Sends a create-place request through a SigHomeModel and passes the outcome to the
 * CreateHomePlaceView given at construction. The model receives both the request and the value
 * EncryptionUtils.MD5 derives from it. Work is subscribed on the IO scheduler and observed on the
 * Android main thread, so the view callbacks run on the UI thread.
 */
package braneto.com.sighome.module.place.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CreateHomePlaceRequest;
import braneto.com.sighome.http.model.entity.result.CreateHomePlaceResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.place.presenter.CreateHomePlacePresenter;
import braneto.com.sighome.module.place.view.CreateHomePlaceView;
import braneto.com.sighome.util.EncryptionUtils;

public class CreateHomePlacePresenterImpl implements CreateHomePlacePresenter {
    private CreateHomePlaceView mView;
    private SigHomeModel        mSigHomeModel;

    public CreateHomePlacePresenterImpl(CreateHomePlaceView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void createHomePlaceAction(CreateHomePlaceRequest request) {
        // Every call opens its own subscription, so two calls can each produce a view callback.
        mSigHomeModel.createHomePlaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CreateHomePlaceResult>() {
                    @Override
                    public void successResult(CreateHomePlaceResult result) {
                        // Skips the callback when the view passed to the constructor was null.
                        if (mView != null){
                            mView.createHomePlaceSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever its cause, reaches the view as the same localized
                        // network-exception string; the details go only to the stack trace.
                        e.printStackTrace();
                        if (null != mView){
                            mView.createHomePlaceFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
