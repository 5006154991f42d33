/*
 * Implements FingerRecordPresent by sending a FingerRecordRequest, with the value
 * EncryptionUtils.MD5 returns for it, through the model's getFingerRecordAction and passing the
 * FingerRecordResult to notifyFingerRecord. The call runs on the IO scheduler and every callback
 * on the Android main thread, so the view is updated only from the UI thread. A failure shows the
 * network-exception string and is not saved. Each callback checks the view for null, so a reply
 * that comes after release is discarded.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.FingerRecordPresent;
import braneto.com.sighome.module.keyset.view.FingerRecordView;
import braneto.com.sighome.util.EncryptionUtils;

public class FingerRecordPresentImpl implements FingerRecordPresent{

    private SigHomeModel mSigHomeModel;
    private FingerRecordView mView;

    public FingerRecordPresentImpl(FingerRecordView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerRecordAction(FingerRecordRequest fingerRecordRequest) {
        // Each call opens an independent subscription; the presenter keeps no copy of the request,
        // so nothing can be resent from here.
        Observable<FingerRecordResult> observable = mSigHomeModel.getFingerRecordAction(EncryptionUtils.MD5(fingerRecordRequest), fingerRecordRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<FingerRecordResult>() {
                    // The error is printed and reported only; no FAILEDMESSAGES row is written for
                    // a failed record request.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    // The result is handed over as received; interpreting its content is left to
                    // the view.
                    @Override
                    public void successResult(FingerRecordResult fingerRecordResult) {
                        if (mView!=null){
                            mView.notifyFingerRecord(fingerRecordResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Drops the view reference but keeps the subscription alive; late callbacks still run but do
     * nothing.
     */
    @Override
    public void release() {
        mView = null;
    }
}
