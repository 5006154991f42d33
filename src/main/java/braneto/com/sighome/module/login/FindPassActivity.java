/*
 * Screen for recovering a password by phone number and SMS code. The verify button checks the
 * phone, registers an SmsCodeReceiver for incoming SMS and asks FindPassPresenterImpl for a code;
 * verCodeSuccess then starts a 60-second countdown on that button. The next button checks both
 * inputs and sends a ValidateVerCodeRequest, and validateSuccess opens ResetPassActivity with the
 * phone as "username". changeText keeps the next button's pressed look in step with whether both
 * fields are filled. The receiver is unregistered either when a message arrives or in onDestroy,
 * and codeReceiver is nulled after each unregister so the other path skips it.
 */
package braneto.com.sighome.module.login;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityFindPassBinding;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.listener.SmsMessageListener;
import braneto.com.sighome.module.login.present.FindPassPresenter;
import braneto.com.sighome.module.login.present.impl.FindPassPresenterImpl;
import braneto.com.sighome.module.login.view.FindPassView;
import braneto.com.sighome.receiver.SmsCodeReceiver;
import braneto.com.sighome.util.AdvancedCountdownTimer;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * 忘记密码页面
 */
public class FindPassActivity extends BaseActivity implements SmsMessageListener, FindPassView{

    /**
     * Set when a receiver is registered and nulled after each unregister, which is what lets
     * onDestroy and onReceived avoid unregistering it twice.
     */
    private SmsCodeReceiver codeReceiver;
    /**
     * Shared by the click handlers and the text listeners, each of which overwrites it from the
     * input fields; validateSuccess sends whatever it holds last.
     */
    private String phone;
    private String verCode;
    private ActivityFindPassBinding activityFindPassBinding;


    private CustomToast mToast;
    private AdvancedCountdownTimer countdownTimer;
    private FindPassPresenter mPresenter;

