/*
 * Lets the user draw a new gesture pattern twice and stores it once the second drawing succeeds.
 * The first successful gesture is given to GestureLockView as its key and sets isSetting, so the
 * next success is the confirmation. That confirmation saves the pattern under "gesture_key" and
 * opens TabMainActivity. Failures are reported in red in tvErrState with a shake animation. The
 * ignore button goes to TabMainActivity without saving anything.
 */
package braneto.com.sighome.module.gesture;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityResetGestureBinding;
import braneto.com.sighome.gesture.GestureLockView;
import braneto.com.sighome.gesture.LockAdapter;
import braneto.com.sighome.gesture.LockPatternUtils;
import braneto.com.sighome.module.tabmain.TabMainActivity;

public class ResetGestureActivity extends BaseActivity{
    private ActivityResetGestureBinding binding;
    private LockAdapter lockAdapter;
    private GestureLockView gestureLockView;
    /**
     * False until the first gesture succeeds; true means the next success confirms and saves.
     */
    private boolean isSetting;//第二次设置
    /**
     * Minimum gesture length, passed to the view and into the too-short message.
     */
    private int limitNum = 4;
    private TranslateAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_reset_gesture);
        StatusBarCompat.compat(this);
        initData();
        setListener();
    }

    protected void initData() {
        lockAdapter = new LockAdapter(this);
        // The adapter receives each successful key through setKey.
        binding.gvLock.setAdapter(lockAdapter);
        gestureLockView = (GestureLockView)findViewById(R.id.gestureLockView);
        gestureLockView.setLimitNum(limitNum);
    }

    protected void setListener() {
        binding.btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ResetGestureActivity.this, TabMainActivity.class);
                finish();
            }
        });


        // Same shake as on the checkout screen: -20 to 20 on the x axis, 50 ms per pass, three
        // passes.
        animation = new TranslateAnimation(-20,20,0,0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);

        gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void OnGestureFinish(boolean success, String key) {
                if (success){
                    lockAdapter.setKey(key);
                    if (!isSetting){
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.black));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_online_text));
                        binding.tvErrState.setText(R.string.str_set_gesture_again);
                        // The first drawing becomes the view's key for the second attempt, as
                        // CheckoutGestureLockActivity does with the stored pattern.
                        gestureLockView.setKey(key);
                        isSetting = true;
                    }else{
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.black));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_online_text));
                        binding.tvErrState.setText(R.string.str_set_gesture_success);
                        // Saved under the key that CheckoutGestureLockActivity reads to unlock.
                        LockPatternUtils.saveLockPattern(getApplicationContext(),"gesture_key", key);
                        startActivity(ResetGestureActivity.this, TabMainActivity.class);
                        finish();
                    }
                }else{
                    // A failed key of at least limitNum characters shows the again-failed text.
                    // With limitNum 4, a key of length 3 instead shows the limit message.
                    if (key.length()>=limitNum){
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.color_err_red));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_err_red));
                        binding.tvErrState.setText(R.string.str_set_gesture_again_failed);
                        binding.tvErrState.startAnimation(animation);
                    }else{
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.color_err_red));
                        // The limit string is formatted with limitNum, so the user sees the
                        // required minimum, here 4.
                        binding.tvErrState.setText(getResources().getString(R.string.str_set_gesture_limit,limitNum));
                        binding.tvErrState.startAnimation(animation);
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_err_red));
                    }
                }
            }
        });
    }


}
