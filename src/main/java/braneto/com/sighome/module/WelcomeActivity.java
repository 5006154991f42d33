/*
 * Startup screen that asks once for privacy consent, checks the app version, requests a start
 * picture for the next launch and tries an automatic login with saved credentials. It then opens
 * TabMainActivity on success or LoginActivity otherwise. If a picture from an earlier launch is
 * cached, it is shown with a skip countdown and the login result waits for that countdown;
 * otherwise the login callbacks navigate directly, a choice held in isNowStart. Three handlers
 * share message 0: mAutoHandler starts the login, timeHandler ticks the countdown and
 * mDelayHandler navigates after a WebView visit. The navigation paths share isNeedfinish, so the
 * activity finishes on the second call of any path that checks it.
 */
package braneto.com.sighome.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.manager.AppVersionManager;
import braneto.com.sighome.manager.ImageManager;
import braneto.com.sighome.module.gesture.CheckoutGestureLockActivity;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.login.present.LoginPresenter;
import braneto.com.sighome.module.login.present.impl.LoginPresenterImpl;
import braneto.com.sighome.module.login.view.LoginView;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.module.tabmain.present.GetStartPagePresenter;
import braneto.com.sighome.module.tabmain.present.impl.GetStartPagePresenterImpl;
import braneto.com.sighome.module.tabmain.view.GetStartPageView;
import braneto.com.sighome.util.DigitUtil;
import braneto.com.sighome.util.JsonUtil;
import braneto.com.sighome.widget.PrivacyDialog;

public class WelcomeActivity extends BaseActivity implements LoginView, OnAppVersionCheckedListener, GetStartPageView {
    private static final String LOG_TAG = "WelcomeActivity";

    private static final int LOCATION_CODE = 1;
    private static final int PHONE_CODE = 2;

    private boolean isneedInitServer = true;

    // 当前的启动页url
    private String currentUrl;
    /**
     * Created in FBView; released in onDestroy and when the countdown ends with no login result.
     */
    private LoginPresenter mPresenter;
    /**
     * Stays null until loginSuccess; errcode "0" counts as success everywhere it is read.
     */
    private LoginResult mLoginResult;
    private AppVersionManager appVersionManager;
    private SharedPreferences sharedPreferences;
    private String gesturePass;
    /**
     * Stored gesture pattern. When it is non-empty and gestures are enabled, a failed login at the
     * end of the countdown opens CheckoutGestureLockActivity instead of the login screen.
     */
    private String gestureKey;

    /*引导页*/
    private ImageView imageView;
    private ImageView image1;
    // 手机分辨率
    private int width;
    private int height;
    // 启动页信息
    private GetStartPageResult result;
    private final String OPEN_TIME = "0";
    private TextView jump;
    /**
     * Decremented before it is shown: starting from 3 the ticks show 2, 1 and 0 seconds, and the
     * fourth tick, about four seconds after the picture appears, navigates.
     */
    private int DELAY_TIME = 3;
    /**
     * False only while a cached picture is shown; the login callbacks then just store the result
     * and leave navigation to the countdown.
     */
    private boolean isNowStart = true;
    /**
     * Set when the picture is tapped; it stops the countdown from rescheduling and makes onResume
     * navigate on return.
     */
    private boolean isStartWebView = false;
    private String userName;
    private String userPass;
    public static boolean isDownLoad;
    public static boolean isShowPic;
    public static boolean isWelcomefinish;

