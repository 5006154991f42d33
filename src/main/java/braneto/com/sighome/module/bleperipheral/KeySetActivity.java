/*
 * Runs one portable Bluetooth key job on screen. Without the "isupdate" extra it adds, deletes or
 * clears keys on a lock, as chosen by the static SetPeripheralKeyAction.mCmdid values 1, 4 and 5.
 * With that extra it downloads new firmware and sends it to the key over OTA. A button click
 * starts the find animation, registers a broadcast receiver for result and progress actions, then
 * calls setPortableKey or downFile. A hardware success goes through successAction to a presenter
 * request that records the change on the server, and the presenter calls back into
 * notifyportkeyAddNewKey, notifyportkeyDelete or upCheckPortkeyVersion to show the final screen,
 * while any failure goes through reset to re-arm the button for a retry.
 */
package braneto.com.sighome.module.bleperipheral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityKeysetBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bleperipheral.present.PortkeyAddNewKeyPresent;
import braneto.com.sighome.module.bleperipheral.present.PortkeyDeletePresent;
import braneto.com.sighome.module.bleperipheral.present.UpPortkeyVersionPresent;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyAddNewKeyPresentImpl;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyDeletePresentImpl;
import braneto.com.sighome.module.bleperipheral.present.impl.UpPortkeyVersionPresentImpl;
import braneto.com.sighome.module.bleperipheral.view.PortkeyAddNewKeyView;
import braneto.com.sighome.module.bleperipheral.view.PortkeyDeleteView;
import braneto.com.sighome.module.bleperipheral.view.UpPortkeyVersionView;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighome.util.SdCardUtil;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;

/**
 * Implements the three presenter view interfaces, so each presenter built in onCreate reports its
 * server result back to this activity.
 */
public class KeySetActivity extends BaseActivity implements PortkeyAddNewKeyView,PortkeyDeleteView,UpPortkeyVersionView {
    private ActivityKeysetBinding mDatabinding;
    private static final String TAG = "KeySetActivity";
    /**
     * Key being configured, deleted or updated, from the "key" extra; setPortableKey sends an
     * empty key MAC when it is null.
     */
    private PortkeyListResult.PortableKeyListBean mCurrentKey;
    /**
     * Lock from the "extra_gateban" extra; it is the target device for the default branch of
     * setPortableKey and supplies the MAC and device id in uploadNewKey.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private PortkeyAddNewKeyPresent mPresent;
    private PortkeyDeletePresent mDeletePresent;
    private UpPortkeyVersionPresent mUpPresent;
    /**
     * Firmware version the key reports on a successful set; uploadNewKey sends it only when it is
     * not empty.
     */
    private String mVersion;
    /**
     * Lock MAC from "extra_lock_mac"; used to find the device in mAllDeviceMap for a single delete
     * and sent with that delete request.
     */
    private String mLockMac;
    /**
     * Created lazily by registerBoardReveiver and set back to null after each unregister, so null
     * means not registered and the same receiver is never unregistered twice.
     */
    private BroadcastReceiver msetReceiver;
    private AlertDialog sendErrorDialog;

