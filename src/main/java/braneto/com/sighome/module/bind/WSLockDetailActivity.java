/*
 * Shows an internet-connected door lock's details and opens it. onCreate reads the device from the
 * intent and asks the details presenter for its status. wsDetailSuccess stores the returned device
 * info, which the menu, the remote open and the Bluetooth open depend on. Tapping the circle
 * starts a spinner and tries a remote open over the network when one is available, falling back to
 * Bluetooth when the remote call errors or returns an unhandled code. Each outcome handled here
 * ends in setOpenView, which stops the spinner, and a successful Bluetooth open is also reported
 * to the server as an open record.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityWslockDetailBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;
import braneto.com.sighome.module.bind.presenter.WSLockDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.WSLockDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.WSLockDetailsView;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gatelock.detail.OnceKeyWSOpenActivity;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.present.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.module.popupwindow.MenuItemWSActivity;
import braneto.com.sighome.util.WSLockManager;
import braneto.com.sighome.util.WSLockResultCallBack;

/**
 * 物联网门锁详情
 */

public class WSLockDetailActivity extends BaseActivity implements WSLockDetailsView, RemoteLockView {

    private WSLockDetailsPresenter presenter;
    private GateLockStatusRequest request;
    /**
     * Static, so it holds the device from the most recently created instance. It is set in
     * onCreate before any other use.
     */
    public static DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Stays null until a successful detail load. showMenu and openDoorWithNet check for null
     * before using it.
     */
    private WSLockStatusResult.WSDeviceInfo deviceInfo = null;
    private ActivityWslockDetailBinding dataBinding;
    private RemoteLockPresenter mRemotePresenter;
    private OpenDoorPresenter mUploadPresenter;
    /**
     * One request object is reused. Each upload overwrites its device id and record.
     */
    private UpOpenRecordRequest mUploadRequest = new UpOpenRecordRequest();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wslock_detail);
        // This call sets the layout again and returns the binding that all view access below goes
        // through.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wslock_detail);
        dataBinding.layToolbar.flCusmenu.setVisibility(View.VISIBLE);

        dataBinding.layToolbar.flCusmenu.setOnClickListener(view -> {
            showMenu();
        });
        // The intent must carry the device as a Serializable under "extra_gateban", since the next
        // line reads its id.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        String deviceId = mCurrentDevice.getDeviceid();
        getLockDetail(deviceId);
        mRemotePresenter = new RemoteLockPresenterImpl(this);
        mUploadPresenter = new OpenDoorPresenterImpl();
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(v -> finish());
        // The spinner starts before the open attempt, and every outcome is expected to stop it
        // through setOpenView.
        dataBinding.ivCircle.setOnClickListener(v -> {
            beginRotate();
            if(isNetWorkAvailable()){
                openDoorWithNet();
            }else {
                openWithBlueTooth();
            }
        });

        dataBinding.tvRemoteNb.setOnClickListener(v -> {
            Intent intent = new Intent(WSLockDetailActivity.this, OnceKeyWSOpenActivity.class);
            intent.putExtra("deviceId", mCurrentDevice.getDeviceid());
            startActivity(intent);
        });
    }

    /**
     * Request code 101 pairs with the check in onActivityResult, where a renamed title comes back.
     */
    private void showMenu() {
        // the lock details have not been loaded yet
        if (deviceInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, MenuItemWSActivity.class);
        intent.putExtra("bleKey", deviceInfo.getBleKey());
        intent.putExtra("device", mCurrentDevice);
        startActivityForResult(intent, 101);
    }

    /**
     * A null or empty id skips loading entirely, leaving deviceInfo null. A new presenter is built
     * on each call.
     */
    private void getLockDetail(String deviceId) {
        if( deviceId == null || deviceId.length()==0){
            return;
        }
        showLoadingMessage("",true);
        request = new GateLockStatusRequest(deviceId);
        presenter = new WSLockDetailsPresenterImpl(this);
        presenter.getWSLockDetail(request);
    }

    @Override
    public void wsDetailSuccess(WSLockStatusResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")){
            String errmsg = result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(),errmsg,true,this);
        }else{
            if(result.getDevice_info()!=null){
                deviceInfo = result.getDevice_info();
                dataBinding.setTitle(result.getDevice_info().getName());
                // Battery shows only for values from 0 to 100 inclusive. For 85, the format prints
                // "电量85%", because "%%" is a literal percent sign. A null or out-of-range value
                // blanks and hides the label.
                if (deviceInfo.getBattery() != null && deviceInfo.getBattery() >= 0 && deviceInfo.getBattery() <= 100) {
                    dataBinding.tvBattery.setVisibility(View.VISIBLE);
                    dataBinding.tvBattery.setText(String.format("电量%s%%",result.getDevice_info().getBattery()));
                }else{
                    dataBinding.tvBattery.setVisibility(View.INVISIBLE);
                    dataBinding.tvBattery.setText("");
                }
                if (deviceInfo.getMac() != null) {
                    dataBinding.tvMac.setText(String.format("mac:%s",deviceInfo.getMac()));
                }
            }else{
                showToast("数据异常");
            }
        }


    }

    @Override
    public void wsDetailFailed(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    /**
     * Without loaded details, no request is sent and the spinner is simply stopped. The lock's BLE
     * key is sent as the request key.
     */
    private void openDoorWithNet() {
        if(deviceInfo!=null){
            RemoteLockRequest request = new RemoteLockRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setKey(deviceInfo.getBleKey());
            mRemotePresenter.remoteLockAction(request);
        }else{
            setOpenView();
        }
    }

    /**
     * A callback code of 1 counts as success: it notifies, prompts and uploads the open record.
     * Any other code shows the message, and both cases stop the spinner.
     */
    private void openWithBlueTooth(){
        WSLockManager.getInstance().manageLock(0, deviceInfo, new WSLockResultCallBack() {
            @Override
            public void call(int code, String msg, int flag) {
                if (code == 1) {
                    showSuccessNoftifycation();
                    SimplePrompt.getIntance().showSuccessMessage(WSLockDetailActivity.this, "开门成功");
                    uploadOpenInfo();
                } else {
                    showToast(msg);
                }
                setOpenView();
            }
        });
    }

    private void uploadOpenInfo() {
        mUploadRequest.setDeviceid(mCurrentDevice.getDeviceid());
        UpOpenRecordRequest.OpenRecordBean bean = new UpOpenRecordRequest.OpenRecordBean();
        bean.setBle_key_id(deviceInfo.getBleKey());
        // The open time is whole seconds as a string. For example, 1234567 ms becomes "1234".
        bean.setOpen_time(new Date().getTime()/1000+"");
        bean.setSuccess("1");
        mUploadRequest.setOpen_record(bean);
        mUploadPresenter.upOpenRecordAction(mUploadRequest);
    }

    /**
     * The finger icon's visibility doubles as a busy flag. While it is invisible, a rotation is
     * running, so a repeated tap does not restart the animation.
     */
    private void beginRotate(){
        if (dataBinding.ivFinger.getVisibility() != View.INVISIBLE) {
            final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            dataBinding.ivFinger.setVisibility(View.INVISIBLE);
            dataBinding.ivCircle.startAnimation(operatingAnim);
        }
    }

    /**
     * Undoes beginRotate by stopping the animation and showing the finger again, which lets the
     * next tap start a new rotation.
     */
    private void setOpenView() {
        if (mCurrentDevice==null) return;
        dataBinding.ivCircle.clearAnimation();
        dataBinding.ivFinger.setVisibility(View.VISIBLE);
    }

    /**
     * A failed remote request shows no error. It falls back to opening over Bluetooth instead.
     */
    @Override
    public void showErrorMsg(String err) {
        openWithBlueTooth();
    }

    /**
     * Code "0" is a completed open, and "209" is treated as the command having been sent. Both
     * only prompt and stop the spinner, while any other code retries over Bluetooth.
     */
    @Override
    public void notifyRemoteLock(SimpleResult result) {
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("209")){
                showSuccessNoftifycation();
                SimplePrompt.getIntance().showSuccessMessage(WSLockDetailActivity.this, getString(R.string.msg_sended));
                setOpenView();
            }else{
                openWithBlueTooth();
            }
        }else{
            SimplePrompt.getIntance().showSuccessMessage(WSLockDetailActivity.this, "开门成功");
            setOpenView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 101 from the menu screen carries a new name. A null name keeps the
        // current title.
        if (requestCode == 101) {
            if (resultCode == 101) {
                String name = data.getStringExtra("name");
                if (name != null) {
                    dataBinding.setTitle(name);
                }
            }
        }
    }
}
