/*
 * Shows the instructions for adding the lock, opens the QR scanner, checks what was scanned and,
 * if the check passes, hands the serial on to AddGateLockDoingActivity. The scan button starts
 * CaptureActivity for a result. onActivityResult reads the "result" extra, runs the serial check
 * only when AddDeviceActivity.isGateLock is set, then forwards the serial under the same key and
 * closes this screen.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddGatelockBeforeBinding;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.zxing.activity.CaptureActivity;

/**
 * 添加网关锁说明
 */
public class AddGateLockBeforeActivity extends BaseActivity {

    ActivityAddGatelockBeforeBinding mDataBinding;

    /**
     * Holds the last scanned string, read in onActivityResult and passed straight on to the next
     * screen.
     */
    private String snnum;
    private Button scanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_gatelock_before);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_webclock));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(AddGateLockBeforeActivity.this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openCameraIntent = new Intent(AddGateLockBeforeActivity.this,
                        CaptureActivity.class);
                // Request code 0 is never checked afterwards; onActivityResult branches only on
                // resultCode.
                startActivityForResult(openCameraIntent, 0);
            }
        });

    }

    //扫描二维码结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan does nothing, so the user stays on this screen and can scan
        // again.
        if (resultCode == RESULT_OK) {
            snnum = data.getStringExtra("result");

            if (AddDeviceActivity.isGateLock) {
                // Accepts only text that starts with "SL", has at least 4 characters and has C, D
                // or F as its fourth character. For example, "SL1D0042" passes (index 3 is 'D'),
                // while "SL1A0042" and "SL" are rejected. The length test sits before substring(3,
                // 4), so the short-circuit keeps it from throwing on short strings.
                if ((!snnum.startsWith("SL") || snnum.length() < 4 || (!snnum.substring(3, 4).equals("C") && !snnum.substring(3, 4).equals("D") && !snnum.substring(3, 4).equals("F")))) {
                    showToast(getString(R.string.str_swpet_no_weblock));
                    return;
                }
            }
            Intent intent = new Intent(AddGateLockBeforeActivity.this, AddGateLockDoingActivity.class);
            intent.putExtra("result", snnum);
            startActivity(intent);
            // Closing here means Back on the next screen does not return to this instruction page.
            finish();
        }

    }
}
