/*
 * Sets a new gesture pattern from a toolbar-titled screen and needs two successful drawings before
 * anything is stored. The first successful gesture becomes the view's key and sets isSetting. The
 * second success saves the pattern under "gesture_key" and closes the screen. Failed drawings show
 * a red message in tvErrState with a shake animation. The toolbar navigation button closes the
 * screen without saving.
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
import braneto.com.sighome.databinding.ActivitySetGesturelockBinding;
import braneto.com.sighome.gesture.GestureLockView;
import braneto.com.sighome.gesture.LockAdapter;
import braneto.com.sighome.gesture.LockPatternUtils;

// 手势密码设置
public class SetGestureLockActivity extends BaseActivity {
    private ActivitySetGesturelockBinding binding;
    private LockAdapter lockAdapter;
    private GestureLockView gestureLockView;
    /**
     * False until the first gesture succeeds; after that the next success confirms and saves.
     */
    private boolean isSetting;
    private int limitNum = 4; //手势密码最小值
    private TranslateAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_set_gesturelock);
        binding.setTitle(getString(R.string.str_gesture_title));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        // The navigation icon just finishes, discarding any first drawing.
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
        setListener();
    }

    protected void initData() {
        lockAdapter = new LockAdapter(this);
        binding.gvLock.setAdapter(lockAdapter);
        gestureLockView = (GestureLockView)findViewById(R.id.gestureLockView);
        // The view receives the minimum length that the failure checks below also use.
        gestureLockView.setLimitNum(limitNum);
    }

    protected void setListener() {
        // Shake: -20 to 20 on the x axis, 50 ms per pass, reversing twice for three passes.
        animation = new TranslateAnimation(-20,20,0,0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);

        gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void OnGestureFinish(boolean success, String key) {
                if (success){
                    // Each successful key, first or confirming, is passed to the adapter.
                    lockAdapter.setKey(key);
                    if (!isSetting){
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.black));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_online_text));
                        binding.tvErrState.setText(R.string.str_set_gesture_again);
                        // From here on the view holds this first drawing as its key for the second
                        // attempt.
                        gestureLockView.setKey(key);
                        isSetting = true;
                    }else{
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.black));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_online_text));
                        binding.tvErrState.setText(R.string.str_set_gesture_success);
                        // Unlike ResetGestureActivity, confirmation only finishes and does not
                        // open TabMainActivity.
                        LockPatternUtils.saveLockPattern(getApplicationContext(),"gesture_key", key);
                        finish();
                    }
                }else{
                    // Example with limitNum 4: a failed key of length 5 gets the again-failed
                    // text, while a key of length 2 gets the minimum-length text formatted with 4.
                    if (key.length()>=limitNum){
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.color_err_red));
                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_err_red));

                        binding.tvErrState.setText(R.string.str_set_gesture_again_failed);
                        binding.tvErrState.startAnimation(animation);
                    }else{
                        binding.tvPaint.setTextColor(getResources().getColor(R.color.color_err_red));
                        binding.tvErrState.setText(getResources().getString(R.string.str_set_gesture_limit,limitNum));
                        binding.tvErrState.startAnimation(animation);

                        binding.tvErrState.setTextColor(getResources().getColor(R.color.color_err_red));
                    }

                }
            }
        });
    }
}
