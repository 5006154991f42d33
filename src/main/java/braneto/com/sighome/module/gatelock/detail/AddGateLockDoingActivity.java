/*
 * Runs the second step of adding the lock: it waits for a broadcast that pairs the scanned serial
 * with a MAC, lets the user name the device, binds it through BindDevicePresenter, then slides in
 * a success or failure panel. onCreate reads the serial, registers mMacReceiver and schedules a
 * 15-second timeout on timeOutHandler. A matching broadcast cancels that timeout and stores mMac;
 * otherwise the timeout closes the screen. Confirm calls requestBindGateLock, whose callbacks set
 * isSuccess and call hideLogo. After a successful bind, the result button fetches device details
 * and opens a management screen chosen by device type and authority.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddGatelockDoingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.widget.AlertDialog;

/**
 * 添加网关锁具体操作
 */
public class AddGateLockDoingActivity extends BaseActivity implements BindDeviceView, DeviceDetailsView {

    ActivityAddGatelockDoingBinding mDataBinding;

    /**
     * Set once in initData; hideLogo moves both panels up by this many pixels.
     */
    private int bindingHeight = 0;//绑定时头部logo的高度
    /**
     * One set is shared by every hideLogo call, including the second call that the name dialog's
     * cancel button can trigger.
     */
    final AnimatorSet animationSet = new AnimatorSet();

    private BindDevicePresenter bindPresenter;
    private DeviceDetailsPresenter detailPresenter;

    /**
     * Chooses which result panel hideLogo builds; written by bindSuccess, bindFailed and the name
     * dialog's cancel button.
     */
    private boolean isSuccess;//绑定结果，默认没成功
    private String mSnNum;
    /**
     * Stays null until a broadcast with the matching serial arrives, and the confirm button
     * refuses to bind while it is empty.
     */
    private String mMac;
    /**
     * Taken from a successful bind result; getDeviceDetailsSuccess uses it when the details come
     * back without a dev_index.
     */
    private String devIndex;//网关锁的唯一标示
    /**
     * Server id returned by the bind call, required later by requestDeviceDetail.
     */
    private String deviceid;

