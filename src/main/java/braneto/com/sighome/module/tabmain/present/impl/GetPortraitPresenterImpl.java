/*
 * Fetches the user's portrait and passes the full result to the view, or an error message on
 * failure. getPortraitAction signs the request with EncryptionUtils.MD5, runs the call on the IO
 * scheduler and observes on the main thread. onNext checks the server error code itself. release
 * clears the view and model and must come after the last fetch.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.module.tabmain.present.GetPortraitPresenter;
import braneto.com.sighome.module.tabmain.view.GetPortraitView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * <p>
 * description：获取头像接口管理类
 */
public class GetPortraitPresenterImpl implements GetPortraitPresenter {
    private SigHomeModel mSigHomeModel;
    private GetPortraitView mGetPortraitView;
    private GetPortraitRequest mGetPortraitRequest;

    private static final int HANDLER_GET_RESULT = 0;
    private static final int HANDLER_GET_ERROR = 1;
    private static final long DELAY_TIME = 60 * 1000;

    public GetPortraitPresenterImpl(GetPortraitView view) {
        this.mGetPortraitView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * This constructor sets no view, so results and errors are dropped by the null checks.
     */
    public GetPortraitPresenterImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getPortraitAction(GetPortraitRequest request) {
        mGetPortraitRequest = request;
        String sign = EncryptionUtils.MD5(request);
        Observable<GetPortraitResult> mObservable = mSigHomeModel.getPortraitAction(sign, request);
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPortraitResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures show the generic network message; server-side failures
                    // are handled in onNext instead.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mGetPortraitView != null) {
                            mGetPortraitView.getFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onNext(GetPortraitResult getPortraitResult) {
                        // Only errcode "0" counts as success. For any other code, say "3", the
                        // view gets the obtain-failed text followed directly by the server's
                        // errmsg, and getSuccess is not called.
                        if (!getPortraitResult.getErrcode().equals("0")) {
                            if (mGetPortraitView != null) {
                                mGetPortraitView.getFailed(BaseApplication.getInstance().getResources().getString(R.string.str_obtain_portrait_failed) + getPortraitResult.getErrmsg());
                            }
                            return;
                        }

                        // On success the whole result object goes to the view, which reads the
                        // portrait data from it.
                        if (mGetPortraitView != null) {
                            mGetPortraitView.getSuccess(getPortraitResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mGetPortraitView = null;
        mSigHomeModel = null;
    }
}
