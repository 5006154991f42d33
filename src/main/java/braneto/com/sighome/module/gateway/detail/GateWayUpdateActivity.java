/*
 * Checks how many devices with the current device's product id can be upgraded remotely, and lets
 * the user start that upgrade. onCreate picks a title by product id, puts a digital font on the
 * count, and calls requestUpdateInfo, which starts a rotation and hides the upgrade button while
 * the query runs. queryNeedUpdateDevice stops the rotation and subtracts offline devices from the
 * reported count. It shows the button only when at least one online device remains, and stores the
 * result in mUpResult. Pressing the button sends every device id from that stored result. On
 * success notifyUpdateDevice opens GateWayUpdateDetailsActivity with the same device and closes
 * this screen.
 */
package braneto.com.sighome.module.gateway.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNetwayUpdateBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 * 网关升级
 */
public class GateWayUpdateActivity extends BaseActivity implements QueryNeedUpdateDeviceView,NotifyUpdateDeviceView {

    private ActivityNetwayUpdateBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;

    private QueryNeedUpdateDevicePresenter mPresent;
    /**
     * Lets beginRotate and closeRotate act only on a real change, so a second start or clear is
     * ignored.
     */
    private boolean isAnim=false;

    private AlertDialog noUpdateDialog;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    /**
     * Stored only at the end of a successful query. notifyUpdateInfo depends on it, and the button
     * that calls notifyUpdateInfo becomes visible only in that same successful pass.
     */
    private DeviceNeedRomoteUpdateResult mUpResult;
    /**
     * A field, so the offline count added up in queryNeedUpdateDevice keeps its value between
     * calls of that method.
     */
    int j =0;//离线设备的数量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentDevice=(DevicesListResult.DevicesBean)getIntent().getSerializableExtra("extra_gateban");
        mDatabinding= DataBindingUtil.setContentView(this,R.layout.activity_netway_update);

        // "SG3BRK" and "SA3BRK" each get their own title string; any other product id gets the
        // gateway title. The same three-way choice repeats in every hint below.
        if (mCurrentDevice.getProductid().equals("SG3BRK")) {
            mDatabinding.setTitle(getString(R.string.str_concentrator_update));
        }else if (mCurrentDevice.getProductid().equals("SA3BRK")) {

            mDatabinding.setTitle(getString(R.string.str_ammeter_update));
        }else {

            mDatabinding.setTitle(getString(R.string.str_gateway_update));
        }
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //升级数量使用数码管字体
        Typeface typefaceTemp = Typeface.createFromAsset(getAssets(), "fonts/DS_DIGIB.TTF");
        mDatabinding.tvUpdateNum.setTypeface(typefaceTemp);
        mDatabinding.btnUpdate.pressed();

