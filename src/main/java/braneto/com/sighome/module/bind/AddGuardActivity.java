/*
 * Shows the add-access-control layout and opens the QR scanner when its scan button is pressed.
 * initView must run before registerListener, because the listener is attached to the scanButton
 * field that initView looks up.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddGuardBinding;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddGuardActivity extends BaseActivity {
    ActivityAddGuardBinding activityAddGuardBinding;
    private Button scanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddGuardBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_guard);
        activityAddGuardBinding.setTitle(getResources().getString(R.string.str_add_guard));
        setSupportActionBar(activityAddGuardBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        activityAddGuardBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    protected void initView() {
        scanButton=findViewById(R.id.btn_scan);
    }

    @Override
    protected void registerListener() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started without a type extra and with startActivity rather than
                // for a result, so no scanned content comes back to this screen.
                Intent i = new Intent(AddGuardActivity.this, CaptureActivity.class);
                startActivity(i);
            }
        });
    }
}
