/*
 * Hosts two password-type fragments in one container and switches between them from a radio group,
 * with the time-limited one shown first. checkButton looks both fragments up by tag, so a
 * recreated activity reuses instances the framework FragmentManager restored instead of adding
 * duplicates. Only the time-limited fragment is added up front; the one-time fragment is attached
 * the first time its button is checked. Switching hides the other fragment rather than removing
 * it, so each keeps its state, and moves an underline drawable to the checked button.
 */
package braneto.com.sighome.module.codekeyshare;

import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.module.codekeyshare.fragment.OnceKeyFragment;
import braneto.com.sighome.module.codekeyshare.fragment.TimeLimitFragment;

public class TemporaryKeyActivity extends BaseActivity {
    private ActivityTemporaryKeyBinding binding;
    private FragmentManager fm;
    private TimeLimitFragment timeLimitFragment;
    private OnceKeyFragment onceKeyFragment;
    /**
     * Tags used both when adding fragments and when finding them again after recreation; the two
     * must stay identical.
     */
    private static final String TAG_TIME_LIMIT = "timeLimitFragment";
    private static final String TAG_ONCE_KEY = "onceKeyFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_key);
        binding.setTitle("设置临时密码");
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkButton();
    }

    private void checkButton() {
        fm = getFragmentManager();
        timeLimitFragment = (TimeLimitFragment) fm.findFragmentByTag(TAG_TIME_LIMIT);
        onceKeyFragment = (OnceKeyFragment) fm.findFragmentByTag(TAG_ONCE_KEY);
        // Created here but not added; it joins the container on the first btn_once selection.
        if (onceKeyFragment == null) {
            onceKeyFragment = new OnceKeyFragment();
        }
        //默认的fragment
        if (timeLimitFragment == null) {
            timeLimitFragment = new TimeLimitFragment();
            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment, TAG_TIME_LIMIT).commit();
        }
        binding.buttonCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first; without this the underline would have empty bounds.
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.line_below);
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                switch (id) {
                    case R.id.btn_timelimit:
                        binding.btnOnce.setCompoundDrawables(null, null, null, null);
                        binding.btnTimelimit.setCompoundDrawables(null, null, null, leftDrawable);
                        // Hidden only when attached and still visible, so no hide is issued for a
                        // fragment that is absent from the manager or already hidden.
                        if (onceKeyFragment.isAdded() && !onceKeyFragment.isHidden()) {
                            fm.beginTransaction().hide(onceKeyFragment).commit();
                        }
                        // Shown again if it was added before, otherwise added with its tag so
                        // later lookups can find it.
                        if (timeLimitFragment.isAdded()) {
                            fm.beginTransaction().show(timeLimitFragment).commit();
                        } else {
                            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment, TAG_TIME_LIMIT).commit();
                        }
                        break;
                    case R.id.btn_once:
                        binding.btnOnce.setCompoundDrawables(null, null, null, leftDrawable);
                        binding.btnTimelimit.setCompoundDrawables(null, null, null, null);
                        // Mirror of the other branch: the time-limited fragment is hidden only
                        // when attached and visible.
                        if (timeLimitFragment.isAdded() && !timeLimitFragment.isHidden()) {
                            fm.beginTransaction().hide(timeLimitFragment).commit();
                        }
                        // The first selection adds the one-time fragment with its tag; later
                        // selections only show it.
                        if (onceKeyFragment.isAdded()) {
                            fm.beginTransaction().show(onceKeyFragment).commit();
                        } else {
                            fm.beginTransaction().add(R.id.frame_pass_style, onceKeyFragment, TAG_ONCE_KEY).commit();
                        }
                        break;
                }
            }
        });

    }

}
