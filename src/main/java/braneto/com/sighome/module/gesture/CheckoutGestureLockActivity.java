/*
 * Unlocks the app with the gesture pattern stored under "gesture_key". The screen shows the saved
 * user name and head image and gives the view the stored pattern. On a matching gesture it either
 * logs in with the saved user name and gesture password, or calls back() when a session id is
 * already cached. Login results arrive through the LoginView callbacks, which route to
 * TabMainActivity or LoginActivity. Three failed gestures, or a tap on the forget-gesture link,
 * clear the login flag and send the user to LoginActivity.
 */
package braneto.com.sighome.module.gesture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityCheckoutGesturelockBinding;
import braneto.com.sighome.gesture.GestureLockView;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.http.model.entity.request.LoginRequest;
import braneto.com.sighome.http.model.entity.result.LoginResult;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.login.present.LoginPresenter;
import braneto.com.sighome.module.login.present.impl.LoginPresenterImpl;
import braneto.com.sighome.module.login.view.LoginView;
import braneto.com.sighome.module.tabmain.TabMainActivity;

/**
 * 登录手势
 */
public class CheckoutGestureLockActivity extends BaseActivity implements LoginView {
    private GestureLockView gestureLockView;
    private TextView textview;
    private Animation animation;
    /**
     * Counts failed attempts for this instance; it only grows and is compared against
     * limitErrorNum.
     */
    private int errorNum;
    private int limitErrorNum=3; // 密码错误三次需登录
    private ActivityCheckoutGesturelockBinding binding;
    private LoginPresenter mPresenter;
    private TextView tv_forget_gesture;
    Bitmap myBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_checkout_gesturelock);
        StatusBarCompat.compat(this);
        mPresenter=new LoginPresenterImpl(this);

        // Falls back to an empty name when no "userName" preference is stored.
        binding.tvName.setText(BaseApplication.getInstance().getPreferenceConfig().getString("userName",""));

        // myBitmap starts null in a new instance, so the head image comes from BaseApplication and
        // is set only when that call returns non-null.
        if(null==myBitmap){
            myBitmap = BaseApplication.getInstance().getUserHead();
            if (null != myBitmap) {
                binding.ivGesture.setImageBitmap(myBitmap);
            }
        }else {
            binding.ivGesture.setImageBitmap(myBitmap);
        }
    }

    @Override
    protected void initView() {
        gestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        textview = (TextView) findViewById(R.id.textview);
        // Shake effect: moves between -20 and 20 on the x axis, 50 ms per pass, repeated twice in
        // reverse, so three passes in all.
        animation = new TranslateAnimation(-20,20,0,0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);

        tv_forget_gesture= (TextView) findViewById(R.id.tv_forget_gesture);
    }

    @Override
    protected void registerListener() {
        String key = LockPatternUtils.getLockPattern(this,"gesture_key");
        // With no stored pattern the activity finishes, but the listeners below are still
        // registered because finish() does not return from this method.
        if (TextUtils.isEmpty(key)){
            finish();
        }else{
            gestureLockView.setKey(key);
        }
        gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void OnGestureFinish(boolean success, String key) {
                if (success){
                    // 判断手势登录情况
                    if (TextUtils.isEmpty(BaseApplication.getInstance().getCacheSessionId())) {

                        login();
                    }else {
                        back();
                    }
                }else{
                    // Example: the third failure makes errorNum 3, which reaches limitErrorNum 3
                    // and forces the switch to LoginActivity.
                    errorNum = errorNum+1;
                    // 判断是否到了最大手势登录次数
                    if(errorNum>=limitErrorNum){
                        showToast("错误次数超过"+limitErrorNum+"次，请重新登录");
                        LockPatternUtils.setLogin(getApplicationContext(),false);
                        Intent intent=new Intent(CheckoutGestureLockActivity.this, LoginActivity.class);
                        intent.putExtra("isGesture","gesture");
                        startActivity(intent);
                        finish();
                    }
                    // This label update still runs after the limit branch has called finish(),
                    // because that branch does not return.
                    textview.setTextColor(Color.parseColor("#FF2525"));
                    textview.setVisibility(View.VISIBLE);
                    textview.setText("密码错误"+errorNum+"次");
                    textview.startAnimation(animation);
                }
            }
        });

        tv_forget_gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockPatternUtils.setLogin(getApplicationContext(),false);
                // Storing an empty pattern means a later visit to this screen finishes at once in
                // registerListener.
                LockPatternUtils.saveLockPattern(getApplicationContext(),"gesture_key", "");//清除手势秘码
                startActivity(CheckoutGestureLockActivity.this,LoginActivity.class);
                finish();
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // The loading dialog stays up until showErrorMsg or loginSuccess dismisses it.
        showLoadingMessage(getString(R.string.str_login_ing),true);
        // Credentials come from the "userName" and "gesturePwd" preferences, each defaulting to an
        // empty string.
        login(getPreferenceConfig().getString("userName",""),getPreferenceConfig().getString("gesturePwd",""));
    }

    public void login(String userName,String gesutrePwd) {
        LoginRequest request = null;
        // In this constructor the gesture password comes first and the user name second.
        request = new LoginRequest(gesutrePwd, userName,true);
        request.setIs_auto_login("0");
        mPresenter.loginAction(request,false);
    }

    @Override
    public void showErrorMsg(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        dismissLoadingDialog();
        // Only an errcode of exactly "0" leads to TabMainActivity; any other code returns the user
        // to LoginActivity.
        if (!loginResult.getErrcode().equals("0")){
            // 跳转登录页
            startActivity(this,LoginActivity.class);
            finish();
            return;
        }
        // 跳转首页
        startActivity(this,TabMainActivity.class);

        finish();
    }

}
