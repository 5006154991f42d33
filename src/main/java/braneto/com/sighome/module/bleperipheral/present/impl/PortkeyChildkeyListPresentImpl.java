/*
 * Fetches the child keys of a portable key. The PortkeyChildkeyListRequest and a value
 * EncryptionUtils.MD5 derives from it go to portkeyChildkeyListAction, subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so the view callbacks run on the UI thread. A
 * PortkeyChildkeyListResult is handed whole to notifyPortkeyChildkeyList, and any error shows the
 * shared network-exception string.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.PortkeyChildkeyListPresent;
import braneto.com.sighome.module.bleperipheral.view.PortkeyChildkeyListView;
import braneto.com.sighome.util.EncryptionUtils;

public class PortkeyChildkeyListPresentImpl implements PortkeyChildkeyListPresent {
    private PortkeyChildkeyListView mView;
    private SigHomeModel mSigHomeModel;

    public PortkeyChildkeyListPresentImpl(PortkeyChildkeyListView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyChildkeyListAction(PortkeyChildkeyListRequest request) {
        // Each call sends its own request. When calls overlap, each result is delivered to the
        // view separately, in the order the network returns them.
        mSigHomeModel.portkeyChildkeyListAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<PortkeyChildkeyListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void successResult(PortkeyChildkeyListResult portkeyChildkeyListResult) {
                        if (mView != null) {
                            mView.notifyPortkeyChildkeyList(portkeyChildkeyListResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a generic message reaches the view; the Throwable is just printed
                        // with its stack trace.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {

    }
}
