/*
 * Logs a user in and, after a successful login, registers a push token with the server.
 * loginAction sends the request on an IO thread; on the main thread a failure may raise a network
 * dialog through AppManager. Both failures and results are posted through mHandler so they reach
 * the view no sooner than 250 ms after the request started. handlerLoginResult stores session and
 * account data in BaseApplication and its preferences, then calls setPushKoen, which retries
 * through the same handler every minute until the server answers with errcode "0". The no-argument
 * constructor leaves the view null, and every view call checks for that.
 */
package braneto.com.sighome.module.login.present.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.entity.AbnormalLoginEntity;
import braneto.com.sighome.http.model.SigHomeModel;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.http.remote.CustomSubscriber;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.login.present.LoginPresenter;
import braneto.com.sighome.module.login.view.LoginView;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.util.NetWorkUtil;

/**
 * 登录
 */
public class LoginPresenterImpl implements LoginPresenter {
    private SigHomeModel mSigHomeModel;
    private LoginView mLoginView;

    /**
     * Kept from the last loginAction so that handlerLoginResult can save the password that was
     * sent; loginAction sets it before any result can be handled.
     */
    private LoginRequest mLoginRequest;
    /**
     * Push token, filled from the application alias on the first setPushKoen call while it is
     * empty and reused by every retry after that.
     */
    private String mToken;
    private long startTime;
    private static final int HANDLER_LOGIN_RESULT = 0;
    private static final int HANDLER_TOKEN = 1;
    private static final int HANDLER_LOGIN_ERROR = 2;
    /**
     * 60 000 ms between push token retries.
     */
    private static final long DELAY_TIME = 1000 * 60;

