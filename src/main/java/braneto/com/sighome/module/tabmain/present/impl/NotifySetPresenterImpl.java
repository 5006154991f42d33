/*
 * Submits notification settings through SigHomeModel and reports the SimpleResult to a
 * NotifySetView. The model call receives the request plus the value EncryptionUtils.MD5 derives
 * from it, subscribes on the io scheduler and delivers on the Android main thread. Because release
 * nulls only mView, the model field survives and notifySetAction keeps working afterwards, though
 * responses then reach no view.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NotifySetRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.NotifySetPresenter;
import braneto.com.sighome.module.tabmain.view.NotifySetView;
import braneto.com.sighome.util.EncryptionUtils;

public class NotifySetPresenterImpl implements NotifySetPresenter {

    private NotifySetView mView;

    private SigHomeModel model;

    public NotifySetPresenterImpl(NotifySetView setView) {
        mView = setView;
        model = new SigHomeModelImpl();
    }

    @Override
    public void release() {
        mView = null;
    }

    @Override
    public void notifySetAction(NotifySetRequest notifySetRequest) {
        model.notifySetAction(EncryptionUtils.MD5(notifySetRequest), notifySetRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // mView is null after release, and this check keeps a late response from
                        // calling into a discarded screen.
                        if (mView != null) {
                            mView.notifyNotifySet(simpleResult);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The message comes from application resources rather than from the
                            // throwable, so every error shows the same network-exception text.
                            mView.showErrMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
