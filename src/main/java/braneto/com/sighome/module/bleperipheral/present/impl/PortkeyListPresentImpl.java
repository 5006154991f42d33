/*
 * Fetches the portable-key list through the SigHome model and passes it to a PortkeyListView. The
 * request runs on an IO thread and the callbacks run on the main thread. A PortkeyListResult goes
 * to notifyPortkeyList, and any error becomes one fixed network-error message. release only drops
 * the view reference, so replies that arrive afterwards are ignored.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyListPresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyListView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyListPresentImpl implements PortkeyListPresent {
    private SigHomeModel mSigHomeModel;
    private PortkeyListView mView;

    public PortkeyListPresentImpl(PortkeyListView portkeyListView) {
        // The view is held until release is called, so the owning screen must call release when it
        // goes away or this presenter keeps referring to it.
        mView = portkeyListView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyListAction(PortkeyListRequest request) {
        // The request and its EncryptionUtils.MD5 value are both handed to the model. Subscribing
        // here starts the call at once, and nothing keeps the subscription for later cancellation.
        mSigHomeModel.portkeyListAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<PortkeyListResult>() {
                    @Override
                    public void successResult(PortkeyListResult portkeyListResult) {
                        if (mView!=null){
                            mView.notifyPortkeyList(portkeyListResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is only printed. The user sees the generic
                        // network-exception string, not the Throwable's own message.
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
    }
}
