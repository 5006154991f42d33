/*
 * Uploads a new portrait and turns the server's reply into a success or failure message for the
 * view. changePortraitAction signs the request, subscribes on the IO scheduler and observes on the
 * main thread. onNext hands the reply to handlerChangePortraitResult, which checks the error code.
 * release drops the view and model, so it must follow the last upload call.
 */
package braneto.com.sighome.module.tabmain.present.impl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.module.tabmain.present.ChangePortraitPresenter;
import braneto.com.sighome.module.tabmain.view.ChangePortraitView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * <p>
 * description：上传头像业务逻辑
 */
public class ChangePortraitPresenterImpl implements ChangePortraitPresenter {
    private SigHomeModel mSigHomeModel;
    private ChangePortraitView mChangePortraitView;
    private ChangePortraitRequest mChangePortraitRequest;

    private static final int HANDLER_UPLOAD_RESULT = 0;
    private static final int HANDLER_UPLOAD_ERROR = 1;
    private static final long DELAY_TIME = 60 * 1000;

    public ChangePortraitPresenterImpl(ChangePortraitView view) {
        this.mChangePortraitView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * With this constructor no view is set, so the upload still runs but every outcome is dropped
     * by the null checks.
     */
    public ChangePortraitPresenterImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void changePortraitAction(ChangePortraitRequest request) {
        mChangePortraitRequest = request;
        String sign = EncryptionUtils.MD5(request);
        Observable<SimpleResult> mObservable = mSigHomeModel.changePortraitAction(sign, request);
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures reach onError rather than onNext and show the generic
                    // network message, not the server's errmsg.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mChangePortraitView != null) {
                            mChangePortraitView.uploadingError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onNext(SimpleResult simpleResult) {
                        handlerChangePortraitResult(simpleResult);
                    }
                });
    }

    /**
     * An errcode of exactly "0" means success. Any other code, for example "5", yields the
     * upload-failed text with the server's errmsg appended directly after it, and the success
     * message is not sent.
     */
    private void handlerChangePortraitResult(SimpleResult result) {
        if (!result.getErrcode().equals("0")) {
            if (mChangePortraitView != null) {
                mChangePortraitView.uploadingError(BaseApplication.getInstance().getResources().getString(R.string.str_upload_head_photo_failed) + result.getErrmsg());
            }
            return;
        }
        if (mChangePortraitView != null) {
            mChangePortraitView.uploadingSuccess(BaseApplication.getInstance().getResources().getString(R.string.str_upload_head_photo_success));
        }
    }

    /**
     * Call only after the last upload: the model is nulled here, and late callbacks skip the now
     * null view.
     */
    @Override
    public void release() {
        mChangePortraitView = null;
        mSigHomeModel = null;
    }

}
