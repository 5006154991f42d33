/*
 * Prepares a scan for the lock, access-control unit or face verifier chosen in AddDeviceActivity,
 * reading that class's static flags rather than Intent extras. onCreate adapts the title and hint,
 * and the scan button checks the camera permission, requesting it with code 333 when it is
 * missing. toCamera then opens CaptureActivity for a result with a matching type extra.
 * onActivityResult routes the scanned string to the right pairing screen and finishes. The flags
 * are read both when scanning starts and when the result arrives, so they must not change in
 * between.
 */
package braneto.com.sighome.module.bind;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddGuardBinding;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddGuardBeforeActivity extends BaseActivity {
    ActivityAddGuardBinding activityAddGuardBinding;
    private Button scanButton;
    private AlertDialog errDialog;
    private String snnum;
    private String mac;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddGuardBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_guard);
        // The branch order sets precedence, with the lock checked first. When all flags are false,
        // the layout keeps its default title and hint.
        if (AddDeviceActivity.isGateLock) {
            activityAddGuardBinding.setTitle(getResources().getString(R.string.str_add_clock));
            activityAddGuardBinding.tvHint.setText(R.string.str_add_lock_state);
            activityAddGuardBinding.imageAdd.setImageDrawable(getResources().getDrawable(R.mipmap.image_gate_lock_add));

        } else if (AddDeviceActivity.isTianbo) {
            activityAddGuardBinding.setTitle(getResources().getString(R.string.str_add_guard));
            activityAddGuardBinding.tvHint.setText("1、请开启手机网络");
        } else if (AddDeviceActivity.isFace) {
            activityAddGuardBinding.setTitle("添加人脸核验机");
            activityAddGuardBinding.tvHint.setText("1、请开启手机网络");

        }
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
        scanButton = findViewById(R.id.btn_scan);
    }

    private void toCamera() {
        Intent i = new Intent(AddGuardBeforeActivity.this, CaptureActivity.class);

        // The type extra follows the same precedence as onCreate, and "gateban" is the fallback
        // when no flag is set.
        if (AddDeviceActivity.isGateLock) {
            i.putExtra("type", "lock");
            // Tells the scanner which of the first two lock options was chosen.
            i.putExtra("purple_lock", AddDeviceActivity.isPurpleLock);
        } else if (AddDeviceActivity.isTianbo) {
            i.putExtra("type", "gateban_tianbo");
        } else if (AddDeviceActivity.isFace) {
            i.putExtra("type", "gateban_face");
        } else
            i.putExtra("type", "gateban");
        startActivityForResult(i, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 333 is the request code used by the scan button. Other codes are left to the superclass
        // call.
        if (requestCode == 333) {
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                // Every requested permission must be granted. The first denied one is handed to
                // PermissionUtils.toPermission and the method returns, so the scanner opens only
                // when all results are granted.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i], this);
                        return;
                    }

                }
                toCamera();
            }
        }
    }

    @Override
    protected void registerListener() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the scanner opens at
                // once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int cameraPermission = ContextCompat.checkSelfPermission(AddGuardBeforeActivity.this, Manifest.permission.CAMERA);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddGuardBeforeActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                    } else {
                        toCamera();
                    }
                } else {
                    toCamera();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans do nothing. requestCode is not checked because this class starts only
        // one activity for a result, with code 0.
        if (resultCode == RESULT_OK) {
            snnum = data.getStringExtra("result");
            // isPurpleLock is written only by the lock dialog in AddDeviceActivity. For example,
            // that dialog's positive option sets it true, and any scanned string then goes to
            // AddPurpleDoingActivity.
            if (AddDeviceActivity.isPurpleLock) {
                Intent intent = new Intent(AddGuardBeforeActivity.this, AddPurpleDoingActivity.class);
                intent.putExtra("result", snnum);
                startActivity(intent);
                finish();
            } else if (AddDeviceActivity.isGateLock) {
                // For example, a code starting with "SL" continues to AddGuardDoingActivity. Any
                // other code shows a toast and leaves this screen open for another scan.
                if (snnum.startsWith("SL")) {
                    Intent intent1 = new Intent(AddGuardBeforeActivity.this, AddGuardDoingActivity.class);
                    intent1.putExtra("result", snnum);
                    startActivity(intent1);
                    finish();
                } else
                    showToast(getString(R.string.str_swpet_no_bluelock));
            } else {
                if (AddDeviceActivity.isTianbo || AddDeviceActivity.isFace || AddDeviceActivity.isGateLock) {
                    // The two-gate and face options both go to AddTBDoingActivity with the scanned
                    // string unchecked.
                    if (AddDeviceActivity.isTianbo) {
                        Intent add_in = new Intent(AddGuardBeforeActivity.this, AddTBDoingActivity.class);
                        add_in.putExtra("result", snnum);
                        startActivity(add_in);
                        finish();
                    } else if (AddDeviceActivity.isFace) {
                        Intent add_in = new Intent(AddGuardBeforeActivity.this, AddTBDoingActivity.class);
                        add_in.putExtra("result", snnum);
                        startActivity(add_in);
                        finish();
                    }
                } else if (StringUtils.matchGateBan(snnum)) {
                    Intent intent1 = new Intent(AddGuardBeforeActivity.this, AddGuardDoingActivity.class);
                    intent1.putExtra("result", snnum);
                    startActivity(intent1);
                    finish();
                } else
                    showToast(getString(R.string.str_swpet_no_gatebean));
            }
        }
    }

    private void showPhoneRegisteredDialog(String msg) {
        // The dialog is created on the first call only, and later calls show that same instance.
        if (errDialog == null) {
            errDialog = new AlertDialog(this).builder()
                    .setMsg(msg)
                    .setCanceltext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errDialog.dismiss();
                        }
                    });
        }
        errDialog.show();
    }
}
