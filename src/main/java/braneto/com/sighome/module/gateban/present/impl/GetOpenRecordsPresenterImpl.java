/*
 * Loads the gate's open records from the server and passes them to a GetOpenRecordsView.
 * getOpenRecordsAction sends the request with its EncryptionUtils.MD5 value through the model,
 * runs the call on the Rx io scheduler, and receives the reply on the Android main thread. A reply
 * goes to getOpenRecordsSuccess; any error goes to getOpenRecordsFailed as the localized
 * network-exception string. release nulls the view and the model, ending the presenter's use.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.GetOpenRecordsPresenter;
import braneto.com.sighome.module.gateban.view.GetOpenRecordsView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetOpenRecordsPresenterImpl implements GetOpenRecordsPresenter{

    private GetOpenRecordsView mView;
    private SigHomeModel mSigHomeModel;

    public GetOpenRecordsPresenterImpl(GetOpenRecordsView view){

        this.mView = view;

        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getOpenRecordsAction(GateOpenRecordsRequest request) {
        // Relies on the model created in the constructor; after release the field is null, so the
        // call must come first.
        mSigHomeModel.getOpenRecordsAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GateOpenRecordsResult>() {
                    @Override
                    public void successResult(GateOpenRecordsResult result) {
                        // Guards against a reply arriving after release, since the in-flight
                        // subscription is never cancelled.
                        if(mView != null){
                            mView.getOpenRecordsSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // The view gets only a fixed message, never the exception; all error
                            // kinds look alike to it.
                            mView.getOpenRecordsFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
