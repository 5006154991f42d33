/*
 * Starts adding a sluice device by scanning its QR code. The scan button checks the camera
 * permission on API 23 and above and asks for it with code 333 if it is missing; otherwise it
 * opens CaptureActivity with type "gatebrake". On RESULT_OK the whole scan text goes to
 * AddSluiceResultActivity as "extra_ammeter_switch", and back() is called.
 */
package braneto.com.sighome.module.bind;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddSluiceBinding;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddSluiceActivity extends BaseActivity {
    private ActivityAddSluiceBinding mDatabinding;
    /**
     * Request code for the scan started in startAddAmmeter.
     */
    private final static int QRCODE_PLC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_add_sluice);
        mDatabinding.setTitle(getResources().getString(R.string.str_add_gluice));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDatabinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the permission is granted at install, so the scan starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 判断当前系统版本是否不低于23
                    int hasCameraPermission = ContextCompat.checkSelfPermission(AddSluiceActivity.this, Manifest.permission.CAMERA);
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) { // 申请权限
                        ActivityCompat.requestPermissions(AddSluiceActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                    } else { // 包含权限
                        startAddAmmeter();
                    }
                } else {
                    startAddAmmeter();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) { // 申请权限回调方法
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 333 is handled. The first denied permission goes to
        // PermissionUtils.toPermission and stops the flow; the scan starts only when every entry
        // is granted.
        if (requestCode == 333 && permissions != null && permissions.length > 0) {
            if (grantResults != null && grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i], this);
                        return;
                    }
                }
                startAddAmmeter();
            }
        }
    }

    private void startAddAmmeter() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The type extra tells CaptureActivity which kind of device is being scanned; here it is
        // "gatebrake".
        intent.putExtra("type", "gatebrake");
        startActivityForResult(intent, QRCODE_PLC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result is treated as a scan.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            Intent intent = new Intent(this, AddSluiceResultActivity.class);
            // The whole scan text is passed unsplit; the smoke-sensor screen keeps only the part
            // before ';'.
            intent.putExtra("extra_ammeter_switch", result);
            startActivity(intent);
            back();
        }
    }
}
