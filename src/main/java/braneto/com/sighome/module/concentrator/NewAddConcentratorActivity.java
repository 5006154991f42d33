/*
 * Lets the user add a concentrator by scanning a QR code. The scan button checks the camera
 * permission on API 23 and later and requests it with code 333 when it is missing. The direct path
 * and a fully granted permission result both lead to startAddAmmeter, which opens the capture
 * screen for a result. When the scan returns RESULT_OK, the scanned "result" string is forwarded
 * to AddConcentratorResultActivity and back() is called; a cancelled scan leaves this screen as it
 * was.
 */
package braneto.com.sighome.module.concentrator;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import sdk.utils.EasyLinkWifiManager;
import sdk.utils.FirstTimeConfig2;
import sdk.utils.ScanConcentratorDTO;
import sdk.utils.UDPBroadcastUtils;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNewAddConcentratorBinding;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;
import braneto.com.sighome.zxing.activity.CaptureActivity;

public class NewAddConcentratorActivity extends BaseActivity {
    /**
     * Request code given to startActivityForResult for the scanner; onActivityResult does not
     * compare against it and only looks at resultCode.
     */
    private final static int QRCODE_PLC = 1;
    private ImageView imageResult;
    private TextView textResult;
    private ActivityNewAddConcentratorBinding mDataBinding;

    private boolean isSuccess = true;
    private int addHeight = 0;
    private LoginButton ensureButton;
    final AnimatorSet animationSet = new AnimatorSet();
    private TextView configStartButton;
    private Button ReAddButton;
    private Button AddNewButton;
    private LinearLayout addLayout;
    private LinearLayout innerLayout;
    private ScrollView scrollView;

    private UDPBroadcastUtils udpBroadcast;
    private ScanConcentratorDTO dto;
    private BindDeviceRequest request = new BindDeviceRequest();
    private BindDevicePresenter bindPresenter;
    private FirstTimeConfig2 firstConfig2;
    private String name, password, user;
    private EasyLinkWifiManager mWifiManager = null;
    /**
     * 30 * 1000 gives 30000, a duration of thirty seconds expressed in milliseconds.
     */
    private final int TIMEOUT_COUNT = (30) * 1000;
    private TextView textState;
    private static final int NO_NETWORK_DIALOG_ID = 2;
    public boolean isCalled2 = false;
    private WholeEditText userName, userPass;
    private AlertDialog renameDialog;
    private TextView textConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout and installs it as the content view, and the title is
        // pushed into the layout through the binding variable.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_add_concentrator);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_concentrator));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist only from API 23; below that, the camera permission is
                // granted at install time, so the scan starts straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(NewAddConcentratorActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The code 333 must match the check in onRequestPermissionsResult, which
                        // is where the scan continues once the user answers.
                        ActivityCompat.requestPermissions(NewAddConcentratorActivity.this, new String[]{Manifest.permission.CAMERA}, 333);
                    } else {
                        startAddAmmeter();
                    }
                } else {
                    startAddAmmeter();
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can deliver empty arrays; such results, and results for any other
        // request code, are ignored and no scan starts.
        if (requestCode == 333 && permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
            // The first denied entry hands off to PermissionUtils.toPermission and returns, so the
            // scanner opens only when every requested permission was granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.toPermission(permissions[i], this);
                    return;
                }
            }
            startAddAmmeter();
        }
    }

    private void startAddAmmeter() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The "type" extra tells CaptureActivity that a concentrator code is being scanned.
        intent.putExtra("type", "concentrator");
        startActivityForResult(intent, QRCODE_PLC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The scanner hands back the decoded text under the "result" key, which is passed on
            // unchanged under the same key.
            String result = data.getStringExtra("result");
            Intent intent = new Intent(this, AddConcentratorResultActivity.class);
            intent.putExtra("result", result);
            startActivity(intent);
            // back(), inherited from BaseActivity, runs only after the result screen has already
            // been started.
            back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
