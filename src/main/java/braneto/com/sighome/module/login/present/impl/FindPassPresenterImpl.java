/*
 * Drives password recovery by requesting a verification code for a phone number and then checking
 * the code the user enters. verCodeRequest reports success straight to the view, or on failure
 * reports the error and calls resetVerCode. validateVerCodeRequest routes its result or error
 * through mHandler so that the view hears back no sooner than 250 ms after the request started.
 */
package braneto.com.sighome.module.login.present.impl;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.login.present.FindPassPresenter;
import braneto.com.sighome.module.login.view.FindPassView;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * 找回密码
 */
public class FindPassPresenterImpl implements FindPassPresenter {
    private FindPassView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * Start time of the latest validation request in milliseconds. A second call made before the
     * first one answers overwrites it, so both responses are then timed from the later start.
     */
    private long startTime;
    /**
     * Message codes for mHandler, one for each outcome of validation.
     */
    private static final int HANDLER_VALIDATE_RESULT = 0;
    private static final int HANDLER_ERROR = 2;

    public FindPassPresenterImpl(FindPassView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void verCodeRequest(String phone) {
        VerCodeRequest verCodeRequest = new VerCodeRequest(phone);
        // The request type is fixed to "1" for every code request sent from this presenter.
        verCodeRequest.setGettype("1");
        mSigHomeModel.verCodeAction(EncryptionUtils.MD5(verCodeRequest), verCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<VerCodeResult>() {
                    @Override
                    public void successResult(VerCodeResult result) {
                        mView.verCodeSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        // On failure the view gets the network error text and is also told to
                        // reset its verification code state.
                        mView.resetVerCode();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void validateVerCodeRequest(ValidateVerCodeRequest validateVerCodeRequest) {
        startTime = new Date().getTime();
        mSigHomeModel.validateVerCodeAction(EncryptionUtils.MD5(validateVerCodeRequest), validateVerCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        long endTime = new Date().getTime();
                        long timeDifference = endTime - startTime;
                        Message msg = Message.obtain();
                        msg.what = HANDLER_ERROR;
                        // Quick failures are held back. An error arriving at 100 ms is posted with
                        // a 250 ms delay and reaches the view at about 350 ms, while one arriving
                        // at 400 ms is posted at once. Either way the view hears back at least 250
                        // ms after startTime.
                        if (timeDifference < 250) {
                            mHandler.sendMessageDelayed(msg, 250);
                        } else {
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        long endTime = new Date().getTime();
                        long timeDifference = endTime - startTime;
                        Message msg = Message.obtain();
                        msg.what = HANDLER_VALIDATE_RESULT;
                        // The result travels in msg.obj and is cast back to SimpleResult in
                        // handleMessage; the same 250 ms rule as the error path decides the delay.
                        msg.obj = result;
                        if (timeDifference < 250) {
                            mHandler.sendMessageDelayed(msg, 250);
                        } else {
                            mHandler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter, which must have one, as the main thread does. All view calls for validation run
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_VALIDATE_RESULT:
                    SimpleResult result = (SimpleResult) msg.obj;
                    mView.validateSuccess(result);
                    break;
                case HANDLER_ERROR:
                    mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
                default:
                    break;
            }
        }
    };
}
