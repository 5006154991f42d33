/*
 * Sends bind requests through SigHomeModelImpl and reports back to the BindConditionView given at
 * construction. The model call runs on the RxJava io scheduler and results are observed on the
 * Android main thread, so view callbacks may touch UI directly.
 */
package braneto.com.sighome.module.aircondition.view;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.BindConditionRequest;
import braneto.com.sighome.http.model.entity.result.BindConditionResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.util.EncryptionUtils;

public class BindConditionPresenterImpl implements BindConditionPresenter {

    private BindConditionView mView;
    private SigHomeModel mSigHomeModel;

    public BindConditionPresenterImpl(BindConditionView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void bindConditionAction(BindConditionRequest request) {
        // EncryptionUtils.MD5 derives a value from the request, and that value is passed alongside
        // the request itself.
        mSigHomeModel.bindConditionAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<BindConditionResult>() {
            @Override
            public void successResult(BindConditionResult result) {
                // Callbacks are skipped when no view was supplied.
                if (null != mView) {
                    mView.bindConditionSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error reaches the view as the generic network-exception string, not as the
                // error's own message.
                if (null != mView)
                    mView.bindConditionFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
