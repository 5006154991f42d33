/*
 * Shows the activity_portkey_lost layout, titled with str_lost_title, whose toolbar back arrow
 * finishes it. It contains no logic of its own and does not read the "key" extra that
 * PortableKeyActivity puts in its intent.
 */
package braneto.com.sighome.module.bleperipheral;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityPortkeyLostBinding;

public class PortkeyLostActivity extends BaseActivity {
    private ActivityPortkeyLostBinding mDatabinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_portkey_lost);

        mDatabinding.setTitle(getString(R.string.str_lost_title));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        // Back navigation only finishes the screen, returning to the key details, which reload
        // their child list on resume.
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }
}
