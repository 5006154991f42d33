/*
 * Runs the sign-in screen: it clears the app's user, session and phone values, pre-fills saved
 * credentials, validates the inputs, and hands a request carrying a SHA-256 password hash to a
 * LoginPresenter. The presenter is built with this activity as its LoginView, whose loginSuccess
 * and showErrorMsg methods handle the outcome: success moves on to the gesture-reset screen or the
 * main tabs, and failure shows a toast and clears any saved gesture pattern. A global-layout
 * listener guesses when the soft keyboard is open and runs paired animations that collapse or
 * restore the logo. The user and password fields are shared between the text watchers, validation
 * and the request builder.
 */
package braneto.com.sighome.module.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityLoginBinding;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.module.gesture.ResetGestureActivity;
import braneto.com.sighome.module.login.present.LoginPresenter;
import braneto.com.sighome.module.login.present.impl.LoginPresenterImpl;
import braneto.com.sighome.module.login.view.LoginView;
import braneto.com.sighome.module.popupwindow.ServerChoosePopWindow;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {
    private static final String TAG = "LoginActivity";
    /**
     * Duration in milliseconds of both the logo hide and logo show animations.
     */
    private static long ANIMA_TIME = 250L;
    private static final int REGISTER_REQUEST_CODE = 0x1;
    private static final int LOADING_DELAY = 0;
    private ImageView logoImage;
    private LoginButton loginButton;
    private WholeEditText userName;
    private PassEditText userPass;
    private TextView register, forgetPass, tv_user_agreement;
    private RelativeLayout root_layout;
    CheckBox checkBox;

    private String user;
    private String password;
    private LoginRequest loginRequest = new LoginRequest();
    private FrameLayout ll_edit;
    /**
     * The logo's natural measured height, which is also how far the edit area slides up while the
     * keyboard is open.
     */
    private int imageHeight = 0;
    /**
     * True while the keyboard is judged to be open. It lets each change of state trigger one
     * animation, even though layout callbacks fire many times.
     */
    private boolean isShown = false;
    private LoginPresenter mPresenter;
    private CustomToast mToast;
    /**
     * Set in onCreate when the launching intent carries any "isGesture" extra, whatever its value.
     * It sends a successful login to ResetGestureActivity.
     */
    private boolean isGesture = false;
    ActivityLoginBinding mDatabinding;
    private ServerChoosePopWindow addPopWindow;
    /**
     * Mirrors the user-agreement checkbox; changeUserInfo refuses to log in while it is false.
     */
    boolean isSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the user id, session id and phone on the application object, so no earlier
        // session's values survive on the login screen.
        BaseApplication.getInstance().setUserId("");
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setPhone("");
        mDatabinding = DataBindingUtil.setContentView(this , R.layout.activity_login);
        mPresenter = new LoginPresenterImpl(this);
        if (getIntent().getStringExtra("isGesture") != null) {
            isGesture = true;
        }
        // Pre-fills the account from the saved "phoneNum" preference and the password from
        // "showpasswd"; each falls back to an empty string when nothing is stored.
        user = BaseApplication.getInstance().getPreferenceConfig().getString("phoneNum", "");
        userName.setText(user);
        password = BaseApplication.getInstance().getPreferenceConfig().getString("showpasswd", "");
        userPass.setText(password);
        mDatabinding.tvServerChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServerChoose();
            }
        });

        addPopWindow = new ServerChoosePopWindow(LoginActivity.this);
    }
    private void showServerChoose(){
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ChooseServerActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the window back to full opacity and adds the dim-behind flag. setAttributes is needed
     * because changing lp alone does not update the window.
     */
    private void recoveryAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Does not call super, so pressing back never just finishes this activity; it calls
     * exitApp(false) on the application instead.
     */
    @Override
    public void onBackPressed() {
        BaseApplication.getInstance().exitApp(false);
    }

    @Override
    protected void initView() {
        logoImage = findViewById(R.id.img_logo);
        userName = findViewById(R.id.wet_user);
        userPass = findViewById(R.id.wet_pass);
        loginButton = findViewById(R.id.btn_login);
        register = findViewById(R.id.btn_register);
        forgetPass = findViewById(R.id.btn_forget_pwd);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_user_agreement.setOnClickListener(this);
        checkBox = findViewById(R.id.btn_choose_all);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelected = isChecked;
            }
        });

        ll_edit = findViewById(R.id.ll_edit);
        root_layout = findViewById(R.id.root_layout);
        // An UNSPECIFIED spec with size 0 lets the logo report its natural height before layout.
        // That height is the distance used by hideLogo and showLogo.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        logoImage.measure(w, h);
        imageHeight = logoImage.getMeasuredHeight();
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect localRect = new Rect();
                        LoginActivity.this.root_layout
                                .getWindowVisibleDisplayFrame(localRect);
                        // The part of the screen hidden below the visible display frame. For
                        // example, a root height of 1920 with a visible bottom of 1100 gives 820,
                        // which is above 300 and counts as keyboard open; a value near 0 counts as
                        // closed.
                        int rootInvisibleHeight = LoginActivity.this.root_layout
                                .getRootView().getHeight() - localRect.bottom;

                        Log.i("tag", "最外层的高度"
                                + LoginActivity.this.root_layout.getRootView()
                                .getHeight());
                        Log.i("tag", "rootInvisibleHeight"
                                + rootInvisibleHeight);

                        // more than 300px hidden means the soft keyboard is up
                        if (rootInvisibleHeight > 300) {
                            if (!isShown) {
                                hideLogo();
                            }
                            isShown = true;
                        } else {
                            if (isShown) {
                                showLogo();
                                isShown = false;
                            }
                        }
                    }
                });
    }

    @Override
    protected void registerListener() {
        register.setOnClickListener(this);
        forgetPass.setOnClickListener(this);
        changeText();
        loginButton.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                if (changeUserInfo()) {
                    // If the entered account differs from the stored "userName" preference, the
                    // saved gesture pattern is set to empty and the gesture flag is turned off
                    // before the request goes out.
                    if (!userName.getText().equals(getPreferenceConfig().getString("userName", ""))) {
                        LockPatternUtils.saveLockPattern(LoginActivity.this, "gesture_key", "");
                        BaseApplication.getInstance().setGesture(false);
                    }
                    loginRetrofit();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from RegisterActivity carries "username" and "passwd". These replace
        // the field values and a login starts straight away, with the button put into its loading
        // animation.
        if (resultCode == RESULT_OK && requestCode == REGISTER_REQUEST_CODE) {
            user = data.getStringExtra("username");
            password = data.getStringExtra("passwd");
            loginRetrofit();
            loginButton.isLoading = true;
            loginButton.startClickAnim();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_forget_pwd:
                intent = new Intent(LoginActivity.this
                        , FindPassActivity.class);
                // The phone number is passed on only when the trimmed account text is a valid
                // phone number. The untrimmed text is what gets sent.
                if (StringUtils.isPhoneNumberValid(userName.getText().toString().trim())) {
                    intent.putExtra("phone", userName.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.btn_register:
                intent = new Intent(LoginActivity.this,
                        RegisterActivity.class);
                startActivityForResult(intent, REGISTER_REQUEST_CODE);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent();
                intent.setClass(this , WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both watchers apply the same rule: the button is switched to pressed only when both fields
     * are non-empty. Each watcher rereads the other field, which also refreshes the shared user or
     * password value.
     */
    private void changeText() {
        userName.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                password = userPass.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(password)) {
                    loginButton.pressed();
                } else {
                    loginButton.unPressed();
                }
            }
        });
        userPass.setTextChangedListener(new PassEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                user = userName.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(user)) {
                    loginButton.pressed();
                } else {
                    loginButton.unPressed();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the server name here rather than in onCreate refreshes the label each time the
        // screen returns to the foreground, for example after ChooseServerActivity closes. An
        // empty name leaves the default label and its drawables unchanged.
        String serverText = BaseApplication.getInstance().getCurrentConfig().getString("server_name" , "");
        if(!TextUtils.isEmpty(serverText)){
            mDatabinding.tvServerChoose.setText(serverText);
            mDatabinding.tvServerChoose.setCompoundDrawables(null , null , null , null);
        }
    }

    /**
     * Sends the SHA-256 hash of password, never the plain text. Callers must set user and password
     * first: changeUserInfo does this from the fields, and onActivityResult does it from the
     * registration result.
     */
    public void loginRetrofit() {
        loginRequest = new LoginRequest(EncryptionUtils.SHA256(password), user, false);
        mPresenter.loginAction(loginRequest, true);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty account, invalid
     * phone number, empty password, then the unchecked agreement. isLoading is cleared first and
     * set true only when every check passes.
     */
    public boolean changeUserInfo() {
        loginButton.isLoading = false;
        user = userName.getText();
        password = userPass.getText();
        if (StringUtils.delSpace(user).equals("")) {
            showToast(getResources().getString(R.string.str_user_name_empty));
            return false;
        } else if (!StringUtils.isPhoneNumberValid(user)) {
            showToast(getResources().getString(R.string.str_user_name_valid));
            return false;
        } else if (StringUtils.delSpace(password).equals("")) {
            showToast(getResources().getString(R.string.str_user_pass_empty));
            return false;
        }else if(!isSelected){
            showToast("登录前需要先同意用户协议");
            return false;
        }
        loginButton.isLoading = true;
        return true;
    }

    /**
     * Slides the edit area up by imageHeight while shrinking the logo to zero scale, all over
     * ANIMA_TIME. The logo is made INVISIBLE only at the end, so it stays visible while it
     * shrinks.
     */
    private void hideLogo() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorLogo = ObjectAnimator.ofFloat(ll_edit, "translationY", 0, -imageHeight);
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.playTogether(animatorLogo,
                ObjectAnimator.ofFloat(logoImage, "scaleX", 1.0F, 0.0F),
                ObjectAnimator.ofFloat(logoImage, "scaleY", 1.0F, 0.0F));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                loginButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT < 14) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_edit.getLayoutParams();
                    // Below API 14 the layout itself is moved by adjusting the top margin.
                    params.topMargin -= imageHeight;
                    ll_edit.setLayoutParams(params);
                    ll_edit.clearAnimation();
                }
                logoImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Mirror of hideLogo: the edit area slides from -imageHeight back to 0 while the logo grows
     * from zero to full scale. The logo is made visible at the start, so the growth can be seen.
     */
    private void showLogo() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorLogo = ObjectAnimator.ofFloat(ll_edit, "translationY", -imageHeight, 0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logoImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT < 14) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_edit.getLayoutParams();
                    params.topMargin -= imageHeight;
                    ll_edit.setLayoutParams(params);
                    ll_edit.clearAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(animatorLogo,
                ObjectAnimator.ofFloat(logoImage, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(logoImage, "scaleY", 0.0F, 1.0F));
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The button reset is wrapped so that a failure there cannot stop the message from being
        // shown.
        try {
            loginButton.resetButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One toast is created lazily and reused, so repeated errors update the same toast rather
        // than creating new ones.
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        // Any errcode other than "0" counts as failure: the server's errmsg is shown, and the
        // stored gesture pattern and gesture flag are cleared.
        if (!loginResult.getErrcode().equals("0")) {
            showErrorMsg(loginResult.getErrmsg());
            LockPatternUtils.saveLockPattern(LoginActivity.this, "gesture_key", "");
            BaseApplication.getInstance().setGesture(false);
        } else {

            if (isGesture) {
                startActivity(this, ResetGestureActivity.class);
                finish();
            } else {
                // On a normal login the "showpasswd" preference is cleared, so the password is not
                // pre-filled next time. Each branch calls finish so back does not return to this
                // screen.
                BaseApplication.getInstance().getPreferenceConfig().
                        setString("showpasswd", "");
                startActivity(this, TabMainActivity.class);
                finish();
            }
        }
    }
}
