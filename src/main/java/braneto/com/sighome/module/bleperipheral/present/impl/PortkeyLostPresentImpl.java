/*
 * Reports a portable key as lost through the SigHome model and tells a PortkeyLostView how it
 * went. portkeyLostAction subscribes with IO-thread execution and main-thread delivery. Success
 * forwards the SimpleResult to notifyPortkeyLost, and failure shows the shared network-exception
 * string. release nulls the view that both callbacks read, turning any later reply into a no-op.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyLostPresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyLostView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyLostPresentImpl implements PortkeyLostPresent {
    private SigHomeModel mSigHomeModel;
    private PortkeyLostView mView;

    public PortkeyLostPresentImpl(PortkeyLostView portkeyLostView) {
        mView = portkeyLostView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyLostAction(PortKeyLostRequest request) {
        // Scheduling matters here: without observeOn(mainThread) the view callbacks below would
        // run on an IO thread.
        mSigHomeModel.portkeyLostAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // This guard covers replies that arrive after release. Without it, a reply
                        // that late would throw a NullPointerException on the main thread.
                        if (mView!=null){
                            mView.notifyPortkeyLost(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    // Completion needs no action, because the result or the error has already been
                    // delivered by the time it fires.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
