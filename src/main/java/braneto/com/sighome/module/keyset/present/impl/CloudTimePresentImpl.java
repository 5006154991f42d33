/*
 * Implements CloudTimePresent by sending a CloudTimeRequest, with the value EncryptionUtils.MD5
 * returns for it, through a SigHomeModelImpl and handing the CloudTimeResult to the view. The
 * request runs on the IO scheduler and the callbacks run on the Android main thread, so
 * notifyCloudTime and showErrorMsg are called on the UI thread. A failure shows a
 * network-exception string. Because every callback checks for null, a reply that arrives after
 * release is discarded.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.CloudTimePresent;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.util.EncryptionUtils;

public class CloudTimePresentImpl  implements CloudTimePresent{

    private SigHomeModel mSigHomeModel;
    private CloudTimeView mView;

    public CloudTimePresentImpl(CloudTimeView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cloudTimeAction(CloudTimeRequest cloudTimeRequest) {
        // The model receives both the value EncryptionUtils.MD5 returns for the request and the
        // request itself; no copy of the request is kept here.
        Observable<CloudTimeResult> observable = mSigHomeModel.cloudTimeAction(EncryptionUtils.MD5(cloudTimeRequest), cloudTimeRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CloudTimeResult>() {
                    // The failed request is not stored or retried; the user only sees the generic
                    // network-exception text.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(CloudTimeResult cloudTimeResult) {
                        if (mView != null) {
                            mView.notifyCloudTime(cloudTimeResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Drops the view but leaves the subscription running, so callbacks still fire and then skip
     * the null view.
     */
    @Override
    public void release() {
        mView = null;
    }
}
