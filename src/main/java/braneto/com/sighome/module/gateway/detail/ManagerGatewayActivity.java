/*
 * Management screen for one gateway or concentrator, passed in the intent under "extra_gateban",
 * that lists the devices attached to it and offers actions from the options menu. onCreate builds
 * one presenter per server operation, each given this activity as its view, and then requests the
 * attached devices. Menu choices either start other screens with the same device extra or send
 * requests. The callbacks for those requests dismiss the loading dialog and pass any errcode other
 * than "0" to HttpErrorHandler; otherwise they update the title, show a prompt or open the next
 * screen. Product id SG3BRK switches the menu, the radar image and the unbind request to their
 * concentrator variants.
 */
package braneto.com.sighome.module.gateway.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityManagerGatewayBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindAmmeterRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.ammeter.AccreditListActivity;
import braneto.com.sighome.module.ammeter.present.ResetDevicePersenter;
import braneto.com.sighome.module.ammeter.present.UnbindAmmeterPresenter;
import braneto.com.sighome.module.ammeter.present.impl.ResetDevicePersenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.UnbindAmmeterPresenterImpl;
import braneto.com.sighome.module.ammeter.view.ResetDeviceView;
import braneto.com.sighome.module.ammeter.view.UnbindAmmeterView;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gateway.adapter.GatewayDevicesAdapter;
import braneto.com.sighome.module.gateway.presenter.GateWayDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.RemoteUpStatusPresenter;
import braneto.com.sighome.module.gateway.presenter.impl.GateWayDevicePresenterImpl;
import braneto.com.sighome.module.gateway.presenter.impl.RemoteUpStatusPresenterImpl;
import braneto.com.sighome.module.gateway.view.GateWayDeviceView;
import braneto.com.sighome.module.gateway.view.RemoteUpStatusView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.autotext.AutofitHelper;

public class ManagerGatewayActivity extends BaseActivity implements GatebanView,UnBindView,GateWayDeviceView,RemoteUpStatusView,ResetDeviceView,UnbindAmmeterView {

    private ActivityManagerGatewayBinding mDatabinding;

    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Each presenter below is constructed with this activity as its view and handles one kind of
     * request; all are created in onCreate before any request is sent.
     */
    private GatebanPresenter mPresenter;

    private UnBindPresenter unBindPresenter;

    private GateWayDevicePresenter devicePresenter;

    private RemoteUpStatusPresenter mRemoteUpStatusPresenter;

    private ResetDevicePersenter mResetDevicePresent;

    private UnbindAmmeterPresenter unAmmeterBindPresenter;

    //设备列表
    private List<DevicesListResult.DevicesBean> devices = new ArrayList<>();

    /**
     * Both dialogs are built on first use and reused every time they are opened again.
     */
    private AlertDialog modifyNameDialog;

    private AlertDialog unBindDialog;

    /**
     * Holds the name typed in the rename dialog until notifySetDevice confirms it; only then is it
     * copied into mCurrentDevice.
     */
    private String modifyName = "";

    /**
     * Reused for every device-list request; only its device id is set.
     */
    private GateWayDeviceRequest deviceRequest = new GateWayDeviceRequest();

