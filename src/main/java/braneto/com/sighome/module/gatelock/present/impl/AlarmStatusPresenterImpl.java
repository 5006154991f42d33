/*
 * Queries the server for alarm status and reports the AlarmStatusResult, or a network error
 * message, to an AlarmStatusView. alarmStatusAction hands the request to a SigHomeModel created in
 * the constructor. It subscribes on the IO scheduler and observes on the Android main thread, so
 * results are delivered on the main thread. Callbacks reach the view only while mView is non-null,
 * and release clears it.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.AlarmStatusPresenter;
import braneto.com.sighome.module.gatelock.view.AlarmStatusView;
import braneto.com.sighome.util.EncryptionUtils;

public class AlarmStatusPresenterImpl implements AlarmStatusPresenter{

    private AlarmStatusView mView;

    private SigHomeModel mSigHomeModel;

    public AlarmStatusPresenterImpl(AlarmStatusView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void alarmStatusAction(AlarmStatusRequest request) {
        // The first argument is whatever EncryptionUtils.MD5 computes from this same request
        // object.
        Observable<AlarmStatusResult> observable = mSigHomeModel.alarmStatusAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AlarmStatusResult>(){
                    @Override
                    public void successResult(AlarmStatusResult alarmStatusResult) {
                        if (mView != null){
                            mView.notifyAlarmStatus(alarmStatusResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null){
                            // The same fixed network exception string is shown for any Throwable;
                            // details only reach printStackTrace.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so alarmStatusAction can still be called after release, but its
        // results are then discarded.
        mView = null;
    }
}
