/*
 * Lets the user change an air conditioner's password in two stages: first on the device through
 * the application kit, then on the server through the licence presenter. Two text watchers make
 * the confirm button active only while both fields hold text. Tapping it runs changeUserInfo's
 * checks, then the kit's old-password match and change. Only after a kit result of 0 does
 * requestModifyLicense send the request. The presenter reports back through modifyLicenseSuccess
 * or modifyLicenseFailed, which either close the screen or reset the button for another try.
 */
package braneto.com.sighome.module.aircondition;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityModifyDevicePassBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyLicenseRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.aircondition.view.ModifyLicensePresenter;
import braneto.com.sighome.module.aircondition.view.ModifyLicensePresenterImpl;
import braneto.com.sighome.module.aircondition.view.ModifyLicenseView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Description:修改设备密码
 */

public class ModifyDevicePassActivity extends BaseActivity implements ModifyLicenseView {

    private ActivityModifyDevicePassBinding mDataBinding;
    /**
     * Reused for every submit; each call to requestModifyLicense overwrites its three fields
     * before sending.
     */
    private ModifyLicenseRequest request=new ModifyLicenseRequest();
    private ModifyLicensePresenter mPresenter;
    /**
     * Cached copies of the two fields; the listeners and checks below re-read the views each time
     * instead of relying on these.
     */
    private String oldPass;
    private String newPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding= DataBindingUtil.setContentView(this,R.layout.activity_modify_device_pass);
        mDataBinding.setTitle(getResources().getString(R.string.str_modify_device_pass));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        changeText();
        // The presenter reports results back to this activity through the ModifyLicenseView
        // callbacks below.
        mPresenter=new ModifyLicensePresenterImpl(this);
        mDataBinding.btnEnsure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Local checks come first; when they fail, changeUserInfo has already shown a
                // toast and left isLoading false, so nothing else runs.
                if (changeUserInfo()) {
                    newPass=mDataBinding.wetNewPass.getText();
                    oldPass=mDataBinding.wetOldPass.getText();
                    // The device handle comes from the "handle" extra, 0 when that key is absent;
                    // the old password must match the device's own before any change is tried.
                    if (BaseApplication.getKit().isSamePasswd(getIntent().getExtras().getInt("handle",0), oldPass)) {
                        // Any kit result other than 0 is treated as a failed change, so the server
                        // is only told about changes the device accepted.
                        if (BaseApplication.getKit().modPasswd(getIntent().getExtras().getInt("handle",0),newPass)==0)
                            requestModifyLicense();
                        else {
                            showToast(getResources().getString(R.string.str_mosidy_pass_fail));
                            // resetButton returns the button to its idle state so the user can
                            // submit again; each failure path after changeUserInfo passes does
                            // this.
                            mDataBinding.btnEnsure.resetButton();
                        }
                    }
                    else {
                        showToast(getResources().getString(R.string.str_old_pass_err));
                        mDataBinding.btnEnsure.resetButton();
                    }
                }
            }
        });
    }

    private void changeText() {

        mDataBinding.wetOldPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {

                // Each watcher reads the other field, so the button turns active only when both
                // are non-empty; for example old "a" with new "" leaves it inactive. Plain spaces
                // count as text here, unlike in changeUserInfo.
                newPass=mDataBinding.wetNewPass.getText();
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(newPass)){
                    mDataBinding.btnEnsure.pressed();
                }else{
                    mDataBinding.btnEnsure.unPressed();
                }
            }
        });
        mDataBinding.wetNewPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                oldPass=mDataBinding.wetOldPass.getText();
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(oldPass)){
                    mDataBinding.btnEnsure.pressed();
                }else{
                    mDataBinding.btnEnsure.unPressed();
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: blank old, blank new
     * (blank after StringUtils.delSpace), new equal to old, then StringUtils.isNumericAndChar on
     * the new one. For example old "1234" and new "1234" pass both blank checks and stop at the
     * equality check. isLoading is cleared first and set true only when every check passes.
     */
    public boolean changeUserInfo(){
        mDataBinding.btnEnsure.isLoading=false;
        oldPass=mDataBinding.wetOldPass.getText();
        newPass=mDataBinding.wetNewPass.getText();
        if ((StringUtils.delSpace(oldPass)).equals("")){
            showToast(getResources().getString(R.string.str_type_old_pass));
            return false;
        }else if ((StringUtils.delSpace(newPass)).equals("")){
            showToast(getResources().getString(R.string.str_type_new_pass));
            return false;
        }else if (newPass.equals(oldPass)){
            showToast(getResources().getString(R.string.str_old_not_equals_new));
            return false;
        }else if (!StringUtils.isNumericAndChar(newPass)){
            showToast(getResources().getString(R.string.str_pass_format_error));
            return false;
        }
        mDataBinding.btnEnsure.isLoading=true;
        return true;
    }

    public void requestModifyLicense(){
        oldPass=mDataBinding.wetOldPass.getText();
        newPass=mDataBinding.wetNewPass.getText();
        // The device id comes from the static air conditioner held by AirDetailsActivity, not from
        // this screen's intent.
        request.setDeviceid(AirDetailsActivity.mAir.getDeviceid());
        request.setOld_licence(oldPass);
        request.setNew_licence(newPass);
        mPresenter.modifyLicenseAction(request);
    }

    @Override
    public void modifyLicenseSuccess(SimpleResult result) {
        // errcode is a string and only "0" counts as success; any other code goes to
        // HttpErrorHandler, with an empty message when errmsg is null.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg()!=null?result.getErrmsg():"",true,this);
            mDataBinding.btnEnsure.resetButton();
        }else {
            finish();
        }
    }

    @Override
    public void modifyLicenseFailed(String msg) {
        // On a transport-level failure the button is reset and the presenter's message is shown as
        // is.
        mDataBinding.btnEnsure.resetButton();
        showToast(msg);
    }
}
