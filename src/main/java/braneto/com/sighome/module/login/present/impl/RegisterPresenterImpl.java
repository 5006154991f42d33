/*
 * Drives the registration screen: it asks for a verification code, checks a submitted code, and
 * registers the user, each by calling the SigHomeModel on an IO thread and getting the reply on
 * the main thread. Code requests report back to the RegisterView directly, while validation and
 * registration replies go as Messages through mHandler, held back when they arrive under 250 ms
 * after startTime. startTime is shared state: validateVerCodeRequest sets it, and the callbacks of
 * both validateVerCodeRequest and registerUser measure against it, so registerUser's timing
 * depends on an earlier validation call.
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
import braneto.com.sighome.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.module.login.present.RegisterPresenter;
import braneto.com.sighome.module.login.view.RegisterView;
import braneto.com.sighome.util.EncryptionUtils;

public class RegisterPresenterImpl implements RegisterPresenter
{
    /**
     * The three what codes must stay distinct, since handleMessage switches on them to pick the
     * view method.
     */
    private static final int HANDLER_VALIDATE_RESULT = 0;

    private static final int HANDLER_REGISTER_RESULT = 1;

    private static final int HANDLER_ERROR = 2;

    private RegisterView mRegisterView;

    private SigHomeModel mSigHomeModel;

    /**
     * Wall-clock milliseconds when validation last started; registerUser never sets it, so there
     * it holds the last validateVerCodeRequest start, or 0 if none, which makes the delay large
     * and sends the message at once.
     */
    private long startTime;

    public RegisterPresenterImpl(RegisterView view)
    {
        this.mRegisterView = view;
        // Each presenter builds its own model instance rather than receiving one.
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void verCodeRequest(String username)
    {
        VerCodeRequest request = new VerCodeRequest(username);

        // The request's MD5 is passed to the model along with the request; subscribeOn runs the
        // call on the IO scheduler and observeOn moves callbacks to the main thread, so the view
        // is touched directly here.
        mSigHomeModel.verCodeAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<VerCodeResult>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        mRegisterView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        // On failure the view also resets its verification code state, besides
                        // showing the generic network error text.
                        mRegisterView.resetVerCode();
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void successResult(VerCodeResult result)
                    {
                        mRegisterView.verCodeSuccess(result);
                    }
                });
    }

    @Override
    public void validateVerCodeRequest(ValidateVerCodeRequest request)
    {
        // Marks the start so the callbacks can tell how fast the reply came.
        startTime = new Date().getTime();

        mSigHomeModel.validateVerCodeAction(EncryptionUtils.MD5(request), request)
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

                        // Message.obtain takes a message from the system pool; mHandler owns it
                        // once sent.
                        Message message = Message.obtain();
                        message.what = HANDLER_ERROR;
                        // A reply in under 250 ms is held back a full 250 ms more, not topped up
                        // to 250: a failure at 100 ms reaches the view about 350 ms after the
                        // start, while one at 400 ms is posted at once.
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
                        message.what = HANDLER_VALIDATE_RESULT;
                        // The result rides in obj and is cast back to SimpleResult in
                        // handleMessage.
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

    @Override
    public void registerUser(RegisterUserRequest request)
    {
        mSigHomeModel.registerUserAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        long time = new Date().getTime();
                        // startTime here is the value left by validateVerCodeRequest, since this
                        // method does not reset it.
                        long delay = time - startTime;

                        Message message = Message.obtain();
                        message.what = HANDLER_ERROR;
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
                        message.what = HANDLER_REGISTER_RESULT;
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
     * Built with the no-argument Handler constructor when the presenter is created, so it binds to
     * that thread's Looper; the switch forwards each what code to the matching view method and
     * ignores unknown codes.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case HANDLER_VALIDATE_RESULT:
                    SimpleResult validateResult = (SimpleResult) msg.obj;
                    mRegisterView.validateSuccess(validateResult);
                    break;
                case HANDLER_REGISTER_RESULT:
                    SimpleResult registerResult = (SimpleResult) msg.obj;
                    mRegisterView.registerSuccess(registerResult);
                    break;
                case HANDLER_ERROR:
                    mRegisterView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
            }
        }
    };
}