    /**
     * Both request objects are reused, so each call overwrites the fields set by the previous one.
     */
    private BindDeviceRequest bindRequest = new BindDeviceRequest();
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_gatelock_doing);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_webclock));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(AddGateLockDoingActivity.this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs before the receiver is registered and the timeout is scheduled, so the presenters
        // and button listeners exist before any callback can fire.
        initData();
        mSnNum = getIntent().getStringExtra("result");
        /**
         * 注册广播，监听匹配蓝牙mac
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_gateban_get_mac_action");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach
        // mMacReceiver.
        ContextCompat.registerReceiver(this, mMacReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //搜索设备，匹配SN，获取MAC
        if (!TextUtils.isEmpty(mSnNum)) {
            // With an empty serial there is no search, loading dialog or timeout; mMac stays
            // empty, so pressing confirm later shows the not-found toast and closes the screen.
            startGetMacAction();//启动
            showLoadingMessage("\u6b63\u5728\u641c\u7d22\u8bbe\u5907", true);
            //如果十五秒还匹配不到MAC，默认没找到位置类型的设备，添加未果
            timeOutHandler.sendEmptyMessageDelayed(0, 15000);
        }
    }

    /**
     * 回收内存，反注册广播，释放内存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Clearing the handler's queue keeps a pending
        // timeout from toasting or finishing after the activity is gone.
        unregisterReceiver(mMacReceiver);
        timeOutHandler.removeCallbacksAndMessages(null);
        bindPresenter.release();
    }

    //初始化数据
    private void initData() {
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);

        // Returning true consumes every touch, so the layout cannot be scrolled by hand and the
        // panels move only through the hideLogo animation.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //计算已出现控件的高，再让它隐藏好做动画
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the panel's natural height before the first
        // layout pass. For example, a panel that needs 400 px reports 400, and hideLogo later
        // shifts both panels by -400.
        mDataBinding.llBindGatelock.measure(w, h);
        bindingHeight = mDataBinding.llBindGatelock.getMeasuredHeight();

        // Kept hidden until hideLogo has a result to show.
        mDataBinding.llBindResult.setVisibility(View.GONE);

        //点击确定，绑定控锁
        mDataBinding.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and sends no request.
                if (mDataBinding.etName.getText().toString().equals("") || mDataBinding.etName.getText() == null) {
                    showToast(getResources().getString(R.string.str_gatelock_name_empty));
                    return;
                }

                // Without a MAC the screen closes instead of binding, so the user has to start
                // again from the scan.
                if (TextUtils.isEmpty(mMac)) {
                    showToast(getResources().getString(R.string.str_not_found_weblock));
                    finish();
                    return;
                } else
                    requestBindGateLock();
            }
        });
    }

    /**
     * 匹配搜索蓝牙mac时的广播
     */
    private BroadcastReceiver mMacReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose SN equals the scanned one ends the wait, cancels the timeout
            // and sets mMac.
            String mac = intent.getStringExtra("mac");
            String sn = intent.getStringExtra("sn");
            if (sn.equals(mSnNum)) {
                dismissLoadingDialog();
                // What-value 0 matches the delayed message sent in onCreate; a later matching
                // broadcast just overwrites mMac.
                timeOutHandler.removeMessages(0);
                mMac = mac;
            }
        }
    };

    /**
     * 切换绑定结果的logo并上移显示结果
     */
    private void hideLogo() {
        // On failure the result button opens a fresh instruction screen to scan again, and this
        // screen stays in the back stack.
        if (!isSuccess) {
            mDataBinding.imageGatelockResult.setImageResource(R.mipmap.image_gatelock_failed);
            mDataBinding.tvBindResult.setText(R.string.bind_failed);
            mDataBinding.btnReadd.setText(R.string.add_again);

            mDataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddGateLockDoingActivity.this, AddGateLockBeforeActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // On success the result button loads the device details, which needs the deviceid
            // stored by bindSuccess and the current mMac.
            mDataBinding.imageGatelockResult.setImageResource(R.mipmap.image_gatelock_success);
            mDataBinding.tvBindResult.setText(R.string.bind_success);
            mDataBinding.btnReadd.setText(R.string.str_manager_gatelock);
            mDataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
        }

        /**
         * 上移
         */
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDataBinding.llBindGatelock, "translationY", 0f, -bindingHeight);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mDataBinding.llBindResult, "translationY", 0f, -bindingHeight);
        animationSet.setDuration(500);
        animationSet.playTogether(animator1, animator2);
        animationSet.start();

        // Made visible as the animation starts, so the panel appears while it is moving.
        mDataBinding.llBindResult.setVisibility(View.VISIBLE);

        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void requestBindGateLock() {
        // The MAC is lower-cased, e.g. "AA:BB:CC" becomes "aa:bb:cc", matching
        // requestDeviceDetail. The deviceid field carries the scanned serial here, not the server
        // id.
        bindRequest.setMac(mMac.toLowerCase());
        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindRequest.setDeviceid(mSnNum);
        bindPresenter.bindDeviceAction(bindRequest);
    }

    public void requestDeviceDetail() {
        // The loading dialog is closed by whichever details callback runs.
        showLoadingMessage("", true);
        detailRequest.setDeviceid(deviceid);
        detailRequest.setMac(mMac.toLowerCase());
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {
        // Stored even when the bind fails, because the same result object carries it either way.
        deviceid = result.getDeviceid();

        // Any errcode other than "0" counts as failure.
        if (!result.getErrcode().equals("0")) {
            isSuccess = false;

            // A non-null phone shows the already-bound message with that phone filled in, and
            // skips the errcode "69" check.
            if (result.getPhone() != null) {
                mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
                mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_already_bind_gatelock, result.getPhone()));
            } else {
                // Errcode "69" with no phone opens the name-repeat dialog and returns early: no
                // result panel and no device-list refresh until the dialog decides.
                if (result.getErrcode().equals("69")) {
                    showNameRepeatDialog();//名称已存在
                    return;
                }
                mDataBinding.tvBindResultState.setText(result.getErrmsg() != null ? result.getErrmsg() : "");
            }
        } else {
            devIndex = result.getDev_index();
            isSuccess = true;
        }
        /**
         * 切换绑定成功或失败的logo
         */
        hideLogo();
        // Every result that reaches this point, success or failure, triggers a device-list
        // refresh.
        requestDevices();
    }

    //名称已存在时，弹框提示
    private AlertDialog errorDialog;

    private void showNameRepeatDialog() {
        // Built once and reused by later duplicate-name results.
        if (errorDialog == null) {
            errorDialog = new AlertDialog(this).builder().setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only dismisses, leaving the form in place so the user can change the
                            // name and press confirm again.
                            errorDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gives up on this bind: marks it failed, shows the no-name text and
                            // slides in the failure panel.
                            errorDialog.dismiss();
                            mDataBinding.tvBindResultState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo();
                        }
                    });
        }

        errorDialog.show();
    }

    //更新deviceList
    private void requestDevices() {
        // Sends an empty list request through a new presenter each time; the response is not
        // handled in this activity.
        DevicesListRequest request = new DevicesListRequest();
        new GetDevicesPresenterImpl().getDevicesList(request);
    }

    @Override
    public void bindFailed(String errormsg) {
        // Shows a toast and the failure result panel.
        showToast(errormsg);
        isSuccess = false;
        hideLogo();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult deviceDetailsResult) {
        dismissLoadingDialog();
        // A non-zero errcode goes to HttpErrorHandler with the server message, or with the generic
        // details-failed text when that is null.
        if (!deviceDetailsResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(deviceDetailsResult.getErrcode(), deviceDetailsResult.getErrmsg() != null ? deviceDetailsResult.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
        } else {
            // Prefers the dev_index from the details and falls back to the one from the bind
            // result.
            if (deviceDetailsResult.getDevice().getDev_index() == null)
                deviceDetailsResult.getDevice().setDev_index(devIndex);

            Intent intent = new Intent();
            // Routing: a gateban device with authority "0" opens GateBanActivity, a gateban device
            // with any other authority opens GatebaKeyActivity, and every other device opens
            // GateLockManagerActivity, all with the device under "extra_gateban".
            if (deviceDetailsResult.getDevice().isGateban()) {
                intent.putExtra("extra_gateban", deviceDetailsResult.getDevice());

                if (deviceDetailsResult.getDevice().getAuthority().equals("0"))
                    intent.setClass(AddGateLockDoingActivity.this, GateBanActivity.class);
                else {
                    intent.setClass(AddGateLockDoingActivity.this, GatebaKeyActivity.class);
                }
            } else {
                intent.putExtra("extra_gateban", deviceDetailsResult.getDevice());
                intent.setClass(AddGateLockDoingActivity.this, GateLockManagerActivity.class);
            }
            startActivity(intent);
            // Closes the AddDeviceActivity screen as well as this one, so Back from the management
            // screen skips the whole add flow.
            BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            finish();
        }
    }

    @Override
    public void getDeviceDetailsFailed(String errormsg) {
        // The screen stays open, so the user can tap the result button to retry.
        dismissLoadingDialog();
        showToast(errormsg);
    }

    private void startGetMacAction() {

    }

    private void cancelAction() {

    }

    //超时未获取到Mac搜索失败，关闭界面
    private Handler timeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getResources().getString(R.string.str_not_found_weblock));
            cancelAction();
            finish();
        }
    };
}
