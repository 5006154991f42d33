/*
 * Shows and renames the air-conditioner controller chosen in AirDetailsActivity. Name and device
 * id come from the static AirDetailsActivity.mAir, and version numbers come from the kit using
 * AirDetailsActivity.handle, so both must be set before this screen opens. Tapping the edit icon
 * opens a reusable dialog, and a non-empty name is sent through GatebanPresenter. notifySetDevice
 * writes the new name back to mAir and the label only when the server answers with errcode "0".
 */
package braneto.com.sighome.module.aircondition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityDeviceInfoBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.widget.AlertDialog;

public class DeviceInfoActivity extends BaseActivity implements GatebanView {
    private ActivityDeviceInfoBinding mDatabinding;
    private AlertDialog modifyNameDialog;
    /**
     * Holds the name typed in the dialog from sending the request until notifySetDevice arrives.
     */
    private String modifyName = "";
    private GatebanPresenter mPresenter;
    private AirplugKit mAcKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_device_info);
        mDatabinding.setTitle(getResources().getString(R.string.str_device_info));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast needs the application kit to be an AirplugKit; anything else throws
        // ClassCastException here.
        mAcKit = (AirplugKit) BaseApplication.getKit();
        showInfo();
        init();
        // The presenter is needed only once the user confirms a rename, which can happen only
        // after onCreate returns.
        mPresenter = new GatebanPresenterImpl(this);
    }

    private void showInfo() {
        mDatabinding.tvControllerName.setText(AirDetailsActivity.mAir.getName());
        mDatabinding.tvNumber.setText(AirDetailsActivity.mAir.getDeviceid() + "");
        // The version fields are shown as raw numbers through string concatenation.
        ClibModuleVersion moduleVersion = mAcKit.getVersionInfo(AirDetailsActivity.handle);
        mDatabinding.tvFirmwareVersion.setText(moduleVersion.soft_version+"");
        mDatabinding.tvHardwareVersion.setText(moduleVersion.stm_cur_version+"");
        mDatabinding.tvUpdateVersion.setText(moduleVersion.upgrade_version+"");
    }

    public void init() {
        mDatabinding.imageModifyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyName();
            }
        });
    }

    private void showModifyName() {
        // The dialog and its buttons are built once; later calls only refill the text and show it
        // again.
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(DeviceInfoActivity.this)
                    .builder();
            modifyNameDialog.setEdit_hint("空调控制器");
            modifyNameDialog.setPositiveButton(getString(R.string.str_ensure),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyName = modifyNameDialog
                                    .getEdit_name();
                            // An empty entry keeps the dialog open with an error toast instead of
                            // sending a request.
                            if (TextUtils.isEmpty(modifyName)) {
                                showErrorMsg(getResources()
                                        .getString(
                                                R.string.str_modify_username_hint));
                                modifyNameDialog.show();
                            } else {
                                requestModifyName();
                                modifyNameDialog.dismiss();
                            }
                        }
                    });
            modifyNameDialog.setNegativeButton(getString(R.string.str_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyNameDialog.dismiss();
                        }
                    });
        }
        // Refilled on every show, so an edit dropped with cancel is replaced by the stored name.
        modifyNameDialog.setEdit_name(AirDetailsActivity.mAir.getName());
        modifyNameDialog.show();
    }

    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying), true);
        // Device id, logotype and info are copied from mAir so the request changes only the name.
        SetDeviceInfoRequest info = new SetDeviceInfoRequest();
        info.setDeviceid(AirDetailsActivity.mAir.getDeviceid());
        info.setName(modifyName);
        info.setLogotype(AirDetailsActivity.mAir.getLogotype());
        info.setInfo(AirDetailsActivity.mAir.getInfo());
        mPresenter.setDeviceInfoAction(info);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Also receives presenter errors, so it closes the loading dialog opened by
        // requestModifyName before showing the toast.
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler, with the generic error string used
        // when errmsg is null. mAir keeps its old name in that case.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            AirDetailsActivity.mAir.setName(modifyName);
            mDatabinding.tvControllerName.setText(AirDetailsActivity.mAir.getName());
        }
    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }
}
