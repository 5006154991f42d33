/*
 * Shows an about screen with the app version and a set of tappable rows, all routed through one
 * onClick switch on the view id. The phone row opens a confirmation dialog that names the number
 * from str_contact_way. Confirming goes through a permission check before a direct call is placed.
 * The web row opens an external viewer, the str_qq row copies that text to the clipboard, and two
 * rows open in-app pages. onCreate binds the layout and toolbar first, then initEvent attaches the
 * listeners.
 */
package braneto.com.sighome.module.tabmain;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAboutUsBinding;
import braneto.com.sighome.module.login.WebViewActivity;
import braneto.com.sighome.util.ActivityAni;
import braneto.com.sighome.util.AndroidVersionCheckUtils;
import braneto.com.sighome.widget.AlertDialog;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAboutUsBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R
                .layout.activity_about_us);
        mDataBinding.setTitle(getResources().getString(R.string.str_about_us));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
        initEvent();
    }

    protected void initEvent() {
        // The label is the fixed prefix followed by whatever version name AndroidVersionCheckUtils
        // returns for this package.
        mDataBinding.tvAppVersion.setText("当前APP版本V" + AndroidVersionCheckUtils.getVersionName(this));
        mDataBinding.tvTel.setOnClickListener(this);
        mDataBinding.tvNet.setOnClickListener(this);
        mDataBinding.tvQq.setOnClickListener(this);
        mDataBinding.tvPrivacy.setOnClickListener(this);
        mDataBinding.tvUserAgreement.setOnClickListener(this);
    }

    /**
     * Created lazily on the first tap of the phone row and kept for the activity's lifetime, so
     * later taps reuse the same dialog. The anonymous button listeners read this field, which is
     * already assigned by the time either button can be pressed.
     */
    private AlertDialog phoneDialog;

    private void showSureCallDialog() {
        if (phoneDialog == null) {
            // The message joins the confirmation prompt and the contact number itself, so the user
            // sees which number will be called.
            phoneDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_sure_call) +
                    getResources().getString(R.string.str_contact_way))
                    .setCancelable(true).setNegativeButton(getResources().getString(R.string.str_cancel), new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phoneDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing before the permission check keeps the dialog from staying
                            // on screen over the call or the system permission prompt.
                            phoneDialog.dismiss();
                            checkpermission();
                        }
                    });
        }
        phoneDialog.show();
    }

    /**
     * On API 23 and later, permissions are checked at runtime. If either READ_PHONE_STATE or
     * CALL_PHONE is missing, it requests them along with PROCESS_OUTGOING_CALLS under request code
     * 0, and no call is placed on that path. Below API 23, permissions were granted at install, so
     * it calls directly.
     */
    private void checkpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this,
                    Manifest
                            .permission.READ_PHONE_STATE) ||
                    PackageManager.PERMISSION_GRANTED !=
                            ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest
                        .permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS}, 0);
            } else {
                // ACTION_CALL starts the call without a further step in the dialer, which is why
                // CALL_PHONE has to be held first.
                ActivityAni.startActivity(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources()
                        .getString(R.string.str_contact_way))));
            }
        } else {
            ActivityAni.startActivity(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources()
                    .getString(R.string.str_contact_way))));
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel:
                showSureCallDialog();
                break;
            case R.id.tv_net:
                // An implicit VIEW intent with a web URI lets the system pick whichever installed
                // app handles it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.vendor.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tv_qq:
                // The toast confirms the copy, since writing to the clipboard gives no visible
                // feedback on its own.
                copy(getResources().getString(R.string.str_qq), this);
                Toast.makeText(AboutUsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_privacy:
                startActivity(this, PrivacyPolicyActivity.class);
                break;
            case R.id.tv_user_agreement:
                startActivity(this, WebViewActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Trims leading and trailing whitespace before writing, so padding in the string resource is
     * not copied. It uses the plain-text setText of android.content.ClipboardManager, and a null
     * content throws at trim.
     */
    public static void copy(String content, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content.trim());
    }
}
