/*
 * Connects a SetWaterStateView to SigHomeModel: setWaterStateAction sends the request with its
 * EncryptionUtils.MD5 value on the RxJava io scheduler and reports a SimpleResult or an error
 * message to the view on the Android main thread. There is no release, so mView is set only in the
 * constructor and the null checks only skip a view that was null from the start.
 */
package braneto.com.sighome.module.watermeter.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SetWaterStateRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.watermeter.view.SetWaterStateView;
import braneto.com.sighome.util.EncryptionUtils;

public class SetWaterStatePresenterImpl implements SetWaterStatePresenter {

    /**
     * A new SigHomeModelImpl per presenter.
     */
    private SigHomeModel mSigHomeModel;

    private SetWaterStateView mView;

    public SetWaterStatePresenterImpl(SetWaterStateView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    public void setWaterStateAction(SetWaterStateRequest setWaterStateRequest) {
        mSigHomeModel.setWaterStateAction(EncryptionUtils.MD5(setWaterStateRequest), setWaterStateRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void successResult(SimpleResult result) {
                if (mView != null)
                    mView.setWaterSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any failure shows the same str_net_exception text; the Throwable is only
                // printed.
                if (mView != null)
                    mView.setWaterFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
            }

            @Override
            public void onCompleted() {

            }
        });
    }



}
