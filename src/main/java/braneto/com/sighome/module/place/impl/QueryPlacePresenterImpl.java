/*
 * Fetches place data through a SigHomeModel and hands a QueryPlaceResult, or an error message, to
 * the QueryPlaceView given at construction. The model call receives the request and the value
 * EncryptionUtils.MD5 derives from it. It runs on the IO scheduler and reports back on the Android
 * main thread.
 */
package braneto.com.sighome.module.place.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.QueryPlaceRequest;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.place.presenter.QueryPlacePresenter;
import braneto.com.sighome.module.place.view.QueryPlaceView;
import braneto.com.sighome.util.EncryptionUtils;

public class QueryPlacePresenterImpl implements QueryPlacePresenter {
    private QueryPlaceView mView;
    /**
     * A fresh SigHomeModelImpl for each presenter, created in the constructor and never swapped.
     */
    private SigHomeModel   mSigHomeModel;

    public QueryPlacePresenterImpl(QueryPlaceView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryPlaceAction(QueryPlaceRequest request) {
        // Nothing is returned to the caller; the outcome arrives later through the view callbacks.
        mSigHomeModel.queryPlaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryPlaceResult>() {
                    @Override
                    public void successResult(QueryPlaceResult result) {
                        if (mView != null){
                            mView.queryPlaceSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null != mView){
                            // Reads the string through getResources(), which yields the same text
                            // as the Context.getString call used by the other presenters.
                            mView.queryPlaceFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
