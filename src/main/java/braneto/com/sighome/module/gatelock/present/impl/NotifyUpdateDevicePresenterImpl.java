/*
 * Sends a device update notice to the server and reports the NotifyDeviceUpdateResult, or a
 * network error text, to a NotifyUpdateDeviceView. notifyUpdateDeviceAction sends the request
 * through the model on the IO scheduler and receives results on the Android main thread. There is
 * no release method, so mView keeps the view it was given for this presenter's whole life.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.util.EncryptionUtils;

public class NotifyUpdateDevicePresenterImpl implements NotifyUpdateDevicePresenter {

    private NotifyUpdateDeviceView mView;

    /**
     * Created once in the constructor and reused for each notifyUpdateDeviceAction call.
     */
    private SigHomeModel model;

    public NotifyUpdateDevicePresenterImpl(NotifyUpdateDeviceView view){
        this.mView = view;

        model = new SigHomeModelImpl();
    }

    @Override
    public void notifyUpdateDeviceAction(NotifyDeviceUpdateRequest request) {
        Observable<NotifyDeviceUpdateResult> observable = model.notifyDeviceUpdateAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<NotifyDeviceUpdateResult>(){
            @Override
            public void successResult(NotifyDeviceUpdateResult notifyDeviceUpdateResult) {
                // mView is never reassigned here, so this check only guards against a null view
                // passed to the constructor.
                if (mView != null){
                    mView.notifyUpdateDevice(notifyDeviceUpdateResult);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null){
                    // Any Throwable yields the same localized network exception message.
                    mView.showErrMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }
        });
    }
}
