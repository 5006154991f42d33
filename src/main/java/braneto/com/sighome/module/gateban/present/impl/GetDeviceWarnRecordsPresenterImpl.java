/*
 * Fetches a device's warning records from the server and reports them to a GetWarnRecordsView.
 * getDeviceWarnRecordsAction passes the request, and the value EncryptionUtils.MD5 derives from
 * it, to the model. It runs the call on the Rx io scheduler and handles the reply on the Android
 * main thread. Success hands the result to getWarnSuccess; any error becomes the localized
 * network-exception text sent to getWarnFailed. release clears both the view and the model.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.GetDeviceWarnRecordsPresenter;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetDeviceWarnRecordsPresenterImpl implements GetDeviceWarnRecordsPresenter{

    private GetWarnRecordsView mView;
    private SigHomeModel mSigHomeModel;
    public GetDeviceWarnRecordsPresenterImpl(GetWarnRecordsView view){
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void getDeviceWarnRecordsAction(GetDeviceWarnRecordsRequest request) {
        // The model field is used without a null check, so this must be called before release.
        mSigHomeModel.getDeviceWarnRecordsAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetWarnRecordsResult>() {
                    @Override
                    public void successResult(GetWarnRecordsResult result) {
                        // Skips delivery once release has nulled the view. The subscription is not
                        // stored, so a reply can still arrive after release.
                        if(mView != null){
                            mView.getWarnSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Every failure type maps to the same network-exception message; the
                            // exception itself is only printed.
                            mView.getWarnFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }


                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
