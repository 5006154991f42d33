/*
 * Queries once-key records through SigHomeModel and hands the QueryOnceKeyRecResult to a
 * QueryOnceCodeRecView. The call is made on the RxJava IO scheduler and its callbacks run on the
 * Android main thread. Success goes to the view's queryOnceCodeRecAction and failure to queryErr;
 * release clears the view so that late responses are dropped.
 */
package braneto.com.sighome.module.keyset.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.QueryOnceCodeRecPresenter;
import braneto.com.sighome.module.keyset.view.QueryOnceCodeRecView;
import braneto.com.sighome.util.EncryptionUtils;

public class QueryOnceCodeRecPresenterImpl implements QueryOnceCodeRecPresenter {

    private QueryOnceCodeRecView mView;
    private SigHomeModel model;

    public QueryOnceCodeRecPresenterImpl(QueryOnceCodeRecView view) {
        this.mView = view;
        // The model field here is named model, not mSigHomeModel, but it is likewise built per
        // presenter.
        model = new SigHomeModelImpl();
    }

    @Override
    public void queryOnceCodeRecAction(QueryOnceKeyRecordsRequest request) {
        // The request travels with the value EncryptionUtils.MD5 computes from it.
        model.queryOnceKeyRecordAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryOnceKeyRecResult>() {
                    @Override
                    public void successResult(QueryOnceKeyRecResult queryOnceKeyRecResult) {
                        if (mView != null){
                            // The view method carries the same name as this presenter's action,
                            // but it receives the result, not the request.
                            mView.queryOnceCodeRecAction(queryOnceKeyRecResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error becomes the str_net_exception text passed to queryErr; only
                        // the stack trace keeps the cause.
                        e.printStackTrace();
                        if (mView != null){
                            mView.queryErr(BaseApplication.getInstance()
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
