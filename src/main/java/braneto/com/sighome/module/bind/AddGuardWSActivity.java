/*
 * Scans a lock for the third lock option in AddDeviceActivity and passes its serial to
 * WSLockDoingActivity. Unlike AddGuardBeforeActivity, it reads no static flags. toCamera always
 * sends type "lock", purple_lock false and isWSLock true. The scan button requests the camera
 * permission with code 333 when it is missing, and onRequestPermissionsResult opens the scanner
 * once every requested permission is granted.
 */
package braneto.com.sighome.module.bind;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddGuardWsactivityBinding;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddGuardWSActivity extends BaseActivity {

    ActivityAddGuardWsactivityBinding binding;
    private Button scanButton;
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_guard_wsactivity);
        binding.setTitle(getResources().getString(R.string.str_add_clock));
        binding.tvHint.setText(R.string.str_add_lock_state);
        binding.imageAdd.setImageDrawable(getResources().getDrawable(R.mipmap.image_gate_lock_add));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        scanButton = findViewById(R.id.btn_scan);
    }

    @Override
    protected void registerListener() {
        scanButton.setOnClickListener(view -> {
            // Without the permission, the scanner opens only later, from
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AddGuardWSActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
            } else {
                toCamera();
            }
        });
    }

    private void toCamera() {
        Intent i = new Intent(AddGuardWSActivity.this, CaptureActivity.class);
        i.putExtra("type", "lock");
        i.putExtra("purple_lock", false);
        i.putExtra("isWSLock", true);
        // Started for a result, so the scanned string comes back through onActivityResult.
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan reaches toBindActivity, and the result extra may still be null
        // there.
        if (resultCode == RESULT_OK) {
            sn = data.getStringExtra("result");
            toBindActivity(sn);
        }
    }

    private void toBindActivity(String sn) {
        // A null or empty result shows a toast and keeps this screen open for another scan.
        if (sn == null || sn.length() == 0) {
            showToast("二维码内容不正确，请重新扫描");
            return;
        }
        Intent intent = new Intent(AddGuardWSActivity.this, WSLockDoingActivity.class);
        intent.putExtra("sn", sn);
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack, so leaving the
        // binding screen does not return here.
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 333) {
            // Same rule as the scan flow: any denied permission goes to
            // PermissionUtils.toPermission, and the scanner opens only when all are granted.
            if (permissions.length > 0 && grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i], AddGuardWSActivity.this);
                        return;
                    }
                }
                toCamera();
            }
        }
    }
}