        mDatabinding.btnUpdate.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Marked as loading before the request; notifyUpdateDevice calls resetButton when
                // the response arrives, whatever its outcome.
                mDatabinding.btnUpdate.isLoading=true;
                notifyUpdateInfo();

            }
        });

        mPresent=new QueryNeedUpdateDevicePresenterImpl(this);
        mNotifyPresent=new NotifyUpdateDevicePresenterImpl(this);
        requestUpdateInfo();
    }


    /**
     * 通知升级
     */
    private void notifyUpdateInfo() {
        NotifyDeviceUpdateRequest request=new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> devicesBeans=new ArrayList<>();
        // Every device in the query result is included, offline ones as well, and only the device
        // id is sent.
        for (DeviceNeedRomoteUpdateResult.DevicesBean bean:mUpResult.getDevices()) {
            NotifyDeviceUpdateRequest.DevicesBean deviceBean=new NotifyDeviceUpdateRequest.DevicesBean(bean.getDeviceid());
            devicesBeans.add(deviceBean);
        }

        request.setDevices(devicesBeans);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    /**
     * 查询升级状态
     */
    private void requestUpdateInfo() {
        beginRotate();
        // The button stays hidden until queryNeedUpdateDevice finds at least one online
        // upgradeable device.
        mDatabinding.btnUpdate.setVisibility(View.GONE);
        DeviceNeedRomoteUpdateRequest request=new DeviceNeedRomoteUpdateRequest();
        request.setProductid(mCurrentDevice.getProductid());
        mPresent.queryNeedUpdateDeviceAction(request);
    }




    /**
     * 开始动画
     */
    private void beginRotate() {
        // Returns early if the animation is already running, so the hint and offline label are
        // reset only once per check.
        if (isAnim) return;
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();// 设置动画匀速运动
        rotate.setInterpolator(lin);

        mDatabinding.ivUpdateCenter.startAnimation(rotate);
        mDatabinding.tvHint.setText("升级检测中...");
        mDatabinding.tvOutline.setVisibility(View.GONE);
        isAnim=true;
    }

    /**
     * 关闭动画
     */
    private void closeRotate(){
        if(!isAnim)return;
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();// 设置动画匀速运动
        rotate.setInterpolator(lin);


        // Stopping depends only on clearAnimation; the loaded animation object plays no part in
        // it.
        mDatabinding.ivUpdateCenter.clearAnimation();
        isAnim=false;
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult upResult) {

        dismissLoadingDialog();
        closeRotate();
        // A non-"0" errcode is reported and the screen is finished, so mUpResult is never set on
        // this path.
        if(!upResult.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(upResult.getErrcode(),upResult.getErrmsg()!=null?upResult.getErrmsg():"",true,this);
            finish();
            return;
        }
        // An empty or "0" count shows 0 with a no-upgradeable-device hint; the button remains
        // hidden from requestUpdateInfo.
        if(TextUtils.isEmpty(upResult.getDevicenum())||upResult.getDevicenum().equals("0")){
            mDatabinding.tvUpdateNum.setText("0");
            if (mCurrentDevice.getProductid().equals("SG3BRK")) {
                mDatabinding.tvHint.setText("当前没有可升级的集中器");
            }else if (mCurrentDevice.getProductid().equals("SA3BRK")) {

                mDatabinding.tvHint.setText("当前没有可升级的电表");
            }else {
                mDatabinding.tvHint.setText("当前没有可升级的网关");
            }

        }else{
            // The loop bound is the parsed devicenum, and it indexes getDevices(), so the list
            // must hold at least that many entries. A non-numeric count throws
            // NumberFormatException. An entry whose online is "0" counts as offline.
            for(int i=0;i<Integer.valueOf(upResult.getDevicenum());i++){
                if(upResult.getDevices().get(i).getOnline().equals("0")){
                    j++;
                }
            }
            // Example: devicenum "5" with two entries whose online is "0" gives j = 2. The offline
            // label reads 2, the count shows 3 and the button appears. If all five were offline, 5
            // - 5 = 0 hides the button.
            if(j>0){
                mDatabinding.tvOutline.setVisibility(View.VISIBLE);
                mDatabinding.tvOutline.setText("离线设备"+j+"个");
                mDatabinding.tvUpdateNum.setText(""+(Integer.valueOf(upResult.getDevicenum())- j));
                if((Integer.valueOf(upResult.getDevicenum())- j)==0){
                    mDatabinding.btnUpdate.setVisibility(View.GONE);
                    if (mCurrentDevice.getProductid().equals("SG3BRK")) {
                        mDatabinding.tvHint.setText("当前没有可升级的集中器");
                    }else if (mCurrentDevice.getProductid().equals("SA3BRK")) {

                        mDatabinding.tvHint.setText("当前没有可升级的电表");
                    }else {
                        mDatabinding.tvHint.setText("当前没有可升级的网关");
                    }
                }else{
                    mDatabinding.btnUpdate.setVisibility(View.VISIBLE);
                    if (mCurrentDevice.getProductid().equals("SG3BRK")) {
                        mDatabinding.tvHint.setText("当前可升级的集中器有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                    }else if (mCurrentDevice.getProductid().equals("SA3BRK")){
                        mDatabinding.tvHint.setText("当前可升级的电表有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                    }else{
                        mDatabinding.tvHint.setText("当前可升级的网关有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                    }

                }

            }else{
                // With no offline devices, the count is shown as the raw devicenum string; j is 0
                // here, so the hint shows the same number.
                mDatabinding.tvUpdateNum.setText(upResult.getDevicenum());
                mDatabinding.btnUpdate.setVisibility(View.VISIBLE);
                if (mCurrentDevice.getProductid().equals("SG3BRK")) {
                    mDatabinding.tvHint.setText("当前可升级的集中器有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                }else if (mCurrentDevice.getProductid().equals("SA3BRK")){
                    mDatabinding.tvHint.setText("当前可升级的电表有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                }else{
                    mDatabinding.tvHint.setText("当前可升级的网关有"+(Integer.valueOf(upResult.getDevicenum())- j)+"个");
                }

            }

        }

        mUpResult=upResult;

    }

    private void showNoUpdate() {
                // Posts message 0 after 1000 ms; the handler finishes the activity whatever the
                // message holds.
                handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, and
     * handleMessage finishes it on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    @Override
    public void showErrMsg(String msg) {
        // A failed query resets the display and then finishes at once; the toast can still appear
        // after the activity closes.
        closeRotate();
        mDatabinding.tvUpdateNum.setText("0");
        mDatabinding.btnUpdate.setVisibility(View.GONE);
        mDatabinding.tvHint.setText("检测出错，请重新操作");
        dismissLoadingDialog();
        showToast(msg);
        finish();
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult bean) {
        //通知升级
        mDatabinding.btnUpdate.resetButton();
        // A failed notify leaves the screen open with the button already reset, so the user can
        // press it again.
        if(!bean.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(bean.getErrcode(),bean.getErrmsg()!=null?bean.getErrmsg():"",true,this);
            return;
        }
        Intent intent=new Intent();
        // Passes the device under the same "extra_gateban" key that this activity reads in
        // onCreate.
        intent.putExtra("extra_gateban",mCurrentDevice);
        intent.setClass(this,GateWayUpdateDetailsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErr(String errmsg) {
        // Only dismisses loading and shows a toast; unlike showErrMsg, it leaves the screen open.
        dismissLoadingDialog();
        showToast(errmsg);
    }
}
