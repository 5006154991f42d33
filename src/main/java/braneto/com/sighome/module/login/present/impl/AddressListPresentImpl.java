/*
 * Fetches the server address list for an AddressListView. addressListAction sends the request on
 * an IO thread and delivers the outcome on the main thread. It either passes the result to
 * notifyAddressList or shows the network error string. release clears the view, so later responses
 * are dropped.
 */
package braneto.com.sighome.module.login.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.http.model.entity.result.AddressListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.login.present.AddressListPresent;
import braneto.com.sighome.module.login.view.AddressListView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * 服务器地址列表
 */
public class AddressListPresentImpl implements AddressListPresent {
    private AddressListView mView;
    private SigHomeModel mSigHomeModel;

    public AddressListPresentImpl(AddressListView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addressListAction(AddressListRequest addressListRequest) {
        // The model receives the MD5 of the request object along with the request itself.
        mSigHomeModel.addressListsAction(EncryptionUtils.MD5(addressListRequest), addressListRequest)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AddressListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // release() may run while the request is in flight, so both callbacks
                        // check for a view before using it.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(AddressListResult result) {
                        if (mView != null) {
                            mView.notifyAddressList(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
