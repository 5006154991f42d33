/*
 * Sends an alarm setting request to the server and hands the outcome to an AlarmSetView.
 * alarmSetAction builds the call through SigHomeModel, runs it on an RxJava IO thread and delivers
 * results on the Android main thread. The view reference is the only state that changes: callbacks
 * check it for null, so once release clears it, later results are dropped.
 */
package braneto.com.sighome.module.gatelock.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatelock.present.AlarmSetPresenter;
import braneto.com.sighome.module.gatelock.view.AlarmSetView;
import braneto.com.sighome.util.EncryptionUtils;

public class AlarmSetPresenterImpl implements AlarmSetPresenter {

    private AlarmSetView mView;

    private SigHomeModel mSigHomeModel;

    public AlarmSetPresenterImpl(AlarmSetView view) {
        this.mView = view;

        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void alarmSetAction(AlarmSetRequest request) {
        // The model receives both the value EncryptionUtils.MD5 computes from the request and the
        // request itself.
        Observable<SimpleResult> observable = mSigHomeModel.alarmSetAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyAlarmSet(simpleResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever its cause, shows the same localized network
                        // exception text; the throwable itself goes only to the stack trace
                        // output.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showAlarmSetErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                });
    }

    @Override
    public void release() {
        // This does not cancel a request in flight; its callbacks still run but skip the view.
        mView = null;
    }
}
