/*
 * Unbinds a device through the server and reports to an UnBindView. unBindAction sends the request
 * and its EncryptionUtils.MD5 value through the model, runs the call on the Rx io scheduler, and
 * handles the reply on the Android main thread. Replies go to UnBindSuccess without inspection,
 * and errors go to UnBindFailed as the localized network-exception string. release clears the view
 * and the model, so replies after that are ignored.
 */
package braneto.com.sighome.module.gateban.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.util.EncryptionUtils;

public class UnBindPresenterImpl implements UnBindPresenter {

    private UnBindView mView;
    private SigHomeModel mSighomeModel;

    public UnBindPresenterImpl(UnBindView view){
        this.mView = view;
        mSighomeModel = new SigHomeModelImpl();
    }
    @Override
    public void unBindAction(UnBindRequest request) {
        // Uses the model set in the constructor, which is null once release has run.
        mSighomeModel.unBindAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UnBindResult>() {
                    @Override
                    public void successResult(UnBindResult result) {
                        if(mView != null){
                            // Skips the view after release; the pending call is not cancelled, so
                            // this callback can still fire.
                            mView.UnBindSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Only a fixed message reaches the view; the exception is printed for
                            // debugging.
                            mView.UnBindFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
        mSighomeModel = null;
    }
}
