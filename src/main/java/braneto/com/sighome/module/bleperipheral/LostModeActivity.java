/*
 * Toggles lost mode for the key in PortableKeyActivity.mCurrentKey, a static field, so that screen
 * must have set it first; no intent extra is read here. The button opens a confirmation dialog,
 * and confirming sends a PortKeyLostRequest through PortkeyLostPresentImpl, which answers through
 * notifyPortkeyLost or showErrorMsg. On success the shared key's status is changed locally, the
 * button and hint are refreshed, and a device list request is fired. Both dialogs are built once
 * and reused, with the message set again before each show.
 */
package braneto.com.sighome.module.bleperipheral;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityLostBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bleperipheral.present.PortkeyLostPresent;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyLostPresentImpl;
import braneto.com.sighome.module.bleperipheral.view.PortkeyLostView;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.widget.AlertDialog;

public class LostModeActivity extends BaseActivity implements PortkeyLostView {
    private ActivityLostBinding mDatabinding;
    private PortkeyLostPresent mPresent;
    private AlertDialog mConfigDialog;
    private AlertDialog mSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_lost);
        mDatabinding.setTitle(getString(R.string.str_lost_mode));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The button and hint follow the current state: a lost key is offered the close text, any
        // other key the open text.
        mDatabinding.btnSure.setText(getString(PortableKeyActivity.mCurrentKey.isLost()?R.string.str_lost_close:R.string.str_lost_open));
        mDatabinding.tvLostHint.setText(getString(PortableKeyActivity.mCurrentKey.isLost()?R.string.str_lost_close_hint:R.string.str_lost_open_hint));
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfigDailog();
            }
        });

        mPresent = new PortkeyLostPresentImpl(this);
    }

    private void showConfigDailog(){
        // The dialog and its listeners are built on first use only; later taps reuse them and just
        // refresh the message below, so it always matches the state at the moment it opens.
        if (mConfigDialog == null) {
            mConfigDialog = new AlertDialog(this).builder();
            mConfigDialog.setTitle(getString(R.string.str_kindly_reminder));
            mConfigDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingMessage("", true);
                    // The request asks for the opposite of the current state; the loading
                    // indicator shown first is dismissed in notifyPortkeyLost or showErrorMsg.
                    setLostMode(!PortableKeyActivity.mCurrentKey.isLost());
                    mConfigDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfigDialog.dismiss();
                }
            });
        }
        mConfigDialog.setMsg(PortableKeyActivity.mCurrentKey.isLost()?getString(R.string.str_lost_close_sure):getString(R.string.str_lost_open_sure));

        mConfigDialog.showInCenter();
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    private void setLostMode(boolean lost){
        PortKeyLostRequest req = new PortKeyLostRequest();
        req.setKey_mac(PortableKeyActivity.mCurrentKey.getKey_mac());
        // Lost maps to type "0" and not lost to "1"; for example, confirming on a key that is not
        // lost calls setLostMode(true) and sends "0".
        req.setType(lost?"0":"1");
        mPresent.portkeyLostAction(req);
    }

    @Override
    public void notifyPortkeyLost(SimpleResult result) {
        dismissLoadingDialog();

        if (result.getErrcode().equals("0")) {
            // isLost() still reports the state from before the request, so it picks both the
            // success message and the new status: a lost key becomes "3", any other becomes "1".
            if(PortableKeyActivity.mCurrentKey.isLost()){
                showSuccessDailog(getString(R.string.str_lost_close_success));
                PortableKeyActivity.mCurrentKey.setStatus("3");
            } else {
                showSuccessDailog(getString(R.string.str_lost_open_success));
                PortableKeyActivity.mCurrentKey.setStatus("1");
            }

            // Evaluated after setStatus, so the texts follow whatever isLost() reports for the new
            // status and the next tap offers the reverse action.
            mDatabinding.btnSure.setText(getString(PortableKeyActivity.mCurrentKey.isLost()?R.string.str_lost_close:R.string.str_lost_open));
            mDatabinding.tvLostHint.setText(getString(PortableKeyActivity.mCurrentKey.isLost()?R.string.str_lost_close_hint:R.string.str_lost_open_hint));

            // A presenter created with no view fires a device list request to refresh after
            // success; its reply is not handled in this class.
            GetDevicesPresenterImpl present = new GetDevicesPresenterImpl();
            DevicesListRequest devicesListRequest = new DevicesListRequest();
            present.getDevicesList(devicesListRequest);  //设置成功后刷新

        } else {
            // When the server gives no message, the generic error string is passed instead.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, LostModeActivity.this);
        }
    }

    private void showSuccessDailog(String msg){
        if (mSuccessDialog == null) {
            mSuccessDialog = new AlertDialog(this).builder();
            mSuccessDialog.setTitle(getString(R.string.str_config_success));
            // The listener does nothing itself; the dialog is reused for both success messages,
            // with the text set at each show.
            mSuccessDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        mSuccessDialog.setMsg(msg);

        mSuccessDialog.showInCenter();
    }
}
