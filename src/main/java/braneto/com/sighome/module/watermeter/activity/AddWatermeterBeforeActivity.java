/*
 * Lets the user scan a water meter's code with the camera and hands the scanned value to the
 * binding screen. The scan button first makes sure the camera permission is held, asking for it on
 * API 23 and up when needed. The permission callback opens the scanner only after every requested
 * permission is granted. The scanner is started for a result, and a successful scan is forwarded
 * under the "result" extra to AddWatermeterResultActivity before back() is called.
 */
package braneto.com.sighome.module.watermeter.activity;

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
import braneto.com.sighome.databinding.ActivityAddWatermeterBeforeBinding;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class AddWatermeterBeforeActivity extends BaseActivity{
    private ActivityAddWatermeterBeforeBinding mDatabinding;
    private String mac;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(AddWatermeterBeforeActivity.this,R.layout.activity_add_watermeter_before);
        mDatabinding.setTitle(getResources().getString(R.string.str_add_watermeter));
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
                // Below API 23 the camera permission is granted at install time, so the scanner
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int checkPermission = ContextCompat.checkSelfPermission(AddWatermeterBeforeActivity.this,Manifest.permission.CAMERA);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED){
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        // Request code 333 ties this request to the check in
                        // onRequestPermissionsResult; returning here leaves the scanner closed
                        // until that callback arrives.
                        ActivityCompat.requestPermissions(AddWatermeterBeforeActivity.this,permissions,333);
                        return ;
                    }else {
                        toCamera();
                    }
                }else {
                    toCamera();
                }
            }
        });

    }

    private void toCamera() {
        Intent intent = new Intent(AddWatermeterBeforeActivity.this, CaptureActivity.class);
        // The "type" extra tells CaptureActivity the scan is for a water meter; request code 0 is
        // not checked when the result comes back.
        intent.putExtra("type", "watermeter");
        startActivityForResult(intent,0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 333 && permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0){
            for (int i = 0; i < permissions.length; i++){
                // The first refused permission goes to PermissionUtils.toPermission and the
                // scanner stays closed; toCamera runs only after every entry passes.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    PermissionUtils.toPermission(permissions[i],this);
                    return;
                }

            }
            toCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, so a cancelled scan leaves this screen open; the scanned
        // text arrives under the "result" extra.
        if (resultCode == RESULT_OK) {
            mac = data.getStringExtra("result");
            Intent intent = new Intent(AddWatermeterBeforeActivity.this,AddWatermeterResultActivity.class);
            intent.putExtra("result", mac);
            startActivity(intent);
            back();
        }
    }
}
