/*
 * Queries the BLE saving mode through SigHomeModel and passes the QueryBLESavingResult to an
 * optional QueryBLESavingView. queryBLESavingAction signs the request with EncryptionUtils.MD5,
 * subscribes on the io scheduler and observes on the Android main thread, so the view callbacks
 * run on the UI thread. A success goes to notifyBLESavingREsult. Any error prints its stack trace
 * and shows the network-exception string. Once release sets the view to null, later results are
 * ignored.
 */
package braneto.com.sighome.module.savingmode.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.savingmode.present.QueryBLESavingPresent;
import braneto.com.sighome.module.savingmode.view.QueryBLESavingView;
import braneto.com.sighome.util.EncryptionUtils;

public class QueryBLESavingPresentImpl implements QueryBLESavingPresent {

    private SigHomeModel mSigHomeModel;
    private QueryBLESavingView mView;

    /**
     * With no view attached, the query still runs, but its result is discarded.
     */
    public QueryBLESavingPresentImpl(){mSigHomeModel = new SigHomeModelImpl();}

    public QueryBLESavingPresentImpl(QueryBLESavingView view){
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryBLESavingAction(final QuerySavingModeRequest request) {
        // The MD5 digest of the request is sent alongside the request. The returned subscription
        // is not kept, so release does not stop an outstanding query.
        mSigHomeModel.queryBLESavingAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryBLESavingResult>(){

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, parsing and other errors all end in the same generic message.
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(QueryBLESavingResult result) {
                        if(mView!=null)
                            mView.notifyBLESavingREsult(result);
                    }
                });

    }

    @Override
    public void release() {
        // Call this when the view is destroyed so the presenter no longer holds it.
        mView = null;
    }
}
