/*
 * Shows one device passed in through the intent, loads its alarm records into a list, and offers
 * menu actions to rename, reset or unbind it, or to open its grant list or space settings. Each
 * network action shows a loading dialog, builds a request from the current device's id and hands
 * it to a presenter. The presenter later calls one of the view methods here, which dismiss the
 * loading dialog and treat any errcode other than "0" as an error before touching the screen. The
 * device object is shared state: a successful rename writes the new name into it, so the title and
 * later dialogs use that name. All presenters are created in onCreate before the first request is
 * sent.
 */
package braneto.com.sighome.module.sensor;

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
import braneto.com.sighome.databinding.ActivityManagerSensorBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;
import braneto.com.sighome.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;
import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.ammeter.AccreditListActivity;
import braneto.com.sighome.module.ammeter.present.ResetDevicePersenter;
import braneto.com.sighome.module.ammeter.present.impl.ResetDevicePersenterImpl;
import braneto.com.sighome.module.ammeter.view.ResetDeviceView;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.GetDeviceWarnRecordsPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GetDeviceWarnRecordsPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gateway.detail.SpaceSetActivity;
import braneto.com.sighome.module.gateway.presenter.GateWayDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.RemoteUpStatusPresenter;
import braneto.com.sighome.module.gateway.presenter.impl.GateWayDevicePresenterImpl;
import braneto.com.sighome.module.gateway.presenter.impl.RemoteUpStatusPresenterImpl;
import braneto.com.sighome.module.gateway.view.GateWayDeviceView;
import braneto.com.sighome.module.gateway.view.RemoteUpStatusView;
import braneto.com.sighome.module.tabmain.adapter.WarnAdapter;
import braneto.com.sighome.module.tabmain.view.GetWarnRecordsView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Implements six view interfaces so that this one activity receives the callbacks of every
 * presenter it creates.
 */
public class SensorDetailActivity extends BaseActivity implements GetWarnRecordsView, GatebanView, UnBindView, ResetDeviceView, GateWayDeviceView, RemoteUpStatusView {

    /**
     * Binding for activity_manager_sensor; the toolbar title comes from setTitle rather than from
     * the action bar.
     */
    private ActivityManagerSensorBinding mDatabinding;

    private GetDeviceWarnRecordsPresenter mWarnPresenter;
    private GetDeviceWarnRecordsRequest mWarnRequest;
    private WarnAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so getWarnSuccess clears and refills it in
     * place instead of replacing it, and then notifies the adapter.
     */
    private List<GetWarnRecordsResult.AlarmRecordsBean> mDatas = new ArrayList<>();

    /**
     * Read from the "extra_gateban" extra in onCreate, and its name is used right away, so any
     * screen that starts this one must supply that extra.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Both dialogs are built on first use and kept, so later opens reuse the same instance and its
     * listeners.
     */
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;
    /**
     * Holds the text accepted in the rename dialog until notifySetDevice runs, which copies it
     * into the device only on success.
     */
    private String modifyName = "";
    private GatebanPresenter mPresenter;
    private UnBindPresenter unBindPresenter;

