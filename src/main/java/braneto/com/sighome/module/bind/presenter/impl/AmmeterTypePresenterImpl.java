/*
 * Fetches ammeter type data for an AmmeterTypeView. ammeterTypeAction passes the request, plus a
 * value EncryptionUtils.MD5 derives from it, to a SigHomeModelImpl built in the constructor. It
 * then relays either the result or a fixed network-error message to the view. release detaches the
 * view, and any callback that arrives later is dropped.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.AmmeterTypeRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterTypeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.AmmeterTypePresenter;
import braneto.com.sighome.module.bind.view.AmmeterTypeView;
import braneto.com.sighome.util.EncryptionUtils;

public class AmmeterTypePresenterImpl implements AmmeterTypePresenter {
    private SigHomeModel mSigHomeModel;
    private AmmeterTypeView mView;

    public AmmeterTypePresenterImpl(AmmeterTypeView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void ammeterTypeAction(AmmeterTypeRequest request) {
        // subscribeOn runs the model call on the RxJava IO scheduler, and observeOn delivers
        // successResult and onError on the Android main thread, which is where the view can be
        // touched.
        mSigHomeModel.ammeterTypeAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AmmeterTypeResult>() {

                    @Override
                    public void successResult(AmmeterTypeResult result) {
                        if(mView != null){
                            mView.notifyAmmeterType(result);
                        }
                    }

                    // Nothing is needed on completion, because the view is updated only from
                    // successResult or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, is logged and then shown as the same
                        // str_net_exception text.
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so ammeterTypeAction still runs after release, but its outcome is no
        // longer shown.
        mView = null;
    }

}