    //固件更新
    private boolean isUpdate = false;
    /**
     * Version from the "version" extra; it is reported to the server once OTA progress reaches
     * 100.
     */
    private String mVersionInfo;
    /**
     * Firmware download address; when empty, the update click stops with a toast and starts no
     * work.
     */
    private String mNewVerUrl;
    /**
     * Folder for the downloaded firmware; downFile writes mSaveName here and otaUpdate reads the
     * same path and name, so the two fields must stay in step.
     */
    private String mSavePath = SdCardUtil.getDataHome()+"/DOWNLOAD/" ; //新版本固件保存路径
    /**
     * Last OTA percent from either the SDK listener or the progress broadcast; the value 100
     * triggers the server version update.
     */
    private int updatePercent;
    private String mSaveName = "portablekey_version.bin";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this,R.layout.activity_keyset);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        // isUpdate must be read before setTypeView runs, since it picks the title, button label,
        // click path and reset text.
        isUpdate = getIntent().getBooleanExtra("isupdate",false);
        if (isUpdate){
            mDatabinding.setTitle("便携钥匙升级");
            mNewVerUrl = getIntent().getStringExtra("newVerUrl");
            mVersionInfo = getIntent().getStringExtra("version");
        }else {
            mDatabinding.setTitle("配置便携钥匙");
        }

        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCurrentKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        mLockMac = getIntent().getStringExtra("extra_lock_mac");
        mPresent = new PortkeyAddNewKeyPresentImpl(this);
        mDeletePresent = new PortkeyDeletePresentImpl(this);
        mUpPresent = new UpPortkeyVersionPresentImpl(this);
        // Runs after isUpdate is set and the presenters exist, because the labels it picks depend
        // on isUpdate and mCmdid.
        setTypeView();
        mDatabinding.btnSet.pressed();
        mDatabinding.btnSet.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Both branches show the find view and register the receiver before starting work,
                // so broadcasts sent while the job runs are not missed.
                if (isUpdate){
                    if (TextUtils.isEmpty(mNewVerUrl)){
                        showToast("未找到版本下载地址，请重新检测版本");
                        // No work was started, so the button is put back to its normal state at
                        // once.
                        mDatabinding.btnSet.resetButton();
                        return;
                    }
                    startFindView();
                    registerBoardReveiver();
                    downFile(mNewVerUrl);
                }else {
                    startFindView();
                    registerBoardReveiver();
                    setPortableKey();
                }

                mDatabinding.btnSet.isLoading = true;
            }
        });
        // Idle animation; startFindView stops it before showing the rotating find image, and reset
        // starts it again.
        mDatabinding.ivImage.setImageResource(R.drawable.portkey_set_animlist);
        AnimationDrawable animationDrawable = (AnimationDrawable) mDatabinding.ivImage.getDrawable();

        ////开始播放
        animationDrawable.start();
    }

    /**
     * Registers only when no receiver exists, so repeated clicks reuse the single receiver instead
     * of adding a second one.
     */
    private void registerBoardReveiver(){
        if (msetReceiver==null){
            msetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any broadcast removes pending message 0 from mHandler, whose handling would
                    // otherwise reset the screen.
                    mHandler.removeMessages(0);
                    if (intent.getAction().equals("sighoe_peripheralkey_set_action")){
                        mDatabinding.btnSet.resetButton();
                        // The default of 1 makes a missing "result" extra count as failure; 0 is
                        // success, 999 and 255 get their own messages and any other value resets
                        // with no message.
                        if (intent.getIntExtra("result",1)==0){
                            String mac = intent.getStringExtra("mac");//蓝牙钥匙mac
                            mVersion = intent.getStringExtra("version");//固件版本号
                            successAction(mac);
                        }else if (intent.getIntExtra("result",1)==999){
                            reset(getString(R.string.str_portkey_black_exception));
                        }else if (intent.getIntExtra("result",1)==255){
                            reset(getString(R.string.str_device_not_support));
                        }else {
                            reset("");
                        }
                        // A set result ends the job, so the receiver is dropped and the field
                        // cleared; the next click registers a fresh one.
                        unregisterReceiver(msetReceiver);
                        msetReceiver = null;
                    }else if (intent.getAction().equals("sighoe_ota_progress_action")){
                        updatePercent = intent.getIntExtra("percent",0);
                        mDatabinding.tvShowHint.setText(getString(R.string.str_sending));
                        if (updatePercent==100){
                            UpPortkeyVersionRequest request = new UpPortkeyVersionRequest();
                            request.setKey_mac(mCurrentKey.getKey_mac());
                            request.setVersion(mVersionInfo);
                            mUpPresent.upPortkeyVersionAction(request);
                        }
                    }else if (intent.getAction().equals("sighoe_ota_update_failed_action")){
                        // The receiver is dropped before the failure is shown, so a retry from the
                        // error dialog gets progress only through the OTA listener.
                        unregisterReceiver(msetReceiver);
                        msetReceiver = null;
                        // Code 1, which is also the default when the extra is missing, means OTA
                        // is not supported; that dialog's button closes the activity, while other
                        // codes offer a retry.
                        if (intent.getIntExtra("extra_failed_code",1)==1){
                            mDatabinding.ivImage.clearAnimation();
                            final AlertDialog alertDialog = new AlertDialog(KeySetActivity.this).builder();
                            alertDialog.setTitle(getString(R.string.str_kindly_reminder))
                                    .setMsg(getString(R.string.str_ota_nosupport));
                            alertDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            alertDialog.show();

                        }else {
                            showSendErrorDialog();
                        }
                    } else if (intent.getIntExtra("extra_gateban_status",-1)==0){
                        startConnectView();
                    }else if (intent.getIntExtra("extra_gateban_status",-1)==1){
                        startConfigView();
                    }
                }
            };
            // The four actions here are the only ones onReceive tells apart; the bind status
            // action is handled through its extra, not its name.
            IntentFilter filter = new IntentFilter();
            filter.addAction("sighoe_peripheralkey_set_action");
            filter.addAction("sighoe_ota_progress_action");
            filter.addAction("sighoe_ota_update_failed_action");
            filter.addAction("sighoe_gateban_bind_status_action");
            registerReceiver(msetReceiver,filter);
        }


    }

    /**
     * OTA：蓝牙钥匙固件更新
     */
    private void otaUpdate(){
        // The key's MAC and its name (used as the product id) identify the target; the firmware
        // must already be saved at mSavePath/mSaveName, which is why this is only called after a
        // finished download or from the retry dialog.
        DevicesBean devicesBean = new DevicesBean();
        devicesBean.setMac(mCurrentKey.getKey_mac());
        devicesBean.setProductid(mCurrentKey.getName());
        SIGLockApi.getInstance().otaUpdateAction(devicesBean, mSavePath, mSaveName, new OTAUpdateListener() {
            @Override
            public void otaUpdateProgress(int progress) {
                // Same handling as the progress broadcast, so either source reaching 100 sends the
                // version update to the server.
                updatePercent = progress;
                mDatabinding.tvShowHint.setText(getString(R.string.str_sending));
                if (updatePercent == 100){
                    UpPortkeyVersionRequest request = new UpPortkeyVersionRequest();
                    request.setKey_mac(mCurrentKey.getKey_mac());
                    request.setVersion(mVersionInfo);
                    mUpPresent.upPortkeyVersionAction(request);
                }
            }

            @Override
            public void result(SIGLockResp resp) {
                // An errCode of 0 does nothing here; success is shown only after progress 100 and
                // the server reply.
                if (resp.errCode!=0){
                    if (resp.errCode == 1){
                        mDatabinding.ivImage.clearAnimation();
                        final AlertDialog alertDialog = new AlertDialog(KeySetActivity.this).builder();
                        alertDialog.setTitle(getString(R.string.str_kindly_reminder))
                                .setMsg(getString(R.string.str_ota_nosupport));
                        alertDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        alertDialog.show();

                    }else {
                        showSendErrorDialog();
                    }
                }
            }
        });
    }


    private void setPortableKey(){
        DevicesBean devicesBean = null;
        // 4：删除单个钥匙，5：清空所有钥匙
        if (SetPeripheralKeyAction.mCmdid == 4 && BaseApplication.mAllDeviceMap.containsKey(mLockMac)){
            devicesBean = BaseApplication.mAllDeviceMap.get(mLockMac).toNetDevice();
        }else if (SetPeripheralKeyAction.mCmdid == 5){
            devicesBean = null;
        }else {
            devicesBean = mCurrentDevice;
        }


        KeysBean keysBean = null;
        // Key data is looked up only for a device with a non-empty id, so the clear-all job sends
        // null keys.
        if (devicesBean!=null && !TextUtils.isEmpty(devicesBean.getDeviceid())){
            keysBean = BaseApplication.mBLueKeysMap.get(devicesBean.getDeviceid()).getKeys();
        }

        // The user id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before the SDK call.
        SIGLockApi.getInstance().setPeripheralKeyAction(SetPeripheralKeyAction.mCmdid, devicesBean, mCurrentKey == null ? "" : mCurrentKey.getKey_mac(), keysBean, Integer.valueOf(BaseApplication.getInstance().getUserId_2()), new PeripheralKeyListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String keymac, String version) {
                mDatabinding.btnSet.resetButton();
                // Same code mapping as the set broadcast, except that other failures show the
                // SDK's errStr.
                if (sigLockResp.errCode==0){
                    mVersion = version;
                    successAction(keymac);
                }else if (sigLockResp.errCode==999){
                    reset(getString(R.string.str_portkey_black_exception));
                }else if (sigLockResp.errCode==255){
                    reset(getString(R.string.str_device_not_support));
                }else {
                    reset(sigLockResp.errStr);
                }
            }

            @Override
            public void connectedDevice() {
                // startConfigView runs right after, so the connecting text is at once replaced by
                // the configuring text.
                startConnectView();
                startConfigView();
            }
        });

    }

    /**
     * 连接设备中
     */
    private void startConnectView(){
        // Stops the rotation started by startFindView.
        mDatabinding.ivImage.clearAnimation();
        mDatabinding.tvShowHint.setText(getString(R.string.str_connect_device_ing));
    }

    /**
     * 配置中界面
     */
    private void startConfigView(){
        if (isUpdate){
            mDatabinding.tvShowHint.setText(getString(R.string.str_sending));
            mDatabinding.ivBg.setImageResource(R.mipmap.portkey_bg);
            // The update job swaps in its own frame animation in place of the rotating find image.
            mDatabinding.ivImage.setImageResource(R.drawable.portkey_update_animlist);
            AnimationDrawable animationDrawable = (AnimationDrawable) mDatabinding.ivImage.getDrawable();

            ////开始播放
            animationDrawable.start();
        }else {
            // A command id with no case leaves the hint text as it was.
            switch (SetPeripheralKeyAction.mCmdid){
                case 1:
                    mDatabinding.tvShowHint.setText(getString(R.string.str_config_ble_ing));
                    break;
                case 4:
                    mDatabinding.tvShowHint.setText(getString(R.string.str_delete_ble_ing));
                    break;
                case 5:
                    mDatabinding.tvShowHint.setText(getString(R.string.str_clear_ble_ing));
                    break;
            }
        }
    }

    /**
     * 查找门锁中界面
     */
    private void startFindView(){
        // The cast fails with ClassCastException when the view holds a plain image, such as the
        // find image set below; catching it lets the find view still be shown on a repeat call.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) mDatabinding.ivImage.getDrawable();
            animationDrawable.stop();
        }catch (Exception e){
            e.printStackTrace();
        }

        // The rotate animation runs on this image, and startConnectView and reset later clear it.
        mDatabinding.ivImage.setImageResource(R.mipmap.portkey_find_image);
        mDatabinding.ivBg.setImageResource(R.mipmap.portkey_find_bg);
        Animation rotate = AnimationUtils.loadAnimation(KeySetActivity.this, R.anim.rotate);  //导入旋转动画
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotate.setInterpolator(lin);
        mDatabinding.ivImage.setVisibility(View.VISIBLE);
        mDatabinding.ivImage.startAnimation(rotate);  //开始动画图画
        mDatabinding.tvShowHint.setText(getString(R.string.str_find_device_ing));
    }


    /**
     * 根据类型加载界面
     */
    private void setTypeView(){
        // Each hint is built from the same string as the button label, so the hint names the
        // button to press.
        if (isUpdate){
            mDatabinding.btnSet.setText(getString(R.string.str_update_right_now));
            mDatabinding.tvShowHint.setText(getString(R.string.str_porykey_first_hint,getString(R.string.str_update_right_now)));
        }else {
            switch (SetPeripheralKeyAction.mCmdid){
                case 1:
                    mDatabinding.btnSet.setText(getString(R.string.str_config_btn));
                    mDatabinding.tvShowHint.setText(getString(R.string.str_porykey_first_hint,getString(R.string.str_config_btn)));
                    break;
                case 4:
                    mDatabinding.btnSet.setText(getString(R.string.str_delete_btn));
                    mDatabinding.tvShowHint.setText(getString(R.string.str_porykey_first_hint,getString(R.string.str_delete_btn)));
                    break;
                case 5:
                    mDatabinding.btnSet.setText(getString(R.string.str_clear_btn));
                    mDatabinding.tvShowHint.setText(getString(R.string.str_porykey_first_hint,getString(R.string.str_clear_btn)));
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only calls the superclass; focus changes have no effect on this screen.
        super.onWindowFocusChanged(hasFocus);

    }

    private void successAction(String keymac){
        // Dispatches the server step by command; any other id sends nothing, leaving the screen as
        // the hardware callback left it.
        switch (SetPeripheralKeyAction.mCmdid){
            case 1:
                uploadNewKey(keymac);
                break;
            case 4:
                deleteOneBle(keymac);
                break;
            case 5:
                clearAllBle(keymac);
                break;
        }
    }

    /**
     * 删除便携钥匙成功后，调用接口删除服务器数据
     */
    private void deleteOneBle(String keyMac){
        // The loading dialog is dismissed by notifyportkeyDelete or showErrorMsg when the
        // presenter answers.
        showLoadingMessage("",true);
        PortKeyDeleteKeyRequest request = new PortKeyDeleteKeyRequest();
        request.setKey_mac(keyMac);
        // A single delete names the lock; clearAllBle below sends only the key MAC.
        request.setMac(mLockMac);
        mDeletePresent.portkeyDeleteAction(request);
    }

    /**
     * 删除所有便携钥匙成功后，调用接口删除服务器数据
     */
    private void clearAllBle(String keyMac){
        // Same flow as deleteOneBle, and notifyportkeyDelete picks the clear screen because mCmdid
        // is not 4.
        showLoadingMessage("",true);
        PortKeyDeleteKeyRequest request = new PortKeyDeleteKeyRequest();
        request.setKey_mac(keyMac);
        mDeletePresent.portkeyDeleteAction(request);
    }

    /**
     * 硬件配钥匙成功后，调用接口上传服务器
     */
    private void uploadNewKey(String keyMac){
        showLoadingMessage("",true);
        PortKeyAddNKRequest request = new PortKeyAddNKRequest();
        request.setKey_mac(keyMac);
        // A version is attached only when the key reported one on success.
        if (!TextUtils.isEmpty(mVersion)){
            request.setVersion(mVersion);
        }

        // The new key is bound to one device: the lock MAC, the BLE key id stored in mBLueKeysMap
        // under the lock's device id, and the user id.
        List<PortKeyAddNKRequest.DevicesBean> devicesBeans = new ArrayList<>();
        PortKeyAddNKRequest.DevicesBean devicesBean = new PortKeyAddNKRequest.DevicesBean();
        devicesBean.setMac(mCurrentDevice.getMac());
        devicesBean.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        devicesBean.setUserid(BaseApplication.getInstance().getUserId_2());
        devicesBeans.add(devicesBean);
        request.setDevices(devicesBeans);
        mPresent.portkeyAddNewKeyAction(request);
    }

    /**
     * 通知配置便携钥匙成功
     *
     * @param simpleResult
     */
    @Override
    public void notifyportkeyAddNewKey(SimpleResult simpleResult) {
        // Called by the add presenter; the button is reset before the result is checked, so it
        // works on both success and failure.
        dismissLoadingDialog();
        mDatabinding.btnSet.resetButton();
        if (!simpleResult.getErrcode().equals("0")) {
            // A null error message gives the handler a generic text but gives reset an empty
            // string, so the hint then shows no error line.
            HttpErrorHandler.handlerError(simpleResult.getErrcode(),simpleResult.getErrmsg()!=null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true, this);
            reset(simpleResult.getErrmsg()!=null ? simpleResult.getErrmsg() : "");
            return;
        }
        // Success ends the job: button and animated image are hidden and only the success picture
        // and text stay.
        mDatabinding.btnSet.setVisibility(View.GONE);
        mDatabinding.ivBg.setImageResource(R.mipmap.portkey_config_success);
        mDatabinding.ivImage.setVisibility(View.GONE);
        mDatabinding.tvShowHint.setText(getString(R.string.str_config_ble_success));

    }

    /**
     * 接口报错进行的操作
     * @param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        // Shared by all three presenters for request failures, so any server step failing returns
        // the screen to its retry state.
        dismissLoadingDialog();
        showToast(msg);
        reset(msg);
    }

    @Override
    public void upCheckPortkeyVersion(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // Same error handling as notifyportkeyAddNewKey; on success the receiver is unregistered
        // if still present, since OTA has finished.
        if (!simpleResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(),simpleResult.getErrmsg()!=null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true, this);
            reset(simpleResult.getErrmsg()!=null ? simpleResult.getErrmsg() : "");
            return;
        }
        mDatabinding.ivImage.clearAnimation();
        mDatabinding.ivImage.setVisibility(View.GONE);
        mDatabinding.ivBg.setImageResource(R.mipmap.portkey_config_success);
        mDatabinding.tvShowHint.setText(getString(R.string.str_ota_upgrade_success));
        if (msetReceiver != null){
            unregisterReceiver(msetReceiver);
        }
        msetReceiver = null;
        mDatabinding.btnSet.setVisibility(View.GONE);
    }

    private void reset(String err){
        // Clears any rotation and restores the idle animation and background before the button is
        // re-armed for another try.
        mDatabinding.ivImage.clearAnimation();
        mDatabinding.ivImage.setImageResource(R.drawable.portkey_set_animlist);
        AnimationDrawable animationDrawable = (AnimationDrawable) mDatabinding.ivImage.getDrawable();

        ////开始播放
        animationDrawable.start();
        mDatabinding.ivBg.setImageResource(R.mipmap.portkey_bg);
        mDatabinding.btnSet.resetButton();
        mDatabinding.btnSet.pressed();
        // The label depends on the mode; a command id other than 1, 4 or 5 falls to the send-again
        // text.
        if (isUpdate){
            mDatabinding.btnSet.setText(getString(R.string.str_send_again));
            mDatabinding.tvShowHint.setText(getString(R.string.str_no_found_update_hint,getString(R.string.str_send_again)));
        }else {
            switch (SetPeripheralKeyAction.mCmdid){
                case 1:
                    mDatabinding.tvShowHint.setText(getString(R.string.str_no_found_hint,getString(R.string.str_set_one_ble_reset)));
                    mDatabinding.btnSet.setText(getString(R.string.str_set_one_ble_reset));
                    break;
                case 4:
                    mDatabinding.btnSet.setText(getString(R.string.str_delete_one_ble_reset));
                    mDatabinding.tvShowHint.setText(getString(R.string.str_no_found_hint,getString(R.string.str_delete_one_ble_reset)));
                    break;
                case 5:
                    mDatabinding.btnSet.setText(getString(R.string.str_clear_all_ble_reset));
                    mDatabinding.tvShowHint.setText(getString(R.string.str_no_found_hint,getString(R.string.str_clear_all_ble_reset)));
                    break;

                    default:
                        mDatabinding.btnSet.setText(getString(R.string.str_send_again));
                        mDatabinding.tvShowHint.setText(getString(R.string.str_no_found_update_hint,getString(R.string.str_send_again)));
            }
        }

        // A non-empty error is put above the usual hint, for example "timeout" gives "timeout", a
        // line break, then the first hint naming the current button label.
        if (!TextUtils.isEmpty(err)){
            mDatabinding.tvShowHint.setText(err+"\n"+getString(R.string.str_porykey_first_hint,mDatabinding.btnSet.getText()));
        }
    }


    private void cancelAction(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the add and delete presenters, drops the receiver if still registered, and
        // removes message 0 so mHandler does not reset a destroyed screen.
        mPresent.release();
        mDeletePresent.release();
        if (msetReceiver!=null){
            unregisterReceiver(msetReceiver);
            msetReceiver = null;
        }

        cancelAction();
        mHandler.removeMessages(0);
    }

    /**
     * 通知接口删除便携钥匙成功
     *
     * @param simpleResult
     */
    @Override
    public void notifyportkeyDelete(SimpleResult simpleResult) {
        dismissLoadingDialog();
        mDatabinding.btnSet.resetButton();
        if (!simpleResult.getErrcode().equals("0")) {
            // Codes 167 and 168 are shown as end states with the button hidden: 167 with the clear
            // picture and text, 168 with the delete picture and text; any other error resets for a
            // retry.
            if (simpleResult.getErrcode().equals("167") || simpleResult.getErrcode().equals("168")){
                mDatabinding.btnSet.setVisibility(View.GONE);
                mDatabinding.ivImage.setVisibility(View.GONE);
                if (simpleResult.getErrcode().equals("167")){
                    mDatabinding.ivBg.setImageResource(R.mipmap.portkey_clear_success);
                    mDatabinding.tvShowHint.setText(getString(R.string.str_portkey_clear_black));
                }else {
                    mDatabinding.ivBg.setImageResource(R.mipmap.portkey_delete_success);
                    mDatabinding.tvShowHint.setText(getString(R.string.str_portkey_delete_black));
                }
            }else {
                reset(simpleResult.getErrmsg()!=null ? simpleResult.getErrmsg() : "");
            }
            return;
        }
        mDatabinding.btnSet.setVisibility(View.GONE);
        // Only cmd 4 shows the single-delete success; every other id shows the clear-all success.
        if(SetPeripheralKeyAction.mCmdid == 4) {
            mDatabinding.ivBg.setImageResource(R.mipmap.portkey_delete_success);
            mDatabinding.ivImage.setVisibility(View.GONE);
            mDatabinding.tvShowHint.setText(getString(R.string.str_delete_ble_success));
        }else {
            mDatabinding.ivBg.setImageResource(R.mipmap.portkey_clear_success);
            mDatabinding.ivImage.setVisibility(View.GONE);
            mDatabinding.tvShowHint.setText(getString(R.string.str_clear_ble_success));
        }
    }

    /**
     * 下载固件
     * @param url
     */
    private void downFile(final String url) {
        // The blocking OkHttp execute call runs on a new thread, and results go to downFileHandler
        // on the main thread: what 2 with the file when done, 4 with a message on failure.
        new Thread() {
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Call call = client.newCall(request);

                    //同步调用返回Response
                    Response response = call.execute();
                    // A non-success status closes the response and throws, so the catch below
                    // posts failure message 4.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }

                    length = response.body().contentLength();
                    // Size in KB rounded half up to two places, for example 1536 bytes gives 1.5,
                    // stored as 1.50.
                    kb_size = length * 1.0 / 1024.00;
                    BigDecimal bigDecimal = new BigDecimal(kb_size);
                    kb_size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    InputStream ins = response.body().byteStream();// 获取文件的输入流
                    if (ins != null) {
                        // Only mkdir is used, so the folder's parent must already exist.
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            if (!file.isDirectory()) {// 判断父路径是否存在
                                file.mkdir();
                            }
                        }
                        tempFile = new File(mSavePath, mSaveName);
                        // Any earlier firmware file is deleted so the new download starts from an
                        // empty file.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();// 创建文件
                        BufferedInputStream bins = new BufferedInputStream(ins);
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        try {
                            int len;
                            byte[] bytes = new byte[1024];
                            while ((len = bins.read(bytes)) != -1) {
                                if (!cancelUpdate){
                                    bos.write(bytes, 0, len);
                                    count += len;
                                    // Percent of total, for example 51200 of 102400 bytes gives
                                    // 50.
                                    loadPercent = (int) ((double)count / (double)length * 100);

                                    // Sends at most once per full percent: from 49 a value of 50
                                    // is sent, a second 50 is not.
                                    if (loadPercent - download_percent >= 1) {
                                        //最多每1%发送一次进度
                                        download_percent = loadPercent;
                                        Message msg = downFileHandler.obtainMessage(3, loadPercent);
                                        Logger.e(TAG, "正在下载，已下载：" + download_percent);
                                        downFileHandler.sendMessage(msg);
                                    }
                                }else {
                                    break;
                                }
                            }
                            bos.flush();
                            bos.close();
                            fos.flush();
                            fos.close();
                            ins.close();
                            bins.close();
                        } finally {
                            // The finally block closes the streams and response even when a read
                            // or write throws, and closeQuietly ignores ones already closed.
                            closeQuietly(bos);
                            closeQuietly(fos);
                            closeQuietly(bins);
                            closeQuietly(response);
                        }
                    }
                    // When cancelled, the partial file is deleted and no completion message is
                    // sent.
                    if (!cancelUpdate){
                        downFileHandler.sendMessage(downFileHandler.obtainMessage(2,
                                tempFile));
                    }else {
                        tempFile.delete();
                    }
                } catch (IOException e) {
                    // Both catches post the same failure text, which reset then shows above the
                    // retry hint.
                    downFileHandler.sendMessage(downFileHandler.obtainMessage(4, "下载更新文件失败"));
                } catch (Exception e) {
                    downFileHandler.sendMessage(downFileHandler.obtainMessage(4, "下载更新文件失败"));
                }
            }
        }.start();
    }
    /**
     * Download counters and flags shared between the download thread and the activity.
     */
    private long count = 0;				//线程已下载总长度
    private long length = 0;
    private double kb_size = 0.0d;
    private double left_up_size = 0.00d;
    private File tempFile = null;
    private int download_percent = 0;
    private boolean cancelUpdate = false;

    /**
     * Ignores null and swallows an IOException from close, so cleanup never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private int loadPercent = 0;
    // 下载更新文件完成
    private Handler downFileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // Download finished: the progress marker is cleared and OTA starts on the
                    // saved file; an exception is only printed.
                    case 2:
                        try {
                            download_percent = 0;
                            Logger.e(TAG,"开始传输");
                            otaUpdate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        break;
                    case 4:
                        // Failure text from the download thread is shown through reset.
                        reset((String) msg.obj);
                        break;

                }
            }
        }
    };

    /**
     * 固件升级失败弹窗（OTA error）
     */
    private void showSendErrorDialog() {
        // Cancel closes the activity; send again calls otaUpdate on the file already saved,
        // without downloading it again.
        cancelAction();
        sendErrorDialog = new AlertDialog(KeySetActivity.this).builder();
        sendErrorDialog.setMsg(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendErrorDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendErrorDialog.dismiss();
                otaUpdate();
            }
        }).show();
    }

    /**
     * Message 0 puts the screen back to its retry state with no error text in either mode; any
     * broadcast removes a pending one.
     */
    private Handler mHandler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isUpdate){
                reset("");
            }else {
                reset("");
            }
            cancelAction();
        }
    };

}
