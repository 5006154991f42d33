/*
 * Submits a space-setting request through SigHomeModelImpl and reports the outcome to a
 * SpaceSetView. The call runs on the RxJava IO scheduler, and its callbacks are delivered on the
 * Android main thread. The view is held from construction until release() nulls it, so each
 * callback checks for null and drops results that arrive after release.
 */
package braneto.com.sighome.module.gateway.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.SpaceSetRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gateway.presenter.SpaceSetPresent;
import braneto.com.sighome.module.gateway.view.SpaceSetView;
import braneto.com.sighome.util.EncryptionUtils;

public class SpaceSetPresentImpl implements SpaceSetPresent {
    private SpaceSetView mView;
    private SigHomeModel mSigHomeModel;

    public SpaceSetPresentImpl(SpaceSetView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void spaceSetAction(final SpaceSetRequest request) {
        // The request is passed together with a value that EncryptionUtils.MD5 computes from the
        // same request object.
        mSigHomeModel.spaceSetAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null)
                            mView.notifySpaceSet(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Any error shows the generic network-exception string, not the
                            // Throwable's own message.
                            mView.showErrmsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view reference is dropped; the subscription keeps running, and its callbacks
        // then find mView null.
        this.mView = null;
    }
}
