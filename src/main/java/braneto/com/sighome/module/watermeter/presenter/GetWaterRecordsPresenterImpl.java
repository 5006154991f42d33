/*
 * Connects a GetWaterRecordsView to SigHomeModel: getWaterRecordsAction passes the request and its
 * EncryptionUtils.MD5 value to the model, subscribes on the RxJava io scheduler and observes on
 * the Android main thread, so the view's success or failure method runs on the UI thread. release
 * nulls the view, and each callback checks for null before using it.
 */
package braneto.com.sighome.module.watermeter.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.watermeter.view.GetWaterRecordsView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetWaterRecordsPresenterImpl implements GetWaterRecordsPresenter {

    private SigHomeModel mSigHomeModel;

    private GetWaterRecordsView mView;

    public GetWaterRecordsPresenterImpl(GetWaterRecordsView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();

    }

    public void getWaterRecordsAction(final GetWaterRecordsRequest getWaterRecordsRequest) {
        mSigHomeModel.getWaterRecordsAction(EncryptionUtils.MD5(getWaterRecordsRequest), getWaterRecordsRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GetWaterRecordsResult>() {
            @Override
            public void successResult(GetWaterRecordsResult result) {
                if (mView != null)
                    mView.getWaterRecordsSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A single str_net_exception text stands for every failure; the Throwable goes
                // only to the stack trace print.
                if (mView != null)
                    mView.getWaterRecordsFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // Leaves any pending request running; only its result is discarded once it arrives.
        mView = null;
    }

}
