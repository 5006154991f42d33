/*
 * Lets the user replace one six-digit code key on a lock or gate device, which arrives as the
 * "extra_gateban" intent extra, with the key's id in "codeid". The confirm button checks the input
 * with changeValue, shows a loading dialog and blocks back navigation through isAllowBack.
 * codeKeyModifyAction then sends the change either through the presenter to the server or directly
 * through SIGLockApi. Server results come back via showErrorMsg or notifyModifyNetCodeValue, and
 * SDK results via listener callbacks. Each completion path resets the button, hides the loading
 * dialog and re-enables back, and on success a prompt closes the activity when dismissed.
 */
package braneto.com.sighome.module.codekeyshare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityModifyCodekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.ModifyNetCodeValuePresent;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyNetCodeValuePresentImpl;
import braneto.com.sighome.module.codekeyshare.view.ModifyNetCodeValueView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;

/**
 * Acts as the ModifyNetCodeValueView, so the presenter created in onCreate reports server results
 * back here.
 */
public class CodeKeyModifyActivity extends BaseActivity implements ModifyNetCodeValueView {

    private ActivityModifyCodekeyBinding mDatabinding;

    private byte[] mCodeIndex;
    /**
     * Holds the entered key and its id; mCodeId is first read from the intent and later reassigned
     * from the argument of codeKeyModifyAction.
     */
    private String mCodekey;
    private String mCodeId;

