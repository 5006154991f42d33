/*
 * Uploads a portable key's version through the SigHome model's upPortkeyVerAction and reports back
 * to an UpPortkeyVersionView. The request runs on an IO thread and callbacks arrive on the main
 * thread. On success the SimpleResult goes to upCheckPortkeyVersion; on any failure the view gets
 * the fixed network-exception text. release clears the view reference shared by both callbacks,
 * after which replies are silently dropped.
 */
package braneto.com.sighome.module.bleperipheral.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bleperipheral.present.UpPortkeyVersionPresent;
import braneto.com.sighome.module.bleperipheral.view.UpPortkeyVersionView;
import braneto.com.sighome.util.EncryptionUtils;

public class UpPortkeyVersionPresentImpl implements UpPortkeyVersionPresent {
    private SigHomeModel mSigHomeModel;
    private UpPortkeyVersionView mView;

    public UpPortkeyVersionPresentImpl(UpPortkeyVersionView portkeyVersionView) {
        mView = portkeyVersionView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void upPortkeyVersionAction(UpPortkeyVersionRequest request) {
        // EncryptionUtils.MD5 is evaluated over the request on the calling thread, before
        // subscribeOn takes effect. Only the model call's emissions move to the IO scheduler.
        mSigHomeModel.upPortkeyVerAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // This view callback is named upCheckPortkeyVersion, unlike the notify…
                        // names used by the other views.
                        if (mView!=null){
                            mView.upCheckPortkeyVersion(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        // Call this from the screen's teardown. It does not stop the running request, it only
        // makes its result go nowhere.
        mView = null;
    }
}