    /**
     * Replaced by a new adapter on each successful device-list response.
     */
    private GatewayDevicesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_manager_gateway);

        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        // The title starts as the device name and is updated after a successful rename.
        mDatabinding.setTitle(mCurrentDevice.getName());

        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        devicePresenter = new GateWayDevicePresenterImpl(this);
        mRemoteUpStatusPresenter = new RemoteUpStatusPresenterImpl(this);

        mResetDevicePresent = new ResetDevicePersenterImpl(this);

        unAmmeterBindPresenter = new UnbindAmmeterPresenterImpl(this);

        // The device list is fetched without a loading dialog, so getGatewayDeviceSuccess has none
        // to dismiss.
        gateWayDeviceRequest();

        // SG3BRK uses the concentrator image in the radar centre; any other product id uses the
        // gateway image.
        if(mCurrentDevice.getProductid().equals("SG3BRK"))
            mDatabinding.radarView.setmCenterBitmap(R.mipmap.image_con_circle);
        else mDatabinding.radarView.setmCenterBitmap(R.mipmap.image_gateway_circle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is chosen by product id in the same way, so the switch in
        // onOptionsItemSelected handles item ids from both menus.
        if(mCurrentDevice.getProductid().equals("SG3BRK"))
            getMenuInflater().inflate(R.menu.menu_concentrator, menu);
        else getMenuInflater().inflate(R.menu.menu_gateway, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Both ids open the same rename dialog.
            case R.id.action_modify_name:
            case R.id.action_change_name:
                showModifyNameDialog();
                break;
            case R.id.action_ammeter_accredit:
            {
                // The accredit screen gets the device id as a separate extra in addition to the
                // whole device.
                Intent intent = new Intent();
                intent.setClass(this,AccreditListActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                intent.putExtra("extra_deviceid",mCurrentDevice.getDeviceid());
                startActivity(intent);
            }
                break;
            case R.id.action_address_set:
            {
                Intent intent = new Intent();
                intent.setClass(this,AddressChooseActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                startActivity(intent);
            }
            break;
            case R.id.action_unbind:
                showUnbindDialog();
                break;
            // Checking the version queries the upgrade status; notifyRemoteUpStatus then decides
            // which upgrade screen opens.
            case R.id.action_check_version:
                requestUpStatus();
                break;
            case R.id.action_reset_device:
                requestResetDevice();
                break;
            case R.id.action_space_set:
            {
                Intent intent = new Intent();
                intent.setClass(this,SpaceSetActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                startActivity(intent);
            }
            break;
            default:
                break;
        }

        // The superclass result is returned even for handled items, so every item still goes
        // through the base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The loading dialog stays up until notifyResetDevice or an error callback dismisses it.
     */
    private void requestResetDevice() {
        showLoadingMessage("",true);

        ResetDeviceRequest request = new ResetDeviceRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mResetDevicePresent.resetDeviceAction(request);
    }

    private void requestUpStatus() {

        showLoadingMessage("",true);

        DeviceRomoteUpStatusRequest request = new DeviceRomoteUpStatusRequest();
        request.setProductid(mCurrentDevice.getProductid());
        mRemoteUpStatusPresenter.remoteUpStatusAction(request);

    }

    /**
     * The dialog is built once; its buttons refer to the unBindDialog field, which is already set
     * by the time they can be clicked. Confirming dismisses the dialog and then sends the unbind
     * request.
     */
    public void showUnbindDialog() {
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }

    private void unBindRequest() {
        showLoadingMessage("",true);

        // SG3BRK devices are unbound through the ammeter presenter, answered in
        // notifyunbindAmmeter; other devices use the generic unbind, answered in UnBindSuccess or
        // UnBindFailed.
        if(mCurrentDevice.getProductid().equals("SG3BRK")){
            UnBindAmmeterRequest request = new UnBindAmmeterRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            unAmmeterBindPresenter.unbindAmmeterAction(request);
        }else {
            UnBindRequest request = new UnBindRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            unBindPresenter.unBindAction(request);
        }
    }

    private void gateWayDeviceRequest() {
        deviceRequest.setDeviceid(mCurrentDevice.getDeviceid());
        devicePresenter.gateWayDeviceAction(deviceRequest);
    }

    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name))
                    .setEdit_hint(getString(R.string.str_in_username));
            // The dialog limits input to 16 characters; the click handler still checks for an
            // empty name and calls StringUtils.isLengthName.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    modifyName = modifyNameDialog.getEdit_name();
                    // On invalid input an error toast is shown and the dialog is shown again, so
                    // the typed text can be corrected.
                    if (TextUtils.isEmpty(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    }else if(!StringUtils.isLengthName(modifyName)){
                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyNameDialog.show();
                    }else {
                        // The request is sent before the dialog is dismissed; modifyName already
                        // holds the validated text that notifySetDevice will apply.
                        requestModifyName();
                        modifyNameDialog.dismiss();
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        // The edit field is reset to the current name on every open, which discards text left from
        // a cancelled attempt.
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying),true);

        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        // Logotype and info are copied from the current device, so the rename request sends them
        // unchanged.
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();

        if (!result.getErrcode().equals("0")){

            // Falls back to a generic error string when the server sends no message; the other
            // callbacks fall back to an empty string.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg():getString(R.string.str_normal_error),true,this);

        }else {
            // The name is applied locally only after errcode "0", so a failed rename leaves both
            // the title and the device unchanged.
            mCurrentDevice.setName(modifyName);
            mDatabinding.setTitle(mCurrentDevice.getName());
        }
    }

    /**
     * Implemented for the view interface; this result is ignored here.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    /**
     * The message parameter is ignored, and a fixed unbind-failed text is shown instead.
     */
    @Override
    public void UnBindFailed(String mag) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();

        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg():"",true,this);

        }else {
            // The listener is registered after the prompt is shown; when the prompt is dismissed,
            // the activity finishes, leaving the screen of the device that was just unbound.
            SimplePrompt.getIntance().showSuccessMessage(this,getResources().getString(R.string.str_unbind_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }

    }

    /**
     * Implemented for the view interface; this result is ignored here.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    /**
     * Implemented for the view interface; this result is ignored here.
     */
    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    @Override
    public void getGatewayDeviceSuccess(GateWayDeviceResult result) {


        // No loading dialog is dismissed here; errors go straight to HttpErrorHandler.
        if (!result.getErrcode().equals("0")){

            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg():"",true,this);

        }else {

            // The device list is replaced wholesale: its size sets the radar point count and the
            // count text, and a new adapter is built over the new list.
            devices = result.getDevices();

            mDatabinding.radarView.setmPointCount(devices.size());

            // Without a MAC, only the device count is shown; with one, a literal label and the MAC
            // are appended, and AutofitHelper is applied to the longer text.
            if(TextUtils.isEmpty(mCurrentDevice.getMac())){
                mDatabinding.tvDevicenum.setText(getResources().getString(R.string.str_gateway_devices,""+devices.size()));
            }else {
                mDatabinding.tvDevicenum.setText(getResources().getString(R.string.str_gateway_devices,""+devices.size()) + "(网关mac:" + mCurrentDevice.getMac() + ")");
                AutofitHelper.create(mDatabinding.tvDevicenum);
            }



            mAdapter = new GatewayDevicesAdapter(this,devices);
            mDatabinding.deviceList.setAdapter(mAdapter);
        }
    }

    @Override
    public void showErrmsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyRemoteUpStatus(DeviceRomoteUpStatusResult result) {

        dismissLoadingDialog();

        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg():"",true,this);
        }else {

            // A non-empty status list opens GateWayUpdateDetailsActivity, which polls progress; a
            // null or empty list opens GateWayUpdateActivity instead. Both screens receive the
            // same device extra.
            if ( result.getDevices() != null && result.getDevices().size() >0){

                Intent intent = new Intent();
                intent.setClass(this,GateWayUpdateDetailsActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                startActivity(intent);

            }else {

                Intent intent = new Intent();
                intent.setClass(this,GateWayUpdateActivity.class);
                intent.putExtra("extra_gateban",mCurrentDevice);
                startActivity(intent);

            }
        }

    }

    @Override
    public void notifyResetDevice(ResetDeviceResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg():"",true,this);
        }else {
            // Success shows a literal prompt text, and the screen stays open, unlike after an
            // unbind.
            SimplePrompt.getIntance().showSuccessMessage(this,"设备重启成功");
        }
    }

    /**
     * Mirrors UnBindSuccess for the SG3BRK path: a success prompt, then the activity finishes when
     * the prompt is dismissed.
     */
    @Override
    public void notifyunbindAmmeter(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg():"",true,this);

        }else {
            SimplePrompt.getIntance().showSuccessMessage(this,getResources().getString(R.string.str_unbind_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }
}