    private ModifyNetCodeValuePresent mPresent;
    /**
     * Is false while a modification is pending; both the toolbar navigation and onBackPressed
     * check it before letting the user leave.
     */
    private boolean isAllowBack = true;
    private  DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Receives message 0 from searchDevice when the MAC lookup fails, and then shows a reminder
     * dialog with a single acknowledge button.
     */
    private Handler searchTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlertDialog alertDialog = new AlertDialog(CodeKeyModifyActivity.this).builder()
                    .setTitle(getResources().getString(R.string.str_kindly_reminder))
                    .setMsg(getResources().getString(R.string.str_share_codekey_hint))
                    .setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
            cancelAction();
        }
    };
    /**
     * Would stop the loading state on a timeout and restore the button and back navigation; the
     * SDK callbacks remove its message 0 when a result arrives.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            isAllowBack = true;
            mDatabinding.btnSure.resetButton();
            showToast(getString(R.string.str_modify_codekey_outtime));
            cancelAction();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_codekey);
        // Both extras are required: mCurrentDevice is dereferenced below, and mCodeId becomes the
        // code_id or numeric index of the change.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mCodeId = getIntent().getStringExtra("codeid");
        mDatabinding.setTitle(getResources().getString(R.string.str_modify_codekey));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAllowBack) {
                    finish();
                } else {
                    showToast(CodeKeyModifyActivity.this.getString(R.string.str_modify_codekey_ing));
                }
            }
        });
        // Caps input at six characters, so changeValue only has to reject keys that are too short
        // or not numeric.
        mDatabinding.wetPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mDatabinding.btnSure.pressed();
        mDatabinding.btnSure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                Log.e("test", "onclick");
                // isAllowBack is cleared only after the request has been started, and only when
                // validation passes; isLoading is reset on every click either way.
                if (changeValue()) {
                    showLoadingMessage("", false);
                    codeKeyModifyAction(mCodeId);
                    isAllowBack = false;
                    Log.e("test", "end");
                }
                mDatabinding.btnSure.isLoading = false;
            }
        });
        // Network locks and code gates are changed through the server, so only other devices show
        // the hint and start a MAC lookup.
        if (mCurrentDevice.isNetLock() || mCurrentDevice.isCodeGateban()) {
            mDatabinding.tvHint.setVisibility(View.GONE);
        } else {
            mDatabinding.tvHint.setVisibility(View.VISIBLE);
            searchDevice();
        }
        // Must exist before any confirm click reaches requestModifyNetCode; onDestroy releases it.
        mPresent = new ModifyNetCodeValuePresentImpl(this);

    }

    /**
     * For a non-zero errCode, any queued message 0 is dropped and a fresh one is sent, so the
     * reminder shows once per failure; on success any queued message is cleared.
     */
    private void searchDevice() {
        SIGLockApi.getInstance().getDeviceMacAction(mCurrentDevice.getDeviceid(), new GetMacListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String s) {
                if (sigLockResp.errCode == 0) {
                    searchTimeOutHandler.removeMessages(0);
                } else {
                    searchTimeOutHandler.removeMessages(0);
                    searchTimeOutHandler.sendEmptyMessage(0);
                }
            }


        });
    }

    /**
     * Examples: "" gives the empty-password toast, "12345" fails the length check and gives the
     * six-digit hint, and "123456" passes when StringUtils.isNumeric accepts it.
     */
    private boolean changeValue() {
        String pass = mDatabinding.wetPass.getText();

        if (TextUtils.isEmpty(pass)) {

            showToast(getString(R.string.str_user_pass_empty));
            return false;

        }
        if (StringUtils.isNumeric(pass) && pass.length() == 6) {
            Log.e("test", "showLoadingMessage");
            return true;
        }
        showToast(getString(R.string.str_six_code_hint));
        return false;
    }

    private void cancelAction() {

    }

    /**
     * Splits by device type: server request for network locks and code gates, otherwise an SDK
     * call whose fourth argument is 3 for older BLE locks and 34 for 4X or new BLE models.
     */
    private void codeKeyModifyAction(final String indexId) {
        if (mCurrentDevice.isNetLock() || mCurrentDevice.isCodeGateban()) {
            requestModifyNetCode();
        } else {
            if (!mCurrentDevice.is4XLock() && !mCurrentDevice.isNewBleModle()) {
                this.mCodeId = indexId;
                mCodekey = mDatabinding.wetPass.getText();
                // Integer.valueOf throws if the codeid extra is null or not a decimal integer, so
                // it must be numeric for these lock types.
                mCodeIndex = StringUtils.int2byte(Integer.valueOf(indexId));
                SIGLockApi.getInstance().setLockPasswordWithDeviceId(mCurrentDevice, Integer.valueOf(mCodeId), mCodekey, 3, new SetLockPasswordListener() {
                    @Override
                    public void result(SIGLockResp sigLockResp) {
                        dismissLoadingDialog();
                        mDatabinding.btnSure.resetButton();
                        mOutTimeHandler.removeMessages(0);
                        isAllowBack = true;
                        if (sigLockResp.errCode == 0) {
                            showSuccessDialog();
                        } else {
                            // This branch turns the numeric errCode into text through StringUtils,
                            // while the 34 branch below shows the SDK's errStr directly.
                            showToast(StringUtils.getErrmsg(sigLockResp.errCode));
                        }
                    }
                });
            } else {
                this.mCodeId = indexId;
                mCodekey = mDatabinding.wetPass.getText();
                mCodeIndex = StringUtils.int2byte(Integer.valueOf(indexId));
                SIGLockApi.getInstance().setLockPasswordWithDeviceId(mCurrentDevice, Integer.valueOf(mCodeId), mCodekey, 34, new SetLockPasswordListener() {
                    @Override
                    public void result(SIGLockResp sigLockResp) {
                        dismissLoadingDialog();
                        mDatabinding.btnSure.resetButton();
                        mOutTimeHandler.removeMessages(0);
                        isAllowBack = true;
                        if (sigLockResp.errCode == 0) {
                            showSuccessDialog();
                        } else {
                            showToast(sigLockResp.errStr);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (isAllowBack) {
            super.onBackPressed();
        } else {
            showToast(getString(R.string.str_show_codekey_ing));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so neither handler shows a dialog or toast after the activity is
        // destroyed.
        searchTimeOutHandler.removeMessages(0);
        mOutTimeHandler.removeMessages(0);
        mPresent.release();
    }

    private void requestModifyNetCode() {
        mCodekey = mDatabinding.wetPass.getText();
        // TextUtils.isEmpty also covers null, so the request always carries a non-null string.
        if (TextUtils.isEmpty(mCodekey)) {
            mCodekey = "";
        }
        ModifyNetCodeValueRequest param = new ModifyNetCodeValueRequest();
        param.setDeviceid(mCurrentDevice.getDeviceid());
        ModifyNetCodeValueRequest.ModifyingBean modifying = new ModifyNetCodeValueRequest.ModifyingBean();
        modifying.setCode_id(mCodeId);
        modifying.setNew_digital_code(mCodekey);
        param.setModifying(modifying);
        mPresent.modifyNetCodeValueAction(param);
    }


    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        isAllowBack = true;
        mDatabinding.btnSure.resetButton();
        showToast(msg);
    }

    /**
     * The button and dialog are reset before the code is checked, and back navigation is
     * re-enabled on every outcome.
     */
    @Override
    public void notifyModifyNetCodeValue(SimpleResult result) {
        mDatabinding.btnSure.resetButton();
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            isAllowBack = true;
            showSuccessDialog();
        } else {
            isAllowBack = true;
            // Code "209" shows a sent message instead of an error and closes the activity on
            // dismiss, like a success.
            if (result.getErrcode().equals("209")) {
                SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.msg_sended));
                SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                // Falls back to a generic error string when the server omits errmsg, then defers
                // to HttpErrorHandler.
                String result_errmsg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
                HttpErrorHandler.handlerError(result.getErrcode(), result_errmsg, true, this);
            }

        }
    }


    /**
     * Closing the prompt finishes the activity, so a successful change always ends this screen.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