    private GetStartPagePresenter startPresenter;
    /**
     * Two-step finish: each navigation path that checks this finishes only if it is already true
     * and otherwise sets it, so two such calls must happen before the activity closes.
     */
    public boolean isNeedfinish = false;
    /**
     * Set by startToLogin so that a version-check callback arriving later does not start another
     * login.
     */
    private boolean hasToLogin;
    private PrivacyDialog privacyDialog;
    /**
     * Builds the dialog once and reuses it. Agreeing stores the consent synchronously, then runs
     * the same initAfterPrivacy and doResume sequence as a start where consent was already given.
     * Declining calls AppManager.finishAllActivity.
     */
    private void creatDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(WelcomeActivity.this).builder()
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharedPreferences.edit().putBoolean("privacy", true).commit();
                            BaseApplication.getInstance().initAfterPrivacy();
                            doResume();
                        }
                    }).setNegativeButton("暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
        }
        privacyDialog.show();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before super.onCreate and setContentView, because
        // features must be requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When this is not the root activity of its task it closes at once, skipping consent,
        // login and the start picture.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        super.setContentView(R.layout.activity_welcome);
        sharedPreferences = getSharedPreferences("privacy", MODE_PRIVATE);
        // Consent is kept under key "privacy" in the "privacy" preference file; until it is true,
        // nothing beyond the dialog starts.
        if (!sharedPreferences.getBoolean("privacy", false)) {
            creatDialog();
        } else {
            BaseApplication.getInstance().initAfterPrivacy();
            doResume();
        }
    }
    /**
     * Sent only from onResume after a WebView visit. It drops its own and timeHandler's pending
     * messages, then navigates by the stored login result.
     */
    private Handler mDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDelayHandler.removeMessages(0);
            timeHandler.removeMessages(0);
            if (mLoginResult != null && mLoginResult.getErrcode().equals("0")) {
                startActivity(WelcomeActivity.this, TabMainActivity.class);
            } else {
                startActivity(WelcomeActivity.this, LoginActivity.class);
            }
            if (isNeedfinish) {
                finish();
            } else {
                isNeedfinish = true;
            }
        }
    };
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("test", "定时执行");
            DELAY_TIME--;
            if (DELAY_TIME >= 0) {
                jump.setVisibility(View.VISIBLE);
                jump.setText(DELAY_TIME + "s跳过");
                // Once the picture has opened the WebView no further tick is queued, and onResume
                // takes over navigation.
                if (!isStartWebView) {
                    timeHandler.sendEmptyMessageDelayed(0, 1000);
                }
                Log.e("test", "计数");
            } else {
                // The countdown ended before any login result arrived, so go to the login screen
                // and release the login presenter.
                if (null == mLoginResult) {
                    startToLogin();
                    mPresenter.release();
                } else {
                    if (mLoginResult.getErrcode().equals("0")) {
                        mAutoHandler.removeMessages(0);
                        timeHandler.removeMessages(0);
                        startActivity(WelcomeActivity.this, TabMainActivity.class);
                        if (isNeedfinish) {
                            finish();
                        } else {
                            isNeedfinish = true;
                        }
                    } else {
                        // Failed login: a stored gesture pattern with gestures enabled leads to
                        // the gesture check, and anything else leads to the login screen.
                        if (!TextUtils.isEmpty(gestureKey) && BaseApplication.getInstance().isGesture()) {
                            startActivity(WelcomeActivity.this, CheckoutGestureLockActivity.class);
                            back();
                        } else {
                            startToLogin();
                        }
                    }
                }
            }
        }
    };

    /**
     * Binds views and presenters, reads saved credentials and screen size, then picks one of three
     * starts. With cached start info and a cached picture, it shows the picture and starts the
     * countdown once it is drawn. With cached info but no picture, it logs in after 2000 ms. With
     * no cached info, it logs in on the next pass of the message loop (delay 0).
     */
    private void FBView() {
        imageView = (ImageView) findViewById(R.id.image);
        image1 = (ImageView) findViewById(R.id.image1);
        jump = (TextView) findViewById(R.id.tv_jump);
        startPresenter = new GetStartPagePresenterImpl(this);
        mPresenter = new LoginPresenterImpl(this);
        // Pixel size of the default display, sent later with the start-page request.
        height = getWindowManager().getDefaultDisplay().getHeight();
        width = getWindowManager().getDefaultDisplay().getWidth();
        userName = getPreferenceConfig().getString("phoneNum", "");
        userPass = getPreferenceConfig().getString("userPwd", "");
        gesturePass = getPreferenceConfig().getString("gesturePwd", "");
        gestureKey = LockPatternUtils.getLockPattern(getApplicationContext(), "gesture_key");
        Log.e("test", "开始读取照片");
        SharedPreferences sharedPreferences = getSharedPreferences("startPic", MODE_PRIVATE);
        // The start info is the JSON that getStart(GetStartPageResult) writes under "startPic";
        // the picture comes from "picContent", which ImageManager writes to the same preference
        // file.
        if (result == null && !sharedPreferences.getString("startPic", "").equals("")) {
            result = (GetStartPageResult) JsonUtil.JSONToObj(sharedPreferences.getString("startPic", ""), GetStartPageResult.class);
            // If the stored string does not parse into a result, it is used as a bare picture URL.
            if (result == null) {
                result = new GetStartPageResult();
                result.setUrl(sharedPreferences.getString("startPic", ""));
            }
            currentUrl = result.getUrl();
            String picString = sharedPreferences.getString("picContent", null);
            if (!TextUtils.isEmpty(picString)) {
                isShowPic = true;
                isNowStart = false;
                Log.e("test", "开始显示");
                // DigitUtil.BitmapString2Bytes turns the stored string into bytes, which Glide
                // decodes.
                Glide.with(WelcomeActivity.this).load(DigitUtil.BitmapString2Bytes(picString)).listener(new RequestListener<byte[], GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                        e.printStackTrace();
                        Log.e("test", "onException");
                        // The picture failed, so fall back to the no-picture flow and start the
                        // login now.
                        isNowStart = true;
                        mAutoHandler.sendEmptyMessage(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.e("test", "onResourceReady");
                        // Returning false lets Glide still hand the drawable to the target below,
                        // which starts the countdown.
                        return false;
                    }
                }).dontAnimate().into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                        super.onResourceReady(resource, anim);
                        Log.e("test", "启动定时");
                        timeHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                });
                // Tapping the picture opens a page only when the start info carries a redirect
                // URL.
                if (!TextUtils.isEmpty(result.getRedirect_url())) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(WelcomeActivity.this, WebviewActivity.class);
                            i.putExtra("url", result.getRedirect_url());
                            startActivity(i);
                            isStartWebView = true;
                            // Cancels pending messages so navigation waits until onResume sees
                            // isStartWebView.
                            mDelayHandler.removeMessages(0);
                            timeHandler.removeMessages(0);
                        }
                    });
                }
            } else {
                mAutoHandler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            mAutoHandler.sendEmptyMessageDelayed(0, 0);
        }
        // Skip button: from here on the login callbacks navigate directly. With a successful
        // result already stored it opens the main screen; otherwise it runs mAutoHandler at once.
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNowStart = true;
                timeHandler.removeMessages(0);
                mAutoHandler.removeMessages(0);
                if (mLoginResult != null && mLoginResult.getErrcode().equals("0")) {
                    startActivity(WelcomeActivity.this, TabMainActivity.class);
                    if (isNeedfinish) {
                        finish();
                    } else {
                        isNeedfinish = true;
                    }
                } else {
                    mAutoHandler.sendEmptyMessage(0);
                }
            }
        });
        Log.e("test", "onCreate()====" + System.currentTimeMillis());
    }

    private void getStart() {
        GetStartPageRequest request = new GetStartPageRequest();
        // The screen size is sent as decimal strings, e.g. 1080 becomes "1080".
        request.setScreen_width(String.valueOf(width));
        request.setScreen_height(String.valueOf(height));
        startPresenter.getStartPageAction(request);
    }
    /**
     * Logs in when both the saved phone number and password are non-empty, and otherwise opens the
     * login screen.
     */
    private Handler mAutoHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAutoHandler.removeMessages(0);
            Log.e("test", "启动登录");
            if (!userName.equals("") && !userPass.equals("")) {
                login(userName, userPass);
            }else {
                startToLogin();
            }
        }
    };
    /**
     * Clears pending login and countdown messages so they cannot navigate a second time, and marks
     * hasToLogin.
     */
    private void startToLogin(){
        mAutoHandler.removeMessages(0);
        timeHandler.removeMessages(0);
        startActivity(WelcomeActivity.this, LoginActivity.class);
        hasToLogin = true;
        if (isNeedfinish) {
            finish();
        } else {
            isNeedfinish = true;
        }
    }

    public void login(String phoneNumber, String password) {
        // In this constructor the password comes before the phone number.
        LoginRequest mLoginRequest = new LoginRequest(password, phoneNumber, true);
        mPresenter.loginAction(mLoginRequest, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the page opened by tapping the picture: navigate now, because the countdown
        // was stopped.
        if (isStartWebView) {
            mDelayHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * FBView must run first, because the version callbacks read userName and userPass and use the
     * presenters it creates.
     */
    private void doResume() {
        FBView();
        appVersionManager = new AppVersionManager(true);
        appVersionManager.checkAppVersion(this, this);
    }

    /**
     * A login request error goes to the login screen even while a cached picture is shown.
     */
    @Override
    public void showErrorMsg(String message) {
        startToLogin();
    }

    @Override
    public void loginSuccess(LoginResult result) {
        mLoginResult = result;
        // 登录失败时跳转登录页
        if (!result.getErrcode().equals("0")) {
            // A failed login navigates only when no picture is shown; otherwise the stored result
            // is left for the countdown.
            if (isNowStart){
                startToLogin();
            }
            return;
        }
        // With no picture shown, success clears pending messages and opens the main screen;
        // otherwise timeHandler reads mLoginResult when the countdown ends.
        if (isNowStart){
            mAutoHandler.removeMessages(0);
            timeHandler.removeMessages(0);
            startActivity(WelcomeActivity.this, TabMainActivity.class);
            if (isNeedfinish) {
                finish();
            } else {
                isNeedfinish = true;
            }
        } else {
            // 启动页展示中，倒计时结束后再跳转
        }
    }

    /**
     * Both version callbacks behave the same way. They request the next start picture, then log in
     * unless the login screen is already open. Without saved credentials they go to the login
     * screen only when no picture is shown, since the countdown covers that case.
     */
    @Override
    public void responseAppVersion(boolean isUpdate, AppVersionResult appVersionResult) {
        getStart();
        if (!userName.equals("") && !userPass.equals("")){
            if (!hasToLogin) {
                login(userName, userPass);
            }
        }else {
            if (isNowStart){
                startToLogin();
            }
        }
    }

    @Override
    public void responseAppVersionError() {
        getStart();
        if (!userName.equals("") && !userPass.equals("")){
            if (!hasToLogin) {
                login(userName, userPass);
            }
        }else {
            if (isNowStart){
                startToLogin();
            }
        }
    }

    /**
     * Cancels any pending mAutoHandler login. With a non-empty URL it saves the whole result as
     * JSON for the next start and loads the picture through ImageManager, which also caches its
     * bitmap under "picContent".
     */
    @Override
    public void getStart(GetStartPageResult result) {
        mAutoHandler.removeMessages(0);
        if (!TextUtils.isEmpty(result.getUrl())) {
            getSharedPreferences("startPic", MODE_PRIVATE).edit().putString("startPic", JsonUtil.objectToJson(result)).commit();
            ImageManager.getInstance().loadUrlImage(result.getUrl(), imageView, true);
        }
    }

    /**
     * The start-page request failed: unless a picture is shown, start the login flow immediately,
     * then take one step of the two-step finish.
     */
    @Override
    public void showErr(String message) {
        mAutoHandler.removeMessages(0);
        if (isNowStart){
            mAutoHandler.removeMessages(0);
            mAutoHandler.sendEmptyMessage(0);
        }
        if (isNeedfinish) {
            finish();
        }else {
            isNeedfinish = true;
        }
    }
    @Override
    protected void onDestroy() {
        // Drops queued login and countdown messages so they cannot act on the destroyed activity,
        // and releases the login presenter.
        super.onDestroy();
        if (mAutoHandler != null){
            mAutoHandler.removeMessages(0);
        }
        if (timeHandler != null){
            timeHandler.removeMessages(0);
        }
        if (null != mPresenter) {
            mPresenter.release();
        }
        Log.e(LOG_TAG, "onDestory()====" + System.currentTimeMillis());
    }


}
