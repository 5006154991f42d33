/*
 * Resets a password: resetPasswd sends the request with its MD5 to the SigHomeModel on an IO
 * thread, then hands the success result or an error to mHandler, which calls the ResetPassView.
 * Replies arriving within 250 ms of startTime are delayed by 250 ms before delivery; slower ones
 * are posted at once. mHandler is the only path from this presenter to the view.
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
import braneto.com.sighome.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.login.present.ResetPassPresenter;
import braneto.com.sighome.module.login.view.ResetPassView;
import braneto.com.sighome.util.EncryptionUtils;

public class ResetPassPresenterImpl implements ResetPassPresenter
{
    /**
     * what codes for mHandler; they only need to differ from each other, and handleMessage's
     * switch matches them.
     */
    private static final int HANDLER_RESETPASS_RESULT = 0;
    private static final int HANDLER_ERROR = 2;
    private ResetPassView mView;
    private SigHomeModel mSigHomeModel;
    /**
     * Set at the start of each resetPasswd call; if calls overlap, a later call overwrites it and
     * earlier replies are timed against the newer start.
     */
    private long startTime;

    public ResetPassPresenterImpl(ResetPassView view)
    {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetPasswd(ResetPassRequest request)
    {
        startTime = new Date().getTime();

        mSigHomeModel.resetPassAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        long time = new Date().getTime();
                        long delay = time - startTime;

                        Message message = Message.obtain();
                        message.what = HANDLER_ERROR;
                        // Example: an error after 80 ms is delayed 250 ms, reaching the view
                        // around 330 ms; an error after 300 ms is posted immediately.
                        if (delay < 250)
                        {
                            mHandler.sendMessageDelayed(message, 250);
                        } else
                        {
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void successResult(SimpleResult obj)
                    {
                        long time = new Date().getTime();
                        long delay = time - startTime;

                        Message message = Message.obtain();
                        message.what = HANDLER_RESETPASS_RESULT;
                        // The SimpleResult is carried in obj for handleMessage to cast back.
                        message.obj = obj;
                        if (delay < 250)
                        {
                            mHandler.sendMessageDelayed(message, 250);
                        } else
                        {
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Bound at construction to the constructing thread's Looper; handleMessage turns a result
     * message into resetPassSuccess and an error into the generic network error string.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case HANDLER_RESETPASS_RESULT:
                    SimpleResult resetPassResult = (SimpleResult) msg.obj;
                    mView.resetPassSuccess(resetPassResult);
                    break;
                case HANDLER_ERROR:
                    mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
            }
        }
    };
}
