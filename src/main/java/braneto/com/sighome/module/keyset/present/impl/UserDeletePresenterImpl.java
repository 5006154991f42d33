/*
 * Sends a user-delete request through SigHomeModel and reports the SimpleResult to a
 * UserDeleteView. userDeleteAction subscribes on the RxJava IO scheduler and observes on the
 * Android main thread, so the view is updated only on the UI thread. release nulls the view; any
 * response that arrives later is received and then ignored.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.UserDeletePresenter;
import braneto.com.sighome.module.keyset.view.UserDeleteView;
import braneto.com.sighome.util.EncryptionUtils;

public class UserDeletePresenterImpl implements UserDeletePresenter {

    private UserDeleteView mView;
    private SigHomeModel mSighomeModel;

    public UserDeletePresenterImpl(UserDeleteView view) {
        this.mView = view;
        // Each presenter creates its own SigHomeModelImpl instead of receiving one.
        mSighomeModel = new SigHomeModelImpl();
    }


    @Override
    public void userDeleteAction(UserDeleteRequest request) {
        // The model is given what EncryptionUtils.MD5 computes from the request, alongside the
        // request itself.
        mSighomeModel.userDeleteAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Skips the view when release has already run.
                        if (mView != null){
                            mView.notifyUserDelete(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are not stored or retried here, unlike the IC card delete
                        // presenter; they are printed and shown as str_net_exception.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrMsg(BaseApplication.getInstance()
                                    .getResources().getString(R.string.str_net_exception));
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
