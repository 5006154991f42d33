/*
 * Shows a confirmation screen that reuses the activity_lost layout with its own title, button and
 * hint strings. Tapping the button sets the shared static command id on SetPeripheralKeyAction to
 * 5, then starts KeySetActivity with the key received under "key", and finishes.
 */
package braneto.com.sighome.module.bleperipheral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityLostBinding;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;

public class ClearModeActivity extends BaseActivity {
    private ActivityLostBinding mDatabinding;
    private PortkeyListResult.PortableKeyListBean mCurrentKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_lost);
        mDatabinding.setTitle(getString(R.string.str_clear_all_ble));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The key is only forwarded, never inspected here; if the extra is absent this is null,
        // and null is what KeySetActivity receives.
        mCurrentKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        mDatabinding.btnSure.setText(getString(R.string.str_clear_all_ble));
        mDatabinding.tvLostHint.setText(getString(R.string.str_clear_all_ble_hint));
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The command id is a static field, not an intent extra, so it must be written
                // before KeySetActivity starts; PortableKeyActivity.deleteChildKey writes 4 to the
                // same field.
                SetPeripheralKeyAction.mCmdid = 5;
                Intent it = new Intent();
                it.putExtra("key", mCurrentKey);
                it.setClass(ClearModeActivity.this, KeySetActivity.class);
                startActivity(it);

                // Finishing takes this confirmation off the back stack, so leaving KeySetActivity
                // returns to the screen beneath.
                finish();
            }
        });
    }
}
