/*
 * Fetches the device-user list through SigHomeModel and hands the DevUserListResult to a
 * DevUserListView. devUserListGet performs the call on an IO thread and delivers the result, or a
 * fixed network-error message, on the Android main thread. release nulls both fields.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DevUserListRequest;
import braneto.com.sighome.http.model.entity.result.DevUserListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.DevUserListPresenter;
import braneto.com.sighome.module.ammeter.view.DevUserListView;
import braneto.com.sighome.util.EncryptionUtils;

public class DevUserListPresenterImpl implements DevUserListPresenter{

    private DevUserListView mView;

    private SigHomeModel mSigHomeModel;

    public DevUserListPresenterImpl(DevUserListView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void devUserListGet(DevUserListRequest request) {
        // EncryptionUtils.MD5 runs on the request before the call is made, and its value is sent
        // with the request. subscribeOn and observeOn split the work between an IO thread and the
        // UI thread.
        mSigHomeModel.devUserListAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<DevUserListResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(null != mView){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(DevUserListResult result) {
                // The subscription is never cancelled, so this check is what keeps a late result
                // away from a released view.
                if(null != mView){
                    mView.notifyDevUserList(result);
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
        // Because the model is nulled as well, devUserListGet must not be called again after
        // release.
        mSigHomeModel = null;
    }
}
