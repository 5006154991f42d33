/*
 * Binds an ammeter for a BindAmmeterView. bindAmmeter sends the request, together with a digest
 * EncryptionUtils.MD5 computes from it, through a SigHomeModelImpl. The request runs on the RxJava
 * IO scheduler and reports back on the Android main thread. A result goes to notifyBindAmmeter and
 * any error goes to showErrorMsg. release clears both the view and the model, so bindAmmeter needs
 * to be called before release.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.BindAmmeterRequest;
import braneto.com.sighome.http.model.entity.result.BindAmmeterResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.BindAmmeterPresenter;
import braneto.com.sighome.module.bind.view.BindAmmeterView;
import braneto.com.sighome.util.EncryptionUtils;

public class BindAmmeterPresenterImpl implements BindAmmeterPresenter {
    private SigHomeModel mSigHomeModel;
    private BindAmmeterView mView;

    public BindAmmeterPresenterImpl(BindAmmeterView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void bindAmmeter(BindAmmeterRequest request) {
        // The digest is the first argument and the unchanged request the second. Switching to the
        // main thread before the callbacks lets them call the view directly.
        mSigHomeModel.bindAmmeterAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BindAmmeterResult>() {

                    @Override
                    public void successResult(BindAmmeterResult result) {
                        // The view may have been released while the request was in flight; this
                        // check drops the result in that case.
                        if(mView != null){
                            mView.notifyBindAmmeter(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error type leads to the same str_net_exception string, so the view
                        // cannot tell one failure from another.
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // With the model gone, this instance cannot start another request; a new presenter is
        // needed.
        mSigHomeModel = null;
    }
}
