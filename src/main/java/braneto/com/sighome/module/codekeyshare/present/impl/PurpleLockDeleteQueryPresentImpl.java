/*
 * Queries the purple-lock delete state through SigHomeModel and passes the
 * QueryPurpleDeleteKeyResult to a PurpleLockDeleteQueryView. The request and its
 * EncryptionUtils.MD5 digest go to the model. The call runs on the io scheduler and the callbacks
 * run on the Android main thread. Unlike the other presenters here, this one reports errors to
 * purpleDeleteQueryErrorMsg.
 */
package braneto.com.sighome.module.codekeyshare.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.PurpleLockDeleteQueryRequest;
import braneto.com.sighome.http.model.entity.result.QueryPurpleDeleteKeyResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.codekeyshare.present.PurpleLockDeleteQueryPresent;
import braneto.com.sighome.module.codekeyshare.view.PurpleLockDeleteQueryView;
import braneto.com.sighome.util.EncryptionUtils;

public class PurpleLockDeleteQueryPresentImpl implements PurpleLockDeleteQueryPresent {

    private PurpleLockDeleteQueryView mView;
    private SigHomeModel mSigHomeModel;

    public PurpleLockDeleteQueryPresentImpl(PurpleLockDeleteQueryView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void purpleDeleteQueryAction(PurpleLockDeleteQueryRequest request) {
        mSigHomeModel.purpleDeleteQueryAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryPurpleDeleteKeyResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure becomes the same network-exception string.
                            mView.purpleDeleteQueryErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(QueryPurpleDeleteKeyResult result) {
                        if (mView != null) {
                            mView.purpleDeleteQuery(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
        // Both fields are cleared, so purpleDeleteQueryAction must not be called after release,
        // because it would dereference a null model.
        mSigHomeModel = null;
    }
}