    /**
     * Reused for every gateway-device request; only its device id is set before each send.
     */
    private GateWayDeviceRequest deviceRequest = new GateWayDeviceRequest();
    private GateWayDevicePresenter devicePresenter;
    private ResetDevicePersenter mResetDevicePresent;
    private RemoteUpStatusPresenter mRemoteUpStatusPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_manager_sensor);
        // The same key is used when this device is passed on to AccreditListActivity and
        // SpaceSetActivity.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(mCurrentDevice.getName());

        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each presenter gets this activity as its view. They must exist before requestKeys, which
        // calls mWarnPresenter immediately.
        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        devicePresenter = new GateWayDevicePresenterImpl(this);
        mResetDevicePresent = new ResetDevicePersenterImpl(this);
        mRemoteUpStatusPresenter = new RemoteUpStatusPresenterImpl(this);
        mWarnPresenter = new GetDeviceWarnRecordsPresenterImpl(this);
        requestKeys();

    }

    /**
     * Each presenter except devicePresenter, whose interface has no release(), is released when
     * the screen is destroyed. Their callbacks target this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        unBindPresenter.release();
        mWarnPresenter.release();
        mResetDevicePresent.release();
        mRemoteUpStatusPresenter.release();
    }

    /**
     * Builds the alarm-record request once and caches it. The window runs from "0" to the current
     * time in whole seconds at the first call, e.g. currentTimeMillis 1234567890123 gives
     * "1234567890". Later calls reuse the cached window unchanged.
     */
    public void requestKeys() {
        // A single-element list that holds only this device's index.
        List<Integer> indexs = new ArrayList<>();
        indexs.add(Integer.valueOf(mCurrentDevice.getDev_index()));
        showLoadingMessage("",true);
       if (mWarnRequest == null) {
           mWarnRequest = new GetDeviceWarnRecordsRequest();
           GetDeviceWarnRecordsRequest.TimeLimitBean timeLimit = new GetDeviceWarnRecordsRequest.TimeLimitBean();
           timeLimit.setBegin_time("0");
           timeLimit.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
           mWarnRequest.setTime_limit(timeLimit);
           mWarnRequest.setDeviceid(mCurrentDevice.getDeviceid());
           mWarnRequest.setDev_index_list(indexs);
       }
        mWarnPresenter.getDeviceWarnRecordsAction(mWarnRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when authority equals "0". Any other value leaves the toolbar
        // without the management actions.
        if (mCurrentDevice.getAuthority().equals("0")) {
            getMenuInflater().inflate(R.menu.menu_sensor, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two rename ids share one dialog. Every branch still falls through to the super call
        // for the return value.
        switch (item.getItemId()) {
            case R.id.action_ammeter_accredit:
                Intent intent = new Intent();
                intent.setClass(this, AccreditListActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                intent.putExtra("extra_deviceid", mCurrentDevice.getDeviceid());
                startActivity(intent);
                break;
            case R.id.action_modify_name:
            case R.id.action_change_name:
                showModifyNameDialog();
                break;


            case R.id.action_reset_device:
                requestResetDevice();
                break;
            case R.id.action_space_set:
                Intent intent2 = new Intent();
                intent2.setClass(this, SpaceSetActivity.class);
                intent2.putExtra("extra_gateban", mCurrentDevice);
                startActivity(intent2);
                break;
            case R.id.action_unbind:
                showUnbindDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The reset request carries only the device id; the outcome arrives in notifyResetDevice.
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
        // Uses a fixed product id rather than a value taken from the current device.
        request.setProductid("SR4A02");
        mRemoteUpStatusPresenter.remoteUpStatusAction(request);
    }
    /**
     * The confirm button dismisses the dialog before sending the unbind request. The reply arrives
     * in UnBindSuccess or UnBindFailed.
     */
    public void showUnbindDialog(){
        if (unBindDialog==null){
            unBindDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unBindDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unBindDialog.dismiss();
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }
    private void unBindRequest() {
        showLoadingMessage("",true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    /**
     * Sets only the device id on the shared request. The reply reaches getGatewayDeviceSuccess,
     * which just dismisses the loading dialog.
     */
    private void gateWayDeviceRequest() {
        deviceRequest.setDeviceid(mCurrentDevice.getDeviceid());
        devicePresenter.gateWayDeviceAction(deviceRequest);
    }

    /**
     * Input is capped at 16 characters. Confirm checks it in order: empty text shows one message,
     * text that fails StringUtils.isLengthName shows another, and in both cases the dialog is
     * shown again. Only valid text sends the request and closes the dialog.
     */
    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name)).setEdit_hint(getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyName = modifyNameDialog.getEdit_name();
                    if (TextUtils.isEmpty(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    } else if (!StringUtils.isLengthName(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyNameDialog.show();
                    } else {
                        requestModifyName();
                        modifyNameDialog.dismiss();
                    }

                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        // Refilled from the device on every open, so after a successful rename the new name is
        // shown.
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    /**
     * Sends the new name together with the device's current logotype and info, so those two fields
     * go out unchanged.
     */
    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying),true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(request);
    }

    /**
     * Called both by presenters and by the rename validation. It dismisses any loading dialog
     * first so the spinner does not stay on screen behind the toast.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * On an error code the handler receives errmsg, or a generic string when errmsg is null, and
     * the local name is left as it was.
     */
    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Only the local copy and the title change; nothing is reloaded from the server.
        mCurrentDevice.setName(modifyName);
        mDatabinding.setTitle(mCurrentDevice.getName());
    }

    /**
     * Shows a fixed failure string; the message passed in is not displayed.
     */
    @Override
    public void UnBindFailed(String msg) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    /**
     * On success the activity stays open until the success prompt is dismissed, and then finishes
     * through the dismiss listener.
     */
    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

    }

    /**
     * Shows a fixed failure string; the list keeps whatever it showed before.
     */
    @Override
    public void getWarnFailed(String msg) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_get_warn_records_failed));
    }

    /**
     * An error code leaves mDatas untouched. On success the old records are replaced by the new
     * ones.
     */
    @Override
    public void getWarnSuccess(GetWarnRecordsResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        mDatas.clear();
        mDatas.addAll(result.getAlarm_records());
        updateWarnListview();
    }

    /**
     * An empty list hides the list and shows the empty-state image. The adapter is created on the
     * first non-empty result and only notified after that.
     */
    private void updateWarnListview() {
        if (mDatas == null || mDatas.size() == 0) {
            mDatabinding.deviceList.setVisibility(View.GONE);
            mDatabinding.ivNoInfo.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.deviceList.setVisibility(View.VISIBLE);
            mDatabinding.ivNoInfo.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new WarnAdapter(this, mDatas);
                mDatabinding.deviceList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    /**
     * On success a fixed prompt is shown and the screen stays open.
     */
    @Override
    public void notifyResetDevice(ResetDeviceResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, "设备重启成功");
    }

    /**
     * Forwards to showErrorMsg, so both error callbacks dismiss the loading dialog and show a
     * toast in the same way.
     */
    @Override
    public void showErrmsg(String msg) {
        showErrorMsg(msg);
    }

    /**
     * Only dismisses the loading dialog; the result is not read.
     */
    @Override
    public void getGatewayDeviceSuccess(GateWayDeviceResult result) {
        dismissLoadingDialog();
    }

    /**
     * Only dismisses the loading dialog started by requestUpStatus; the result is not read.
     */
    @Override
    public void notifyRemoteUpStatus(DeviceRomoteUpStatusResult result) {
        dismissLoadingDialog();
    }
}
