/*
 * Shows the scan screen, which holds only a titled toolbar. onCreate inflates the layout through
 * data binding, sets the title, installs the toolbar as the action bar, adjusts the status bar and
 * makes the navigation button close the screen.
 */
package braneto.com.sighome.module.bind;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityScanGuardBinding;

public class ScanGuardActivity extends BaseActivity {

    ActivityScanGuardBinding activityScanGuardBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both sets the layout and returns the generated binding,
        // so the title and toolbar below are reached through it.
        activityScanGuardBinding = DataBindingUtil.setContentView(this,R.layout.activity_scan_guard);
        activityScanGuardBinding.setTitle(getResources().getString(R.string.str_scan));
        setSupportActionBar(activityScanGuardBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        activityScanGuardBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
