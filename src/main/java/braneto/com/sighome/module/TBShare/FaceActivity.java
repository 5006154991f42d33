/*
 * Shows one device passed in the launching Intent under "extra_gateban" and lets the user rename
 * it, check for a firmware update, or unbind it from the account. Each button shows a loading
 * dialog and starts a request on a presenter. The presenter answers through one of the view
 * callbacks this class implements, which dismiss the dialog and act on the error code, with "0"
 * treated as success. The pending name lives in the static modifyName, which the rename dialog,
 * the set-info request, its reply and onResume all share; a refusal resets it to empty. Bluetooth
 * keys are downloaded at creation when the application-wide map has none for this device.
 */
package braneto.com.sighome.module.TBShare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityFaceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatelock.detail.NetLockUpdateActivity;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;

public class FaceActivity extends BaseActivity implements UnBindView, QueryNeedUpdateDeviceView, GatebanView, NotifyUpdateDeviceView{


    /**
     * Static, so the value outlives this activity instance. onDestroy sets it to null, and
     * onResume's TextUtils.isEmpty treats null the same as empty, so a null here is never applied
     * as a name.
     */
    public static String modifyName = "";

    /**
     * Device read from the launching Intent. onDestroy sets it to null, and the update callbacks
     * check for null before touching it.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Each dialog is built on first use and then reused for the life of the activity.
     */
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;
    private AlertDialog updateDialog;
    private UnBindPresenter unBindPresenter;
    private QueryNeedUpdateDevicePresenter mPresent;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    /**
     * New version string from the most recent matching update-check entry. It is only read when
     * the update dialog is first built, so that dialog keeps the text captured at that moment.
     */
    private String netLockVersion;
    private GatebanPresenter mPresenter;
    private ActivityFaceBinding mDatabinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_face);
        // The Intent must carry a DevicesBean under this key, because later lines dereference the
        // device without a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent()
                .getSerializableExtra("extra_gateban");
        // Hides the custom menu area of the shared toolbar layout, which this screen does not use.
        mDatabinding.layToolbar.flCusmenu.setVisibility(View.GONE);
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        initEvents();
        // Each presenter gets this activity as its view, so its replies arrive in the callbacks
        // below.
        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        mPresent = new QueryNeedUpdateDevicePresenterImpl(this);
        mNotifyPresent=new NotifyUpdateDevicePresenterImpl(this);
        // Keys are fetched only when the shared map has no entry for this device id. The key
        // presenter is created without a view, so its outcome is not reported to this screen.
        if(!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())){
            DownBlueKeyPresenterImpl keyPresenter=new DownBlueKeyPresenterImpl();
            keyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
        }
    }


    private void initViews() {

    }

    /**
     * Pushes the device's current name into the bound title. It is called on every resume, so a
     * name applied in the meantime is shown.
     */
    private void showDeviceInfo(){
        mDatabinding.setTitle(mCurrentDevice.getName());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a name sent earlier in this screen and not refused is applied
        // before the title is redrawn.
        if (!TextUtils.isEmpty(modifyName)) {
            mCurrentDevice.setName(modifyName);
        }
        showDeviceInfo();

    }


    private void initEvents() {
        mDatabinding.modify.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyNameDialog();
            }
        });


        mDatabinding.update.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpdateInfo();
            }
        });


        mDatabinding.unbind.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnbindDialog();
            }
        });
    }


    /**
     * The loading message is empty. The reply arrives in UnBindSuccess or UnBindFailed.
     */
    private void unBindRequest() {

        showLoadingMessage("",true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    @Override
    public void UnBindFailed(String errorMsg) {

        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void UnBindSuccess(UnBindResult unbindResult) {

        dismissLoadingDialog();
        String errcode = unbindResult.getErrcode();
        if (errcode.equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this,
                    getResources().getString(R.string.str_unbind_success));
            finish();

        } else {
            String errmsg = unbindResult.getErrmsg() != null ? unbindResult.getErrmsg() : "";
            HttpErrorHandler.handlerError(errcode, errmsg, true, this);
        }

    }


    /**
     * 通过后台服务获取设备最新的信息
     */
    public void requestUpdateInfo() {

        // The reply arrives in queryNeedUpdateDevice, or in showErr when the request fails.
        showLoadingMessage("版本检测中...",true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mPresent.queryNeedUpdateDeviceAction(request);
    }


    //解绑的dialog
    public void showUnbindDialog() {

        // Both buttons dismiss the dialog first, and only the positive button then sends the
        // unbind request.
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string
                            .str_cancel), new View.OnClickListener() {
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


    //下面的是修改用户名的dialog
    public void showModifyNameDialog() {

        // The edit field is capped at 16 characters on the dialog itself. StringUtils.isLengthName
        // still checks the name again on submit.
        if (modifyNameDialog == null) {
            (modifyNameDialog = new AlertDialog(this).builder())
                    .setTitle(getString(R.string.str_change_name))
                    .setEdit_hint(getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field text is stored in the shared modifyName before it is validated. On
                    // empty or badly sized input, showErrorMsg resets it to "" and the dialog is
                    // shown again for another try.
                    modifyName = modifyNameDialog.getEdit_name();
                    if(TextUtils.isEmpty(modifyName)){
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    }else if(!StringUtils.isLengthName(modifyName)){

                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyNameDialog.show();
                    }else {
                        requestModifyName();
                        modifyNameDialog.dismiss();
                    }

                }
            })
                    .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyNameDialog.dismiss();
                        }
                    });
        }
        // Each time the dialog opens, the field is prefilled with the device's current name
        // instead of the text last typed.
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    /**
     * 修改设备的信息
     */
    private void requestModifyName() {

        // Resends the device's current logo type and info together with the new name. The reply
        // arrives in notifySetDevice, and a failed request arrives in showErrorMsg.
        showLoadingMessage(getString(R.string.str_modifying),true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        modifyName = "";
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifySetDevice(SimpleResult setResult) {
        dismissLoadingDialog();
        String erroCode = setResult.getErrcode();
        if (erroCode.equals("0")) {

            mCurrentDevice.setName(modifyName);
            mDatabinding.setTitle(mCurrentDevice.getName());

        } else {
            modifyName = "";
            String errmsg = setResult.getErrmsg() != null ? setResult.getErrmsg() : getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(erroCode, errmsg, true, this);
        }
    }

    /**
     * These GatebanView callbacks do nothing on this screen.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }
    @Override
    public void notifyResetBlekey(ResetBluKeyResult tResult) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult reslut) {

    }

    /**
     * Only the gateban and unbind presenters are released. Setting the device to null makes the
     * null-guarded update callbacks ignore replies that arrive late.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        unBindPresenter.release();
        mCurrentDevice = null;
        modifyName = null;

    }

    public DevicesListResult.DevicesBean getmCurrentDevice() {
        return mCurrentDevice;
    }

    public void setmCurrentDevice(DevicesListResult.DevicesBean mCurrentDevice) {
        this.mCurrentDevice = mCurrentDevice;
    }




    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        // The presenters have no release(), so a reply can come after onDestroy has cleared the
        // device; it is dropped then.
        if (mCurrentDevice == null) {
            return;
        }
        dismissLoadingDialog();

        if (result.getErrcode().equals("0")) {

            if(result.getDevices().size()!=0) {

                for (int i = 0; i < result.getDevices().size(); i++) {

                    if (mCurrentDevice.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                        // The version is stored before the dialog is built, so that a first-time
                        // build can use it as the message.
                        netLockVersion = result.getDevices().get(i).getNewversion();
                        Logger.e("MenuItemActivity-第一次调5112接口", result.getDevices().get(i).getStatus());
                        if(result.getDevices().get(i).getStatus().equals("2")||result.getDevices().get(i).getStatus().equals("4")){
                            dismissLoadingDialog();
                            Intent intent = new Intent(this, NetLockUpdateActivity.class);
                            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
                            startActivity(intent);

                        }else {
                            showUpdateNetLockDialog();
                        }
                    }
                }

            }else{

                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本！");
            }

        } else {
            String errmsg = result.getErrmsg() != null ? result.getErrmsg() : "";
            HttpErrorHandler.handlerError(result.getErrcode(), errmsg, true, this);
            // A non-zero error code from the version check also closes this screen after the error
            // is handled.
            finish();
        }
    }

    @Override
    public void showErr(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }



    /**
     * The positive button notifies the server and then dismisses. NetLockUpdateActivity is opened
     * only after that notification succeeds.
     */
    private void showUpdateNetLockDialog() {

        if (updateDialog == null) {
            (updateDialog = new AlertDialog(this).builder())
                    .setTitle(getString(R.string.str_find_new_version))
                    .setMsg(netLockVersion);

            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyUpdateInfo();
                    updateDialog.dismiss();

                }
            })
                    .setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            updateDialog.dismiss();

                        }
                    });

        }
        updateDialog.showInCenter();
    }

    /**
     * 通知设备更新数据
     */
    private void notifyUpdateInfo() {
        showLoadingMessage("",true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        //设置通知的设备数据
        List<NotifyDeviceUpdateRequest.DevicesBean> devicesBeans = new ArrayList<>();
        NotifyDeviceUpdateRequest.DevicesBean bean = new NotifyDeviceUpdateRequest
                .DevicesBean(mCurrentDevice.getDeviceid());
        devicesBeans.add(bean);
        request.setDevices(devicesBeans);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }


    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        if (mCurrentDevice == null) {
            return;
        }
        dismissLoadingDialog();
        String erroCode = result.getErrcode();
        if (erroCode.equals("0")) {
            Logger.e("GateLockManagerActivity--通知门锁升级成功（5112接口）", "");
            Intent intent = new Intent(this, NetLockUpdateActivity.class);
            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
            startActivity(intent);

        } else {
            String errmsg = result.getErrmsg() != null ? result.getErrmsg() : "";
            HttpErrorHandler.handlerError(erroCode, errmsg, true, this);
        }

    }

    @Override
    public void showErrMsg(String errmsg) {
        dismissLoadingDialog();
        showToast(errmsg);
    }



}
