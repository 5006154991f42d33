/*
 * Polls the server for a lock's firmware-update status and shows the outcome. onCreate posts the
 * first message to timeHandler, which calls requestUpdateInfo and then reposts itself every 5
 * seconds. Each call restarts the spinner and asks the presenter for the devices still waiting for
 * an update; the presenter answers through queryNeedUpdateDevice, which stores the result in
 * updateResult and may stop the polling. totalHandler fires once after TOTAL_TIME, stops the
 * polling and reads updateResult to decide whether to show failure. Both handlers use what-code 0,
 * and onDestroy removes their pending messages.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityNetLockUpdateBinding;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.util.log.Logger;

public class NetLockUpdateActivity extends BaseActivity implements QueryNeedUpdateDeviceView {

    private ActivityNetLockUpdateBinding binding;
    private String deviceid;
    private QueryNeedUpdateDevicePresenter mPresent;
    /**
     * Holds the last response whose errcode was "0". totalHandler reads it at timeout, and it is
     * not updated by error responses.
     */
    private DeviceNeedRomoteUpdateResult updateResult;
    private boolean isUpdating;
    /**
     * The overall polling limit in milliseconds: 600 * 1000 = 600000, which is ten minutes.
     */
    private int TOTAL_TIME = 600 * 1000;
    private ObjectAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_lock_update);
        binding.setTitle("设备升级");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // This id is compared against each deviceid in the returned list to find this lock's
        // entry.
        deviceid = getIntent().getStringExtra("deviceid");
        mPresent = new QueryNeedUpdateDevicePresenterImpl(this);
        // The first request goes out at once, and the ten-minute timeout is scheduled alongside
        // it.
        timeHandler.sendEmptyMessage(0);
        totalHandler.sendEmptyMessageDelayed(0, TOTAL_TIME);
    }

    /**
     * This runs on every poll, so the icon is reset to the loading image and the rotation restarts
     * each time, until a final state clears the animation.
     */
    private void startRotate() {
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();//设置插值器,旋转效果
        rotateAnim.setInterpolator(lin);
        binding.imageLoading.setImageResource(R.mipmap.icon_loading_big);
        binding.imageLoading.startAnimation(rotateAnim);
    }

    /**
     * Each message sends one request and queues the next one 5000 ms later, whether or not the
     * previous response has arrived. Only removeMessages(0) stops the cycle.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestUpdateInfo();
            Logger.e("NetLockUpdateActivity--开始请求5112接口", "");
            timeHandler.sendEmptyMessageDelayed(0, 5000);
        }
    };

    /**
     * Fires once at the ten-minute mark. It always stops polling, but it shows failure only if the
     * last successful response still listed devices; with no stored result, or an empty list, the
     * screen is left as it is.
     */
    private Handler totalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeHandler.removeMessages(0);
            if (updateResult != null && updateResult.getDevices().size() != 0) {
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                binding.tvUpdateState.setText("升级失败");
                BaseApplication.getInstance().setNewVersion(false);
            }
        }
    };

    /**
     * The request carries only the device id. The answer arrives later through
     * queryNeedUpdateDevice.
     */
    public void requestUpdateInfo() {
        startRotate();
        DeviceNeedRomoteUpdateRequest deviceNeedRomoteUpdateRequest = new DeviceNeedRomoteUpdateRequest();
        deviceNeedRomoteUpdateRequest.setDeviceid(deviceid);
        mPresent.queryNeedUpdateDeviceAction(deviceNeedRomoteUpdateRequest);
    }

    @Override
    public void showErr(String err) {

    }

    /**
     * With errcode "0", the result is stored and the entry matching deviceid is checked. If no
     * entry matches, nothing changes and polling goes on.
     */
    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        if (result.getErrcode().equals("0")) {
            updateResult = result;
            if (updateResult.getDevices().size() != 0) {
                for (int i = 0; i < result.getDevices().size(); i++) {
                    if (deviceid.equals(result.getDevices().get(i).getDeviceid())) {
                        //设备id相等，判断升级状态
                        Logger.e("NetLockUpdateActivity--升级中的5112接口", result.getDevices().get(i).getStatus());
                        // The status is parsed as an integer before the "3" comparison, so a
                        // non-numeric status throws NumberFormatException here.
                        if (Integer.valueOf(result.getDevices().get(i).getStatus()) < 0) {
                            //负数为失败，3为升级成功，其余为升级中
                            isUpdating = false;
                            binding.tvState.setVisibility(View.GONE);
                            binding.imageLoading.clearAnimation();
                            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                            binding.tvUpdateState.setText("升级失败");
                            BaseApplication.getInstance().setNewVersion(false);
                            // The timeout stays queued. When it fires, it shows the same failure
                            // again, because updateResult still lists devices.
                            timeHandler.removeMessages(0);
                        } else if (result.getDevices().get(i).getStatus().equals("3")) {
                            isUpdating = false;
                            binding.tvState.setVisibility(View.GONE);
                            binding.imageLoading.clearAnimation();
                            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
                            binding.tvUpdateState.setText("升级成功");
                            BaseApplication.getInstance().setNewVersion(true);
                            timeHandler.removeMessages(0);
                            // Both handlers are cleared so that a later timeout cannot replace the
                            // success state with failure.
                            totalHandler.removeMessages(0);
                        } else {
                            isUpdating = true;
                            binding.tvUpdateState.setText("正在升级，请稍后...");
                            BaseApplication.getInstance().setNewVersion(false);
                        }
                    }
                }

            } else {
                //待升级列表为空，视为升级成功
                binding.tvState.setVisibility(View.GONE);
                // totalHandler stays queued, but at timeout the stored empty list means it changes
                // nothing on screen.
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
                binding.tvUpdateState.setText("升级成功");
                BaseApplication.getInstance().setNewVersion(true);
                timeHandler.removeMessages(0);
            }
        } else {
            // Only errcode "200" is treated as a final failure that stops polling. Other non-zero
            // codes are just logged, polling continues, and updateResult keeps its earlier value.
            if (result.getErrcode().equals("200")) {
                timeHandler.removeMessages(0);
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                binding.tvUpdateState.setText("升级失败");
                BaseApplication.getInstance().setNewVersion(false);
            }
            Logger.e("NetLockUpdateActivity--升级中的5112接口错误信息", result.getErrmsg());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages would otherwise run after destruction and touch the binding of a
        // finished activity.
        timeHandler.removeMessages(0);
        totalHandler.removeMessages(0);
    }

}
