/*
 * Lets the user set a new password for the account named by the "username" intent extra. The
 * confirm button stays unPressed while the field is empty. On submit, the text must be non-blank
 * and pass StringUtils.isNumericAndChar before it goes to ResetPassPresenter as a
 * ResetPassRequest. The reply returns through resetPassSuccess, where errcode "0" opens a dialog
 * that goes back and any other code shows a toast.
 */
package braneto.com.sighome.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityResetPassBinding;
import braneto.com.sighome.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.login.present.ResetPassPresenter;
import braneto.com.sighome.module.login.present.impl.ResetPassPresenterImpl;
import braneto.com.sighome.module.login.view.ResetPassView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public class ResetPassActivity extends BaseActivity implements ResetPassView {

    private ActivityResetPassBinding activityResetPassBinding;
    private WholeEditText newPass;
    private LoginButton ensureButton;
    private ResetPassPresenter mPresenter;
    private CustomToast mToast;
    private String username;
    private String pass;
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding sets the layout. The submit handler and the result callbacks reach
        // wetNewPass and btnEnsure through it, while initView looks up the same ids with
        // findViewById.
        activityResetPassBinding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pass);

        activityResetPassBinding.setTitle(getResources().getString(R.string.str_find_pass));


        setSupportActionBar(activityResetPassBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        activityResetPassBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null when the launching intent carries no such extra; the value
        // is sent unchanged in the request.
        username = getIntent().getStringExtra("username");

        mPresenter = new ResetPassPresenterImpl(this);
    }

    @Override
    protected void initView() {
        newPass = (WholeEditText) findViewById(R.id.wet_new_pass);
        ensureButton = (LoginButton) findViewById(R.id.btn_ensure);
        changeText();
    }

    @Override
    protected void registerListener() {
        ensureButton.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // A blank password or one that fails isNumericAndChar stops here with a toast, and
                // showErrorMsg resets the button.
                pass = activityResetPassBinding.wetNewPass.getText().toString();
                if (StringUtils.delSpace(pass).equals("")) {
                    showErrorMsg(getResources().getString(R.string.str_pass_hint));
                    return;
                }

                if (!StringUtils.isNumericAndChar(pass)) {
                    showErrorMsg(getResources().getString(R.string.str_pass_format_error));
                    return;
                }

                requestSubmitPass();
            }
        });
    }

    /**
     * 设置新密码
     */
    private void requestSubmitPass() {
        // The reply arrives in resetPassSuccess.
        ResetPassRequest resetPassRequest = new ResetPassRequest(username, pass);
        mPresenter.resetPasswd(resetPassRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen calls resetEdit on the password field.
        newPass.resetEdit();
    }

    public void changeText() {
        newPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                // With a single field, only its emptiness decides the button state.
                if (TextUtils.isEmpty(s)) {
                    ensureButton.unPressed();
                } else {
                    ensureButton.pressed();
                }
            }
        });
    }


    @Override
    public void resetPassSuccess(SimpleResult simpleResult) {
        // The button is reset first so it is usable again after either outcome.
        activityResetPassBinding.btnEnsure.resetButton();
        if (!simpleResult.getErrcode().equals("0")) {
            showErrorMsg(getResources().getString(R.string.str_operate_failed) + "，" + simpleResult.getErrmsg());
            return;
        }
        showSuccessDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
        activityResetPassBinding.btnEnsure.resetButton();
    }

    private void showSuccessDialog() {
        // Built once and reused; dismissing it calls back() to leave the screen.
        if (mDialog == null) {
            mDialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.str_modified_success))
                    .setCanceltext(getResources().getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            back();
                        }
                    });
        }
        mDialog.showInCenter();
    }
}
