/*
 * Lets the user set a new password. The current password arrives as the "oldPass" intent extra.
 * The submit handler validates the two new fields in a fixed order and stops at the first failure
 * with a toast. Valid input is sent through the presenter as SHA-256 hashes of the old and new
 * passwords, and the result comes back in notifyModifypass or showErrorMsg. On success, a
 * non-cancelable dialog sends the user to the login screen. Text listeners enable the submit
 * button only while both fields hold text.
 */
package braneto.com.sighome.module.tabmain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityModifyPassBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.module.login.LoginActivity;
import braneto.com.sighome.module.tabmain.present.ModifyPassPresenter;
import braneto.com.sighome.module.tabmain.present.impl.ModifyPassPresenterImpl;
import braneto.com.sighome.module.tabmain.view.ModifyPassView;
import braneto.com.sighome.util.EncryptionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public class ModifyPassActivity extends BaseActivity implements ModifyPassView {

    private ActivityModifyPassBinding mDatabinding;
    /**
     * Held in plain text for the whole screen; it is compared against the new password and hashed
     * only when the request is built.
     */
    private String oldPass;
    private ModifyPassPresenter mPresenter;

    /**
     * Shared by the submit handler and both text listeners. Each listener refreshes the other
     * field's value so the emptiness check uses current text.
     */
    private String userPass,userPassRepeat;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the activity goes away.
        mPresenter.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the launching intent to carry extras; getExtras() returning null would throw
        // here before the layout is set.
        oldPass = getIntent().getExtras().getString("oldPass");
        mDatabinding = DataBindingUtil.setContentView(this, R.layout
                .activity_modify_pass);
        mDatabinding.setTitle(getResources().getString(R.string.str_modify_pass));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyPassActivity.this.finish();
            }
        });
        mPresenter = new ModifyPassPresenterImpl(this);
        initEvents();
    }

    private void initEvents() {
        mDatabinding.btnEnsure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                userPass = mDatabinding.wetNewPass.getText().toString();
                userPassRepeat = mDatabinding.wetNewPassAgain.getText().toString();
                // delSpace makes a value of only spaces count as empty. The format check that
                // follows runs on the raw text, spaces included.
                if (StringUtils.delSpace(userPass).equals("")) {
                    showErrorMsg(getResources().getString(R.string.str_pass_hint));
                    return;
                } else {
                    if (!StringUtils.isNumericAndChar(userPass)) {
                        showErrorMsg(getResources().getString(R.string.str_pass_format_error));
                        return;
                    }
                }
                if (StringUtils.delSpace(userPassRepeat).equals("")) {
                    showErrorMsg(getResources().getString(R.string.str_user_pass_repeat));
                    return;
                } else {
                    // Both fields are compared with spaces removed, so "ab 12" and "ab12" count as
                    // matching.
                    if (!StringUtils.delSpace(userPassRepeat).equals(StringUtils.delSpace(userPass))) {
                        showErrorMsg(getResources().getString(R.string.str_repeat_pass_error));
                        return;
                    }
                }

                // Rejects a new password whose space-stripped form equals the old one, for example
                // old "ab12" and new "ab 12".
                if (StringUtils.delSpace(userPass).equals(oldPass)) {
                    showErrorMsg(getResources().getString(R.string.str_old_not_equals_new));
                    return;
                }
                requestSubmitPass();
            }
        });
        mDatabinding.wetNewPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable editable) {
                userPassRepeat = mDatabinding.wetNewPassAgain.getText();
                // Keeps the button enabled only while both fields are non-empty. Typing into the
                // new field while the repeat field is empty leaves it disabled.
                if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(
                        userPassRepeat)) {
                    mDatabinding.btnEnsure.unPressed();
                } else {
                    mDatabinding.btnEnsure.pressed();
                }
            }
        });
        mDatabinding.wetNewPassAgain.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable editable) {
                userPass = mDatabinding.wetNewPass.getText();
                if (TextUtils.isEmpty(editable)|| TextUtils
                        .isEmpty(userPass)) {
                    mDatabinding.btnEnsure.unPressed();
                } else {
                    mDatabinding.btnEnsure.pressed();
                }
            }
        });
    }

    private AlertDialog dialog;

    @Override
    protected void initView() {
        // Built once and shown from notifyModifypass, so it must already exist before a success
        // result arrives. setCancelable(false) leaves the button as the only way out.
        dialog = new AlertDialog(this).builder().setCancelable(false).setTitle(getResources().getString(R.string
                .str_kindly_reminder))
                .setMsg(getResources().getString(R.string.str_pass_modified))
                .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Goes to the login screen and finishes this activity, so back does not
                        // return to the completed form.
                        Intent intent = new Intent(ModifyPassActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ModifyPassActivity.this.finish();
                    }
                });

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Resets the button and hides any loading dialog so the user can correct the input and
        // submit again. The toast is created once and then reused.
        mDatabinding.btnEnsure.resetButton();
        dismissLoadingDialog();

        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(errorMsg);
        mToast.show();
    }

    private void requestSubmitPass() {
        // Only SHA-256 hashes of the old and new passwords go into the request, never the typed
        // text itself.
        ModifyPassRequest modifyPassRequest = new ModifyPassRequest(EncryptionUtils.SHA256(oldPass),
                EncryptionUtils.SHA256(userPass));

        mPresenter.modifyPassAction(modifyPassRequest);
    }


    @Override
    public void notifyModifypass(ModifyPassResult result) {
        mDatabinding.btnEnsure.resetButton();
        // An errcode of "0" means success. Any other code goes to HttpErrorHandler with an empty
        // message when errmsg is null.
        boolean success = result.getErrcode().equals("0");
        if (!success) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "",
                    true, this);
        } else {
            // The saved "userPwd" is replaced with the new password only when a non-empty value is
            // already stored. If nothing was saved before, nothing is saved now.
            if(!TextUtils.isEmpty(getPreferenceConfig().getString("userPwd",""))) {
                getPreferenceConfig().setString("userPwd", userPass);
            }
            dialog.show();
        }

    }
}
