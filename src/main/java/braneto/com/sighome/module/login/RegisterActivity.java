/*
 * Runs the phone-number registration screen, where the user enters a phone, an SMS verification
 * code and a password. The verify button checks the phone, registers an SMS receiver and asks
 * RegisterPresenter for a code; an errcode of "0" in verCodeSuccess starts a countdown on that
 * button. Submitting checks the phone, the code format and the agreement checkbox, then asks the
 * presenter to validate the code. Only an errcode of "0" in validateSuccess leads to
 * requestRegister, and an errcode of "0" in registerSuccess opens a dialog that finishes with the
 * phone and password as the result. A global-layout listener animates the logo away and back as
 * the soft keyboard opens and closes, and the phone, verCode and pass fields are re-read from the
 * inputs before each step uses them.
 */
package braneto.com.sighome.module.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.listener.SmsMessageListener;
import braneto.com.sighome.module.login.present.RegisterPresenter;
import braneto.com.sighome.module.login.present.impl.RegisterPresenterImpl;
import braneto.com.sighome.module.login.view.RegisterView;
import braneto.com.sighome.receiver.SmsCodeReceiver;
import braneto.com.sighome.util.AdvancedCountdownTimer;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.ValideCodeText;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * @typeClass :注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView, SmsMessageListener {

    /**
     * verCodeSuccess treats this server errcode as a phone that is already registered and shows it
     * in a dialog rather than a toast.
     */
    private static final String PHONE_REGISTERED = "3";
    /**
     * Duration in milliseconds of each logo hide or show animation set.
     */
    private static long ANIMA_TIME = 250;
    /**
     * Message what code that handler acts on to show the success dialog.
     */
    private static final int LOADING_DELAY = 0;
    /**
     * Total and step passed to countdownTimer.setMills when a code request succeeds.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private WholeEditText phoneText;
    private PassEditText passText;
    private TextView tv_user_agreement;
    private ValideCodeText verifyText;
    private LoginButton registerButton;
    CheckBox checkBox;
    private VerifyButton verifyButton;
    private TextView loginText;               //已有帐号去登录
    private FrameLayout ll_edit;
    private RegisterPresenter mPresenter;
    private CustomToast mToast;
    private String phone;                   //手机号
    private String verCode;                 //验证码
    private String pass;                    //密码
    private SmsCodeReceiver codeReceiver;   //接收短信广播
    private ImageView logoImage;
    /**
     * Natural logo height in pixels, measured once in initView; ll_edit slides up by this amount
     * when the logo hides.
     */
    private int imageHeight = 0;
    private RelativeLayout root_layout;
    /**
     * Records whether the keyboard was open on the last layout pass, so the hide and show
     * animations run only on a change, not on every layout callback.
     */
    private boolean isShown = false;
    private AlertDialog errorDialog;
    private AlertDialog successDialog;
    private AdvancedCountdownTimer countdownTimer;
    /**
     * Mirrors the checkbox and is written only when its checked state changes; submit is refused
     * while this is false.
     */
    boolean isSelected;//是否同意注册协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The presenter is given this activity as its RegisterView, the interface whose callbacks
        // verCodeSuccess, validateSuccess and registerSuccess are implemented below.
        mPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void initView() {
        passText = (PassEditText) findViewById(R.id.wet_pass);
        phoneText = (WholeEditText) findViewById(R.id.wet_phone);
        verifyText = (ValideCodeText) findViewById(R.id.wet_verify);
        verifyButton = (VerifyButton) findViewById(R.id.btn_verify);

        loginText = (TextView) findViewById(R.id.tv_login);
        registerButton = (LoginButton) findViewById(R.id.btn_register);
        logoImage = (ImageView) findViewById(R.id.img_logo);

        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
        checkBox = (CheckBox) findViewById(R.id.btn_choose_all);
        // Keeps isSelected in step with the agreement checkbox so the submit handler can read it
        // without touching the view.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelected = isChecked;
            }
        });
        // Clears the button's loading flag so it starts idle.
        registerButton.isLoading = false;
        // The text listeners are attached only after all three inputs are looked up, because each
        // listener reads the other two inputs.
        changeText();

        ll_edit = (FrameLayout) findViewById(R.id.ll_edit);
        root_layout = (RelativeLayout) findViewById(R.id.root_layout);
        // Unspecified specs with size 0 let the logo report its natural height before layout has
        // run, so imageHeight is ready before the first keyboard change.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        logoImage.measure(w, h);
        imageHeight = logoImage.getMeasuredHeight();

        //获取屏幕高度
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这里的rect.bottom表示当前可见状态下 整个布局最底部的位置
                Rect rect = new Rect();
                //由此可知，软键盘的高度 = 整个布局最底部位置 - 当前可见状态下最底部位置
                root_layout.getWindowVisibleDisplayFrame(rect);

                // The height hidden below the visible frame. For example, a 2000 px root with
                // rect.bottom at 1200 gives 800, which is above 300, so the keyboard counts as
                // open.
                int rootInvisibleHeight = root_layout.getRootView().getHeight() - rect.bottom;
                Log.i("tag", "最外层的高度" + root_layout.getRootView().getHeight());
                Log.i("tag", "rootInvisibleHeight" + rootInvisibleHeight);


                // A hidden height of 300 px or less counts as closed. isShown makes each branch
                // animate only on a transition.
                if (rootInvisibleHeight > 300) {//软键盘弹出的时候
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

        // Drives the verify button's label after a code is sent; it is started in verCodeSuccess.
        countdownTimer = new AdvancedCountdownTimer() {
            @Override
            public void onTick(int currentSeconds, int totalSeconds) {
                // Each tick writes, for example, "(42s)" in front of the get-code label and passes
                // false to setButtonText.
                verifyButton.setButtonText(("(" + currentSeconds + "s)") + getResources().getString(R.string.str_get_code), false);
            }

            @Override
            public void onFinish() {
                // When the count ends, the verify button is reset so that a new code can be
                // requested.
                resetVerCode();
            }
        };
    }

    /**
     * Each of the three listeners re-reads the other two inputs and calls pressed() only when all
     * three are non-empty, so the button reflects the combined state whichever field changed. As a
     * side effect, the shared phone, verCode and pass fields are refreshed.
     */
    public void changeText() {

        phoneText.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                verCode = verifyText.getText();
                pass = passText.getText();
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(verCode) || TextUtils.isEmpty(pass)) {
                    registerButton.unPressed();
                } else {
                    registerButton.pressed();
                }
            }
        });

        verifyText.setTextChangedListener(new ValideCodeText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                phone = phoneText.getText();
                pass = passText.getText();
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass)) {
                    registerButton.unPressed();
                } else {
                    registerButton.pressed();
                }
            }
        });

        passText.setTextChangedListener(new PassEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                phone = phoneText.getText();
                verCode = verifyText.getText();
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(verCode)) {
                    registerButton.unPressed();
                } else {
                    registerButton.pressed();
                }
            }
        });


    }

    @Override
    protected void registerListener() {
        verifyButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        // The checks run in order: phone, then code (non-blank and numeric), then agreement. The
        // first failure shows a message, resets the button and stops.
        registerButton.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                phone = phoneText.getText();
                verCode = verifyText.getText();
                pass = passText.getText();
                if (!StringUtils.isPhoneValid(phone)) {
                    showErrorMsg(getResources().getString(R.string.str_user_name_valid));
                    registerButton.resetButton();
                    return;
                } else if (StringUtils.isBlank(verCode) || !StringUtils.isNumeric(verCode)) {
                    showErrorMsg(getResources().getString(R.string.str_ver_code_format_error));
                    registerButton.resetButton();
                    return;
                } else if (!isSelected) {
                    showErrorMsg("注册前需要先同意用户协议");
                    registerButton.resetButton();
                    return;
                }

                // Registration waits for validateSuccess; this step only starts the code check.
                validateCode();
            }
        });
    }

    /**
     * Shows a loading dialog that validateSuccess or showErrorMsg later dismisses.
     */
    private void validateCode() {
        showLoadingMessage("", true);
        ValidateVerCodeRequest validateVerCodeRequest = new ValidateVerCodeRequest(phone, verCode);
        mPresenter.validateVerCodeRequest(validateVerCodeRequest);

    }


    /**
     * Runs the full set of field checks, including the password's emptiness and the
     * isNumericAndChar rule, and toasts the first one that fails. If all pass, it sets the loading
     * flag and posts LOADING_DELAY after 2000 ms, which makes handler show the success dialog.
     */
    public void showToast() {
        registerButton.isLoading = false;

        phone = phoneText.getText();
        verCode = verifyText.getText();
        pass = passText.getText();
        if (StringUtils.delSpace(phone).equals("")) {
            showToast(getResources().getString(R.string.str_user_name_empty));
            return;
        }
        if (!StringUtils.isPhoneValid(phone)) {
            showToast(getResources().getString(R.string.str_user_name_valid));
            return;
        }
        if (StringUtils.delSpace(verCode).equals("")) {
            showToast(getResources().getString(R.string.str_ver_code));
            return;
        }
        if (!StringUtils.isNumeric(verCode)) {
            showToast(getResources().getString(R.string.str_ver_code_valid));
            return;
        }
        if (StringUtils.delSpace(pass).equals("")) {
            showToast(getResources().getString(R.string.str_user_pass_empty));
            return;
        }
        if (!StringUtils.isNumericAndChar(pass)) {
            showToast(getResources().getString(R.string.str_pass_format_error));
            return;
        }

        if (!StringUtils.delSpace(phone).equals("") && !StringUtils.delSpace(verCode).equals("") && !StringUtils.delSpace(pass).equals("")) {
            registerButton.isLoading = true;
            handler.sendEmptyMessageDelayed(LOADING_DELAY, 2000);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify://获取验证码
                // The animation starts before validation, so an invalid phone has to reset the
                // button.
                verifyButton.startAnima();
                phone = phoneText.getText();
                if (!StringUtils.isPhoneValid(phone)) {
                    showErrorMsg(getResources().getString(R.string.str_user_name_valid));
                    verifyButton.resetButton();
                    return;
                }
                // The receiver is registered before the request is sent, so an SMS that arrives
                // quickly is still caught.
                registerSMSBoardcast();
                requestVerCode();
                break;
            case R.id.tv_login:
                Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.tv_user_agreement:
                Intent agreementIntent = new Intent();
                agreementIntent.setClass(RegisterActivity.this, WebViewActivity.class);
                startActivity(agreementIntent);
                break;
        }
    }

    /**
     * 注册短信广播监听
     */
    private void registerSMSBoardcast() {
        // Asks for RECEIVE_SMS and READ_SMS, and registration continues without waiting for the
        // user's answer.
        checkpermission();
        // Reuses an existing receiver object; onReceived and onDestroy set it to null after
        // unregistering it.
        if (codeReceiver == null) {
            codeReceiver = new SmsCodeReceiver(this);
        }
        // 接收广播的类型
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        // 注册广播接收者
        registerReceiver(codeReceiver, filter);

    }

    /**
     * 6.0以上手机需要动态注册读取短信权限
     */
    private void checkpermission() {
        // Runtime permission requests apply only from API 23 (M) onward; the request code passed
        // is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(RegisterActivity.this,
                        new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver exists only after a code request and is cleared once a code
        // arrives.
        if (codeReceiver != null) {
            unregisterReceiver(codeReceiver);
        }
        codeReceiver = null;
    }

    private void requestVerCode() {
        // The reply is handled in verCodeSuccess.
        mPresenter.verCodeRequest(phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 动画隐藏图片
     */
    private void hideLogo() {
        // Slides ll_edit up by imageHeight while shrinking the logo to zero on both axes over
        // ANIMA_TIME, then makes the logo invisible at the end so it takes no touches.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationMeters = ObjectAnimator.ofFloat(ll_edit, "translationY", 0, -imageHeight);
        ObjectAnimator scaleMetersX = ObjectAnimator.ofFloat(logoImage, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleMetersY = ObjectAnimator.ofFloat(logoImage, "scaleY", 1.0f, 0.0f);
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.playTogether(translationMeters, scaleMetersX, scaleMetersY);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                registerButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT < 14) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_edit.getLayoutParams();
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
     * 动画显示图片
     */
    private void showLogo() {
        // The reverse of hideLogo: the logo becomes visible at the start and grows back to full
        // size while ll_edit slides from -imageHeight back to 0.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationMeters = ObjectAnimator.ofFloat(ll_edit, "translationY", -imageHeight, 0);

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
        ObjectAnimator scaleMetersX = ObjectAnimator.ofFloat(logoImage, "scaleX", 0f, 1.0f);
        ObjectAnimator scaleMetersY = ObjectAnimator.ofFloat(logoImage, "scaleY", 0f, 1.0f);
        animatorSet.playTogether(translationMeters, scaleMetersX, scaleMetersY);
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.start();
    }

    /**
     * Acts only on LOADING_DELAY messages, which showToast posts after 2000 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOADING_DELAY) {
                showSuccessDialog(getResources().getString(R.string.str_register_success));
            }
        }
    };

    /**
     * The dialog is built on the first call and reused; later calls only show it again with the
     * message it was first built with.
     */
    private void showSuccessDialog(String content) {
        if (successDialog == null) {
            successDialog = new AlertDialog(RegisterActivity.this).builder()
                    .setMsg(content)
                    .setCanceltext(getResources().getString(R.string.str_login), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Returns phone and pass under "username" and "passwd" with RESULT_OK.
                            // The values are the ones held when the dialog button is pressed.
                            successDialog.dismiss();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("username", phone);
                            bundle.putString("passwd", pass);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
        successDialog.showInCenter();
    }

    /**
     * 手机号已被注册
     */
    private void showPhoneRegisteredDialog(String registeredContent) {
        // Refreshes the shared phone from the input. As in showSuccessDialog, the dialog keeps the
        // first message it was built with.
        phone = phoneText.getText();
        if (errorDialog == null) {
            errorDialog = new AlertDialog(RegisterActivity.this).builder()
                    .setMsg(registeredContent)
                    .setCanceltext(getResources().getString(R.string.str_know), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                        }
                    });
        }
        errorDialog.showInCenter();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Every error path dismisses the loading dialog and resets the register button here, so
        // callers need not. The toast is created once and reused.
        dismissLoadingDialog();
        if (mToast == null) {
            mToast = new CustomToast(RegisterActivity.this);
        }
        mToast.setShowContent(msg);
        mToast.show();
        registerButton.resetButton();
    }


    @Override
    public void verCodeSuccess(VerCodeResult verCodeResult) {
        // Any errcode other than "0" is a failure: PHONE_REGISTERED opens the dialog, any other
        // code shows a toast, and the verify button resets in both cases. On "0" the countdown
        // starts with 60 and 1000.
        if (!verCodeResult.getErrcode().equals("0")) {
            if (verCodeResult.getErrcode().equals(PHONE_REGISTERED)) {
                showPhoneRegisteredDialog(verCodeResult.getErrmsg());
            } else {
                showErrorMsg(verCodeResult.getErrmsg());
            }
            resetVerCode();
            return;
        } else {
            countdownTimer.setMills(COUNT_DOWN_SECONDS, COUNT_DOWN_INTERVAL);
            countdownTimer.start();
        }
    }

    @Override
    public void resetVerCode() {
        verifyButton.resetButton();
    }

    @Override
    public void onReceived(String content) {
        // Puts the received content into the code field, then unregisters at once so only the
        // first message after a request fills it.
        verifyText.setText(content);
        unregisterReceiver(codeReceiver);
        codeReceiver = null;
    }

    @Override
    public void validateSuccess(SimpleResult result) {
        // The loading dialog and button are reset first. A non-zero errcode is shown with the
        // validation-failed prefix; "0" continues to requestRegister.
        dismissLoadingDialog();
        registerButton.resetButton();
        if (!result.getErrcode().equals("0")) {
            showErrorMsg(getResources().getString(R.string.str_validate_dailed) + result.getErrmsg());
            return;
        }
        requestRegister();
    }

    @Override
    public void registerSuccess(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // Only errcode "0" reaches the success dialog, whose button returns the credentials to the
        // caller.
        if (!simpleResult.getErrcode().equals("0")) {
            showErrorMsg(simpleResult.getErrmsg());
            return;
        }

        showSuccessDialog(getResources().getString(R.string.str_register_success));
    }


    private void requestRegister() {
        // Sends only the phone and password; the code was already checked through validateCode.
        showLoadingMessage("", true);
        RegisterUserRequest registerUserRequest = new RegisterUserRequest(phone, pass);

        mPresenter.registerUser(registerUserRequest);
    }
}
