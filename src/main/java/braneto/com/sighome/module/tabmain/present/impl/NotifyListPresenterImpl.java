/*
 * Loads a notification list through SigHomeModel and forwards it to a NotifyListView.
 * notifyListAction passes the request and its EncryptionUtils.MD5 value to the model, runs the
 * call on the io scheduler and observes on the Android main thread, so both callbacks touch the
 * view on the UI thread. release clears only mView, so a later notifyListAction still sends its
 * request but its result is dropped.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.NotifyListRequest;
import braneto.com.sighome.http.model.entity.result.NotifyListResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.tabmain.present.NotifyListPresenter;
import braneto.com.sighome.module.tabmain.view.NotifyListView;
import braneto.com.sighome.util.EncryptionUtils;

public class NotifyListPresenterImpl implements NotifyListPresenter {

    private NotifyListView mView;

    private SigHomeModel model;

    public NotifyListPresenterImpl(NotifyListView view) {
        mView = view;
        model = new SigHomeModelImpl();
    }

    @Override
    public void release() {
        mView = null;
    }

    @Override
    public void notifyListAction(NotifyListRequest request) {
        model.notifyListAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<NotifyListResult>() {
                    @Override
                    public void successResult(NotifyListResult notifyListResult) {
                        // Skips delivery when release has already run before the response arrived.
                        if (mView != null) {
                            mView.notifyNotifyList(notifyListResult);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure, whatever its cause, is shown as the same localized
                            // network-exception string. The throwable itself reaches only the
                            // stack trace log.
                            mView.showErrMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
