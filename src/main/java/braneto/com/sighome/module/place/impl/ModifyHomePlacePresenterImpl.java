/*
 * Submits a place modification to a SigHomeModel and relays the BaseResult, or a failure message,
 * to the ModifyHomePlaceView held from construction. The model call takes the request plus the
 * value EncryptionUtils.MD5 produces from it. subscribeOn moves the work to the IO scheduler and
 * observeOn returns callbacks to the main thread, so the view methods run on the UI thread.
 */
package braneto.com.sighome.module.place.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.http.model.entity.request.ModifyHomePlaceRequest;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.place.presenter.ModifyHomePlacePresenter;
import braneto.com.sighome.module.place.view.ModifyHomePlaceView;
import braneto.com.sighome.util.EncryptionUtils;

public class ModifyHomePlacePresenterImpl implements ModifyHomePlacePresenter {
    private ModifyHomePlaceView mView;
    private SigHomeModel        mSigHomeModel;

    public ModifyHomePlacePresenterImpl(ModifyHomePlaceView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyHomePlaceAction(ModifyHomePlaceRequest request) {
        mSigHomeModel.modifyHomePlaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BaseResult>() {
                    @Override
                    public void successResult(BaseResult result) {
                        // mView is never cleared in this class, so this only guards against a null
                        // view passed to the constructor.
                        if (mView != null){
                            mView.modifyHomePlaceSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null != mView){
                            // Every error maps to one fixed string resource, so the view cannot
                            // tell failure causes apart.
                            mView.modifyHomePlaceFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
