/*
 * Connects a GetWaterNumView to SigHomeModel: getWaterNumAction sends the request with its
 * EncryptionUtils.MD5 value, runs the call on the RxJava io scheduler and hands the outcome to the
 * view on the Android main thread. After release the view reference is null, so a late response is
 * dropped.
 */
package braneto.com.sighome.module.watermeter.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetWaterNumRequest;
import braneto.com.sighome.http.model.entity.result.GetWaterNumResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.watermeter.view.GetWaterNumView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetWaterNumPresenterImpl implements GetWaterNumPresenter {

    /**
     * A new SigHomeModelImpl per presenter, built in the constructor.
     */
    private SigHomeModel mSigHomeModel;

    private GetWaterNumView mView;

    public GetWaterNumPresenterImpl(GetWaterNumView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();

    }

    public void getWaterNumAction(final GetWaterNumRequest getWaterNumRequest) {
        mSigHomeModel.getWaterNumAction(EncryptionUtils.MD5(getWaterNumRequest), getWaterNumRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GetWaterNumResult>() {
            @Override
            public void successResult(GetWaterNumResult result) {
                if (mView != null)
                    mView.getWaterNumSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any failure, whatever its cause, shows the same str_net_exception text; the
                // Throwable is only printed.
                if (mView != null)
                    mView.getWaterNumFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // Does not unsubscribe the pending request; it only stops its callbacks from reaching the
        // view.
        mView = null;
    }

}
