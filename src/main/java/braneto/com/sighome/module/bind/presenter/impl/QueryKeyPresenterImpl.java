/*
 * Queries a key for a QueryKeyView. queryKeyAction hands the request and its EncryptionUtils.MD5
 * digest to a SigHomeModelImpl, does the work on the RxJava IO scheduler and switches to the
 * Android main thread for the callbacks. The result goes to queryKeySuccess and errors to
 * queryKeyFailed. release nulls both the view and the model, so queryKeyAction needs to be called
 * before release.
 */
package braneto.com.sighome.module.bind.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.QueryKeyRequest;
import braneto.com.sighome.http.model.entity.result.QueryKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.bind.presenter.QueryKeyPresenter;
import braneto.com.sighome.module.bind.view.QueryKeyView;
import braneto.com.sighome.util.EncryptionUtils;

public class QueryKeyPresenterImpl implements QueryKeyPresenter {
    private SigHomeModel mSigHomeModel;
    private QueryKeyView mView;

    public QueryKeyPresenterImpl(QueryKeyView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryKeyAction(QueryKeyRequest request) {
        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can be updated directly.
        mSigHomeModel.queryKeyAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryKeyResult>() {

                    @Override
                    public void successResult(QueryKeyResult result) {
                        // This check skips the update when the view was released before the query
                        // finished.
                        if(mView != null){
                            mView.queryKeySuccess(result);
                        }
                    }

                    // No extra work is needed when the stream completes.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whatever the exception, the view gets the same str_net_exception string;
                        // the details exist only in the printed stack trace.
                        e.printStackTrace();
                        if(mView != null){
                            mView.queryKeyFailed(BaseApplication.getInstance().
                                            getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // Releasing the model prevents any new query from this instance; a fresh presenter is
        // needed afterwards.
        mSigHomeModel = null;
    }

}
