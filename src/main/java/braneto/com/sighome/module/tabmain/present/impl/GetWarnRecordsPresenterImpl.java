/*
 * Fetches warning records and hands them to the view, or a network error message on failure. The
 * request carries its EncryptionUtils.MD5 signature, the call runs on the IO scheduler, and
 * callbacks arrive on the main thread. release nulls both the view and the model, so it must
 * follow the last fetch.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.GetWarnRecordsPresenter;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetWarnRecordsPresenterImpl implements GetWarnRecordsPresenter {

    private GetWarnRecordsView mView;
    private SigHomeModel mSigHomeModel;

    public GetWarnRecordsPresenterImpl(GetWarnRecordsView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getWarnRecordsAction(GetWarnRecordsRequest request) {
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.getWarnRecordsAction(sign, request).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GetWarnRecordsResult>() {
            @Override
            public void successResult(GetWarnRecordsResult getWarnRecordsResult) {
                // This presenter does no error code check; the result goes to the view as
                // received.
                if (mView != null) {
                    mView.getWarnSuccess(getWarnRecordsResult);
                }
            }

            @Override
            public void onCompleted() {

            }

            // Every failure maps to the same network exception text.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.getWarnFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }
        });
    }

    /**
     * After release, pending callbacks skip the null view, and a new fetch would find no model.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
