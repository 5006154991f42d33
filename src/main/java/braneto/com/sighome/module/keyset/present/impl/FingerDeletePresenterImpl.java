/*
 * Sends a FingerDeleteRequest, with the value EncryptionUtils.MD5 returns for it, through a
 * SigHomeModelImpl on the IO scheduler and handles the SimpleResult on the Android main thread.
 * With a view attached, a failure shows a network-exception string and a reply goes to
 * notifyFingerDelete. With no view, either from the no-argument constructor or after release, a
 * failure is instead serialized with Gson and stored as a FAILEDMESSAGES row under a fixed cmdid.
 * A reply with no view is dropped, whatever its content.
 */
package braneto.com.sighome.module.keyset.present.impl;

import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.keyset.present.FingerDeletePresenter;
import braneto.com.sighome.module.keyset.view.FingerDeleteView;
import braneto.com.sighome.util.EncryptionUtils;

public class FingerDeletePresenterImpl implements FingerDeletePresenter{

    private SigHomeModel mSigHomeModel;
    private FingerDeleteView mView;
    private FingerDeleteRequest mRequest;

    /**
     * Attaches the view; while it is set, failures are shown rather than stored.
     */
    public FingerDeletePresenterImpl(FingerDeleteView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Builds a presenter with no view, so any failed call is written to the database instead of
     * being shown.
     */
    public FingerDeletePresenterImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerDeleteAction(final FingerDeleteRequest request) {
        // Kept as the most recently issued request.
        this.mRequest = request;
        Observable<SimpleResult> observable = mSigHomeModel.fingerDeleteAction(EncryptionUtils.MD5(request), request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // Showing the error and storing the request exclude each other: which one
                    // happens depends on whether mView is null when the error arrives, not when
                    // the call was made.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        } else {
                            // no view to report to: keep the request so it can be resent later
                            String json = new Gson().toJson(request);
                            FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                            failedmessages.setMessage(json);
                            // The cmdid is the constant "3026" rather than a value read from the
                            // request.
                            failedmessages.setCmdid("3026");
                            OperateDataBase.getIntance().addFailedMessage(failedmessages);
                        }
                    }

                    // The result is not inspected here, so a reply that reports a failure is never
                    // stored, unlike an error raised on the network path.
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyFingerDelete(simpleResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Clears the view without unsubscribing; any call still in flight that then fails is stored in
     * the database instead of shown.
     */
    @Override
    public void release() {
        mView = null;
    }
}