    public LoginPresenterImpl(LoginView loginView) {
        this.mLoginView = loginView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    public LoginPresenterImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void loginAction(LoginRequest loginRequest, boolean checkNetWork) {
        // ping() is called before the request is sent, and onError later reads
        // NetWorkUtil.pingResult when checkNetWork is true.
        if (checkNetWork) {
            NetWorkUtil.ping();
        }
        mLoginRequest = loginRequest;
        startTime = new Date().getTime();
        String md5 = EncryptionUtils.MD5(loginRequest);
        mSigHomeModel.loginAction(md5, loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<LoginResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dialog choice, made only when checkNetWork is true. Connected on Wi-Fi
                        // with pingResult true gives offlineDailog, connected on Wi-Fi with
                        // pingResult false gives changeNetDailog, connected on another network
                        // gives offlineDailog, and no connection gives openNetDailog. With
                        // checkNetWork false no dialog is shown and only the error message
                        // follows.
                        if (checkNetWork && NetWorkUtil.isConnectedNetwork()) {
                            if (NetWorkUtil.isCurrentWifi()) {
                                if (NetWorkUtil.pingResult) {
                                    AppManager.getAppManager().offlineDailog();
                                } else {
                                    AppManager.getAppManager().changeNetDailog();
                                }
                            } else {
                                AppManager.getAppManager().offlineDailog();
                            }
                        } else if (checkNetWork && !NetWorkUtil.isConnectedNetwork()) {
                            AppManager.getAppManager().openNetDailog();
                        }
                        e.printStackTrace();
                        long endTime = new Date().getTime();
                        long timeDifference = endTime - startTime;
                        Message msg = Message.obtain();
                        msg.what = HANDLER_LOGIN_ERROR;
                        // A failure arriving at 80 ms is posted with a 250 ms delay and reaches
                        // the view at about 330 ms; one arriving at 300 ms is posted at once.
                        if (timeDifference < 250) {
                            mHandler.sendMessageDelayed(msg, 250);
                        } else {
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void successResult(LoginResult result) {
                        // Errcode "102" or "17" ends the login here. The loading dialog of the
                        // current activity, cast to BaseActivity, is dismissed and the offline
                        // dialog is shown. Nothing is posted, so the view gets no loginSuccess and
                        // no session is stored.
                        if (result.getErrcode().equals("102") || result.getErrcode().equals("17")) {
                            ((BaseActivity) AppManager.getAppManager().currentActivity()).dismissLoadingDialog();
                            AppManager.getAppManager().offlineDailog();
                            return;
                        }
                        long endTime = new Date().getTime();
                        long timeDifference = endTime - startTime;
                        Message msg = Message.obtain();
                        msg.what = HANDLER_LOGIN_RESULT;
                        msg.obj = result;
                        if (timeDifference < 250) {
                            mHandler.sendMessageDelayed(msg, 250);
                        } else {
                            mHandler.sendMessage(msg);
                        }
                        //实现登录异常功能，登录时登录返回的数据含有json对象abnormal
                        if (result.getAbnormal() != null) {
                            // The abnormal bean is placed on TabMainActivity right away, while the
                            // message posted above may still be waiting in the handler queue.
                            TabMainActivity.mAbnormalBean = result.getAbnormal();
                        }
                    }
                });
    }

    private void setPushKoen() {
        // A null or empty token falls back to the application alias.
        if (TextUtils.isEmpty(mToken)) {
            mToken = BaseApplication.getInstance().getAlias();
        }
        PushTokenRequest pushTokenRequest = new PushTokenRequest(mToken);
        mSigHomeModel.pushTokenSetAction(EncryptionUtils.MD5(pushTokenRequest), pushTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call schedules another attempt one minute later through
                        // HANDLER_TOKEN; with no retry limit, this repeats until a call succeeds.
                        mHandler.sendEmptyMessageDelayed(HANDLER_TOKEN, DELAY_TIME);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (!result.getErrcode().equals("0")) {
                            mHandler.sendEmptyMessageDelayed(HANDLER_TOKEN, DELAY_TIME);
                            return;
                        }
                        // The token is saved and set as the JPush alias only after errcode "0".
                        BaseApplication.getInstance().getPreferenceConfig().setString("PushToken", mToken);
                        JPushInterface.setAlias(BaseApplication.getInstance(), mToken, null);
                    }
                });
    }

    /**
     * Like any Handler built without a Looper, it runs on the thread that constructed the
     * presenter. It handles the login result, push token retries and login errors; the error case
     * only shows the network exception string.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_LOGIN_RESULT:
                    LoginResult result = (LoginResult) msg.obj;
                    handlerLoginResult(result);
                    break;
                case HANDLER_TOKEN:
                    setPushKoen();
                    break;
                case HANDLER_LOGIN_ERROR:
                    if (mLoginView != null)
                        mLoginView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    break;
                default:
                    break;
            }
        }
    };

    private void handlerLoginResult(LoginResult result) {
        // Any errcode other than "0" is still passed to loginSuccess so the view can react to it;
        // nothing is stored in that case.
        if (!result.getErrcode().equals("0")) {
            if (mLoginView != null) mLoginView.loginSuccess(result);
            return;
        }
        // Abnormal login details are copied into an AbnormalLoginEntity on BaseApplication, in
        // addition to the bean set on TabMainActivity in successResult.
        if (result.getAbnormal() != null) {
            AbnormalLoginEntity entity = new AbnormalLoginEntity();
            entity.setAbnormalDevice(result.getAbnormal().getModel_code());
            entity.setAbnormalTime(result.getAbnormal().getLogin_time());
            BaseApplication.getInstance().setAbnormalLoginEntity(entity);
        }
        // Session and account data are stored before the view's loginSuccess runs, so they are
        // already in place when it does.
        BaseApplication.getInstance().setSessionId(result.getSessionid());
        BaseApplication.getInstance().setUserId(result.getUsrid());
        BaseApplication.getInstance().getUserHead(result.getIconid());
        BaseApplication.getInstance().setPhone(result.getPhone());
        BaseApplication.getInstance().getPreferenceConfig().setString("userName", result.getUsrname());
        // The password comes from the request, not from the result, and is saved under both
        // userPwd and gesturePwd.
        BaseApplication.getInstance().getPreferenceConfig().setString("userPwd", mLoginRequest.getPasswd());
        BaseApplication.getInstance().getPreferenceConfig().setString("gesturePwd", mLoginRequest.getPasswd());
        BaseApplication.getInstance().getPreferenceConfig().setString("phoneNum", result.getPhone());
        // Starts the first push token attempt; any retries are scheduled by its own callbacks.
        setPushKoen();
        if (mLoginView != null)
            mLoginView.loginSuccess(result);
    }

    @Override
    public void release() {
        // Only the view is dropped. Pending handler messages and push token retries keep running,
        // and the paths that touch the view skip it while it is null.
        this.mLoginView = null;
    }
}