    /**
     * Countdown length in seconds and tick interval in milliseconds, passed together to
     * AdvancedCountdownTimer.setMills.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFindPassBinding = DataBindingUtil.setContentView(this, R.layout.activity_find_pass);
        activityFindPassBinding.setTitle(getResources().getString(R.string.str_find_pass));
        setSupportActionBar(activityFindPassBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        activityFindPassBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter = new FindPassPresenterImpl(this);
        activityFindPassBinding.btnNext.isLoading = false;
        // An optional "phone" extra pre-fills the phone field.
        phone = getIntent().getStringExtra("phone");

        if (!TextUtils.isEmpty(phone)) {
            activityFindPassBinding.wetPhone.setText(phone);
        }
        initEvent();
    }

    private void registerSMSBoardcast() {
        // requestPermissions does not wait for the user's answer, so the receiver is registered
        // even if SMS permission is then refused.
        checkpermission();
        if (codeReceiver == null) {
            codeReceiver = new SmsCodeReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(codeReceiver,intentFilter);
    }

    private void checkpermission() { //动态注册短信监听
        // Runtime permission checks apply only from API 23; on older versions nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int receiveSmsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
            int readSmsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
            // Both SMS permissions are requested together if either one is missing.
            if (receiveSmsPermission != PackageManager.PERMISSION_GRANTED||readSmsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS,Manifest.permission.READ_SMS}, 0);
            }
        }
    }

    @Override
    protected void initView() {
        // The countdown timer is created only here; verCodeSuccess starts it, so it must exist
        // before a code request succeeds.
        countdownTimer = new AdvancedCountdownTimer() {
            @Override
            public void onTick(int seconds, int millsUntilFinished) {
                // Each tick puts the remaining seconds in front of the label, for example "(42s)"
                // followed by the get-code text.
                activityFindPassBinding.btnVerify.setButtonText("(" + seconds + "s)" + getResources().getString(R.string.str_get_code),false);
            }

            @Override
            public void onFinish() {
                resetVerCode();
            }
        };
    }


    protected void initEvent() {
        changeText();
        activityFindPassBinding.btnNext.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Both inputs are read again at click time rather than taken from the values the
                // text listeners last stored.
                phone = activityFindPassBinding.wetPhone.getText().toString();
                verCode = activityFindPassBinding.wetVerify.getText().toString();
                if (!StringUtils.isPhoneValid(phone)){//手机号错误
                    showErrorMsg(getResources().getString(R.string.str_user_name_valid));
                    activityFindPassBinding.btnNext.resetButton();
                    return;
                }

                // The code must be non-blank and all digits; the button is reset on each rejection
                // so it can be pressed again.
                if (StringUtils.isBlank(verCode) || !StringUtils.isNumeric(verCode)){//验证码错误
                    showErrorMsg(getResources().getString(R.string.str_ver_code_format_error));
                    activityFindPassBinding.btnNext.resetButton();
                    return;
                }

                validateCode();
            }
        });

        activityFindPassBinding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before validation, so an invalid phone has to reset the
                // button straight away.
                activityFindPassBinding.btnVerify.startAnima();
                phone = activityFindPassBinding.wetPhone.getText();
                //获取验证码
                if (!StringUtils.isPhoneValid(phone)) {//电话错误
                    showErrorMsg(getResources().getString(R.string.str_user_name_valid));
                    activityFindPassBinding.btnVerify.resetButton();
                    return;
                }
                // The SMS receiver is in place before the code is requested.
                registerSMSBoardcast();
                requestVerCode();
            }
        });
    }


    private void validateCode() {
        ValidateVerCodeRequest request = new ValidateVerCodeRequest(phone,verCode);
        // Sends the phone and code read at click time, with check type "1".
        request.setChecktype("1");
        mPresenter.validateVerCodeRequest(request);
    }

    private void requestVerCode() {
        mPresenter.verCodeRequest(phone);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 监听两个输入框是否有值
     */
    public void changeText() {

        // Each listener reads the other field, so the next button looks pressed only while both
        // fields are non-empty.
        activityFindPassBinding.wetPhone.setTextChangedListener(new WholeEditText.OnTextChangedListener() {

            @Override
            public void textChanged(Editable s) {
                verCode = activityFindPassBinding.wetVerify.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(verCode)) {
                    activityFindPassBinding.btnNext.pressed();
                } else {
                    activityFindPassBinding.btnNext.unPressed();
                }
            }
        });
        activityFindPassBinding.wetVerify.setTextChangedListener(new WholeEditText.OnTextChangedListener() {

            @Override
            public void textChanged(Editable s) {
                phone = activityFindPassBinding.wetPhone.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(phone)) {
                    activityFindPassBinding.btnNext.pressed();
                } else {
                    activityFindPassBinding.btnNext.unPressed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onReceived may already have unregistered and nulled the receiver; unregistering a
        // receiver that is not registered throws IllegalArgumentException, which this null check
        // avoids.
        if (codeReceiver != null){
            unregisterReceiver(codeReceiver);
            codeReceiver = null;
        }
    }

    /**
     * Shows the inflated login_toast layout, then checks in order: phone non-empty after removing
     * spaces, valid phone, non-empty code, numeric code. The first failure shows its message and
     * returns; only when all pass does it open ResetPassActivity, with no extras.
     */
    public void showToast() {
        phone = activityFindPassBinding.wetPhone.getText();
        verCode = activityFindPassBinding.wetVerify.getText();
        View view = LayoutInflater.from(FindPassActivity.this).inflate(R.layout.login_toast, null);
        Toast toast = new Toast(FindPassActivity.this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        if (StringUtils.delSpace(phone).equals("")) {
            showErrorMsg(getResources().getString(R.string.str_user_name_empty));
            return;
        }
        if (!StringUtils.isPhoneValid(phone)) {
            showErrorMsg(getResources().getString(R.string.str_user_name_valid));
            return;
        }
        if (StringUtils.delSpace(verCode).equals("")) {
            showErrorMsg(getResources().getString(R.string.str_ver_code));
            return;
        }
        if (!StringUtils.isNumeric(verCode)) {
            showErrorMsg(getResources().getString(R.string.str_ver_code_valid));
            return;
        }

        if (!(StringUtils.delSpace(phone).equals("") || StringUtils.delSpace(verCode).equals(""))) {
            Intent intent = new Intent(this, ResetPassActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onReceived(String message) {
        // The whole received string goes into the code field; the receiver is then unregistered
        // and nulled so only one SMS is taken and onDestroy does not unregister it again.
        activityFindPassBinding.wetVerify.setText(message);
        unregisterReceiver(codeReceiver);
        codeReceiver = null;
    }

    @Override
    public void showErrorMsg(String msg) {
        // One CustomToast is created lazily and reused for every message.
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
        // Every error also resets the next button, including errors raised from the verify-button
        // path.
        activityFindPassBinding.btnNext.resetButton();
    }

    @Override
    public void verCodeSuccess(VerCodeResult result) {
        // A non-"0" errcode shows the server message and resets the verify button instead of
        // starting the countdown.
        if (!result.getErrcode().equals("0")) {
            showErrorMsg(result.getErrmsg());
            resetVerCode();
            return;
        }
        // Counts down 60 seconds at 1000 ms ticks; onFinish then resets the verify button through
        // resetVerCode.
        countdownTimer.setMills(COUNT_DOWN_SECONDS, COUNT_DOWN_INTERVAL);
        countdownTimer.start();
    }

    @Override
    public void resetVerCode() {
        activityFindPassBinding.btnVerify.resetButton();
    }

    @Override
    public void validateSuccess(SimpleResult result) {
        // A non-"0" errcode shows the server message and stays on this screen.
        if (!result.getErrcode().equals("0")) {
            showErrorMsg(result.getErrmsg());
            return;
        }

        // The current phone value goes to ResetPassActivity under "username", then back() leaves
        // this screen.
        Bundle b = new Bundle();
        b.putString("username", phone);
        startActivity(FindPassActivity.this, ResetPassActivity.class, b);
        back();
    }

}
