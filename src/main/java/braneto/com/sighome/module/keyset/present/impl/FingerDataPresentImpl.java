/*
 * Implements FingerDataPresent by sending a FingerDataRequest, with the value EncryptionUtils.MD5
 * returns for it, through the model's getFingerDataAction and handing the FingerDataResult to
 * notifyFingerData. The request runs on the IO scheduler and the callbacks run on the main thread,
 * so the view is touched only from the UI thread. A failure shows the network-exception string and
 * nothing is stored. The null checks in each callback make a reply that arrives after release
 * harmless.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FingerDataRequest;
import braneto.com.sighome.http.model.entity.result.FingerDataResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.FingerDataPresent;
import braneto.com.sighome.module.keyset.view.FingerDataView;
import braneto.com.sighome.util.EncryptionUtils;

public class FingerDataPresentImpl implements FingerDataPresent{

    private SigHomeModel mSigHomeModel;
    private FingerDataView mView;

    public FingerDataPresentImpl(FingerDataView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerDataAction(FingerDataRequest fingerDataRequest) {
        // The model receives the value EncryptionUtils.MD5 returns for the request together with
        // the request itself; the presenter keeps no copy of either.
        Observable<FingerDataResult> observable = mSigHomeModel.getFingerDataAction(EncryptionUtils.MD5(fingerDataRequest), fingerDataRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<FingerDataResult>() {
                    // The error is only printed and shown; it is not retried and not persisted.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    // The result is forwarded unchanged; any error code it carries is left to the
                    // view to interpret.
                    @Override
                    public void successResult(FingerDataResult fingerDataResult) {
                        if (mView!=null){
                            mView.notifyFingerData(fingerDataResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Clears the view; the subscription stays active, so late callbacks still run but skip the
     * null view.
     */
    @Override
    public void release() {
        mView = null;
    }
}
