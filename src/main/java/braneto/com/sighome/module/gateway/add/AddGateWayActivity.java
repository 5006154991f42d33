/*
 * Lets the user scan a gateway's QR code and passes a valid serial on to the binding screen. The
 * scan button first makes sure camera permission is held, asking at runtime on Android 6.0 and
 * later, and only then starts CaptureActivity with type "gateway". onActivityResult checks the
 * returned text with StringUtils.isGateWaySN. A valid serial is forwarded to
 * AddGateWayResultActivity in the "result" extra; any other text only triggers a toast. If the
 * permission is denied, the denied permission is handed to PermissionUtils and no scan starts.
 */
package braneto.com.sighome.module.gateway.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddgatewayBeforeBinding;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddGateWayActivity extends BaseActivity {

    private ActivityAddgatewayBeforeBinding mDatabinding;
    /**
     * Holds the last scanned text, whether or not it passed the serial check.
     */
    private String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_addgateway_before);
        mDatabinding.setTitle(getResources().getString(R.string.str_add_gateway));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initEvent();
    }

    private void initEvent() {
        mDatabinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 6.0, camera permission comes from the install, so the scan starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)   //Android 6.0需要动态获取权限
                {
                    if (ContextCompat.checkSelfPermission(AddGateWayActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request code 333 is the value onRequestPermissionsResult matches on, so
                        // the two must stay equal.
                        ActivityCompat.requestPermissions(AddGateWayActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                    } else {
                        toCamera();
                    }
                } else {
                    toCamera();
                }
            }
        });
    }

    private void toCamera() {
        Intent intent = new Intent(AddGateWayActivity.this, CaptureActivity.class);
        // The "type" extra tells CaptureActivity that this scan is for a gateway.
        intent.putExtra("type", "gateway");
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 333:
                // Empty arrays, as delivered when the request is interrupted, do nothing: the scan
                // does not start and no settings prompt appears.
                if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // Every requested permission must be granted. The first denied one goes to
                        // PermissionUtils, and the method returns without starting the camera.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.toPermission(permissions[i], AddGateWayActivity.this);// 选择了“禁止”，提示用户进入自己的设置手动赋予权限
                            return;
                        }
                    }
                    toCamera();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the scanner, leaves this screen
        // unchanged. The requestCode is not checked.
        if (resultCode == RESULT_OK) {
            mac = data.getStringExtra("result");
            // Only a string accepted by StringUtils.isGateWaySN moves on to binding; anything else
            // keeps the user here to scan again.
            if (StringUtils.isGateWaySN(mac)) {
                Intent intent = new Intent(AddGateWayActivity.this, AddGateWayResultActivity.class);
                intent.putExtra("result", mac);
                startActivity(intent);
                // back() is called right after launching the result screen, so this scan screen is
                // not resumed when the result screen finishes.
                back();
            } else {
                showToast(AddGateWayActivity.this.getString(R.string.str_swpet_no_gateway));
            }
        }
    }
}
