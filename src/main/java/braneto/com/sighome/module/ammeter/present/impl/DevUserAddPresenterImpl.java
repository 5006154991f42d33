/*
 * Sends a device-user add request through SigHomeModel and gives the DevUserAddResult to a
 * DevUserAddView. The call runs on an IO thread, and its outcome is delivered on the Android main
 * thread. Any failure becomes a fixed network-error message. release leaves both fields untouched.
 */
package braneto.com.sighome.module.ammeter.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.DevUserAddRequest;
import braneto.com.sighome.http.model.entity.result.DevUserAddResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.ammeter.present.DevUserAddPresenter;
import braneto.com.sighome.module.ammeter.view.DevUserAddView;
import braneto.com.sighome.util.EncryptionUtils;

public class DevUserAddPresenterImpl implements DevUserAddPresenter {

    private DevUserAddView mView;

    private SigHomeModel mSigHomeModel;

    public DevUserAddPresenterImpl(DevUserAddView view){
            mView = view;
            mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void devUserAdd(DevUserAddRequest request) {
        // The EncryptionUtils.MD5 value is taken from the request as it is now, so all fields must
        // be set before devUserAdd is called.
        mSigHomeModel.devUserAddAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<DevUserAddResult>() {
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // mView is never cleared in this class, so this check only guards against a view that was
        // null from construction.
        if(null != mView){
            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
        }
    }

    @Override
    public void successResult(DevUserAddResult result) {
        if(null != mView){
            mView.notifyDevUserAdd(result);
        }
    }

    @Override
    public void onCompleted() {

    }
});
    }

    /**
     * Empty, so the view stays referenced after release and callbacks from a pending devUserAdd
     * still reach it.
     */
    @Override
    public void release() {

    }
}
