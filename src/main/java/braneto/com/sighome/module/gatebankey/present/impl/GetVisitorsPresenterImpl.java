/*
 * Fetches the visitor list through SigHomeModel and hands the outcome to a VisitorsView. The call
 * is subscribed on RxJava's IO scheduler and observed on the Android main thread, so the view is
 * only touched from the UI thread. release() clears both the view and the model. Callbacks that
 * arrive later then skip the view, and the next getVisitorsAction builds a new model.
 */
package braneto.com.sighome.module.gatebankey.present.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.gatebankey.present.GetVisitorsPresenter;
import braneto.com.sighome.module.gatebankey.view.VisitorsView;
import braneto.com.sighome.util.EncryptionUtils;

public class GetVisitorsPresenterImpl implements GetVisitorsPresenter {

    private VisitorsView mView;
    private SigHomeModel mSigHomeModel;

    public GetVisitorsPresenterImpl(VisitorsView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getVisitorsAction(final GetVisitorsRequest request) {
        // Rebuilds the model that release() cleared, so the presenter can still fetch after being
        // released.
        if(mSigHomeModel == null){
            mSigHomeModel = new SigHomeModelImpl();
        }
        // The model receives EncryptionUtils.MD5 of the request together with the request itself.
        mSigHomeModel.getVisitorsAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<GetVisitorsResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every failure, whatever its cause, shows the same network-exception text.
                if(mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(GetVisitorsResult result) {
                if(mView != null){
                    mView.notifyVisitors(result);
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
        mSigHomeModel = null;
    }
}
