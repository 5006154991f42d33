/*
 * Asks SigHomeModel for a user id and hands the GetUseridResult to a GetUseridView.
 * getUseridAction subscribes on the RxJava IO scheduler and observes on the Android main thread,
 * so view callbacks run on the UI thread. The view reference is shared by both callbacks and by
 * release; once release nulls it, late responses are silently discarded.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetUseridPresenterImpl implements GetUseridPresenter{
    private GetUseridView mView;

    private SigHomeModel mSigHomeModel;

    public GetUseridPresenterImpl(GetUseridView view) {
        this.mView = view;
        // A new SigHomeModelImpl per presenter; nothing is shared with other presenters through
        // this field.
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getUseridAction(GetUseridRequest request) {
        // Both the value EncryptionUtils.MD5 derives from the request and the request itself are
        // passed to the model.
        mSigHomeModel.getUseridAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetUseridResult>() {
                    @Override
                    public void successResult(GetUseridResult getUseridResult) {
                        // Guards against a response that lands after release has set mView to
                        // null.
                        if (mView != null){
                            mView.useridResult(getUseridResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, network or otherwise, is shown as the single
                        // str_net_exception string; only the printed stack trace keeps the cause.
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
