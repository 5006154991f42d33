/*
 * Reports a location request through SigHomeModel and tells a ReportLocationView whether it
 * worked. reportLocationAction hands the model the request and its EncryptionUtils.MD5 value, runs
 * the call on the io scheduler and observes on the Android main thread. This class declares no
 * release method, so mView keeps whatever the constructor received and stays referenced while a
 * subscription is pending.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.ReportLocationPresenter;
import braneto.com.sighome.module.tabmain.view.ReportLocationView;
import braneto.com.sighome.util.EncryptionUtils;

public class ReportLocationPresenterImpl implements ReportLocationPresenter {

    private ReportLocationView mView;
    private SigHomeModel mSigHomeModel;

    public ReportLocationPresenterImpl(ReportLocationView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void reportLocationAction(ReportLocationRequest request) {
        mSigHomeModel.reportLocationAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ReportLocationResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures go to reportLocationFailed with the generic network-exception
                        // string; the throwable is printed but not shown.
                        if (mView != null)
                            mView.reportLocationFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(ReportLocationResult reportLocationResult) {
                        // With no release in this class, this check only matters when the
                        // constructor was given null.
                        if (mView != null)
                            mView.reportLocationSuccess(reportLocationResult);
                    }
                });
    }
}
