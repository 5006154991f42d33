/*
 * Runs the infrared code match for an air conditioner controller and shows its progress. The kit
 * handle, and optionally a device id or a device bean, come from the intent. onStart registers for
 * events 300-399 and starts a match on the AirplugKit; onStop stops the match and unregisters.
 * callback turns events 301, 302, 303 and 305 into the start, progress, success and failure
 * screens. After success with a device id, the presenter loads the device details, and a reply
 * with errcode "0" opens AirDetailsActivity for the returned device.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityMatchConditionDoingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

/**
 * 匹配空调码中
 */
public class MatchConditionDoingActivity extends BaseActivity implements WukitEventHandler, DeviceDetailsView {
    private ActivityMatchConditionDoingBinding mDataBinding;
    /**
     * Set only when the application kit is an AirplugKit. The match start and stop calls use it
     * directly.
     */
    private AirplugKit acKit;
    /**
     * Comes from the "handler" extra, with 0 when the key is absent. Every start and stop of the
     * match uses it.
     */
    private int handle;

    private int progress;

    private static final int TIME_DELAY = 0;
    private static final int MATCHING_FAILED_DELAY = 1;
    private static final int PROGRESS_ADD = 2;

    /**
     * Passed as the second argument of every acStartCodeMatch call, on the first start and on each
     * retry. Because it is static, all instances share it.
     */
    private static int second = 30;

    private int timerCount = 0;

    private AlertDialog successDialog;
    private DeviceDetailsPresenter deviceDetailsPresenter;
    /**
     * Only MatchConditionTypeActivity supplies "extra_deviceid". MatchCodesActivity passes just
     * the handle, so this stays null on that path.
     */
    private String mDeviceid;
    private DevicesListResult.DevicesBean mAir;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle = getIntent().getExtras().getInt("handler", 0);
        mDeviceid = getIntent().getStringExtra("extra_deviceid");
        mAir = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        if (BaseApplication.getKit() instanceof AirplugKit) {
            acKit = (AirplugKit) BaseApplication.getKit();
        }

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_match_condition_doing);
        mDataBinding.setTitle(getResources().getString(R.string.str_match_condition));

        setSupportActionBar(mDataBinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A device id wins over the bean. With an id, the device is only deleted from the
                // kit. With only a bean, the detail screen is reopened for that bean before its
                // device is deleted. In every case this screen finishes.
                if (!TextUtils.isEmpty(mDeviceid)) {
                    BaseApplication.getKit().delDev(mDeviceid);
                } else if (mAir != null) {
                    Intent intent = new Intent(MatchConditionDoingActivity.this, AirDetailsActivity.class);
                    intent.putExtra("extra_gateban", mAir);
                    startActivity(intent);
                    BaseApplication.getKit().delDev(mAir.getDeviceid());
                }
                MatchConditionDoingActivity.this.finish();
            }
        });
        // The hint stays hidden until event 301 makes it visible.
        mDataBinding.tvHoldCondition.setVisibility(View.GONE);
        deviceDetailsPresenter =new DeviceDetailsPresenterImpl(this);
    }


    /**
     * 展示匹配中状态
     */
    public void showMatching() {
        // Runs on every 302 progress event, so it only sets text and visibility and can safely
        // repeat.
        mDataBinding.tvHoldCondition.setText(getResources().getString(R.string.str_matching));
        mDataBinding.llMatching.setVisibility(View.VISIBLE);
    }

    /**
     * 匹配失败，显示重新匹配的UI
     */
    public void matchFailed() {
        mDataBinding.tvHoldCondition.setText(getResources().getString(R.string.str_match_failed_state));
        mDataBinding.llMatching.setVisibility(View.GONE);
        mDataBinding.tvMatchFailed.setVisibility(View.VISIBLE);
        mDataBinding.btnMatchAgain.setVisibility(View.VISIBLE);
        mDataBinding.btnMatchAgain.pressed();
        // A new listener is set on each failure. A retry restarts the match with the same handle
        // and duration. The registration made in onStart is still active, so the new match events
        // reach callback again.
        mDataBinding.btnMatchAgain.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                acKit.acStartCodeMatch(handle,second);
            }
        });
    }

    private void showFailedDailog() {
    }

    /**
     * 匹配成功
     */
    public void matchSuccess() {
        mDataBinding.tvHoldCondition.setText(getResources().getString(R.string.str_type_condition_switch));
        mDataBinding.llMatching.setVisibility(View.GONE);
        successDialog = new AlertDialog(this).builder();
        successDialog.setMsg(getResources().getString(R.string.str_match_success))
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatchConditionDoingActivity.this.finish();
                        successDialog.dismiss();
                    }
                });
        successDialog.setPositiveButton(getResources().getString(R.string.str_manager_device), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a device id the positive button only closes the screen. With
                        // one, it first loads the device details from the server.
                        if (TextUtils.isEmpty(mDeviceid)) {
                            MatchConditionDoingActivity.this.finish();
                        } else {
                            requestDetailsDevice();
                        }
                    }
                });
        successDialog.show();
    }

    /**
     * 获取空调详情
     */
    private void requestDetailsDevice() {
        // getDeviceDetailsSuccess and getDeviceDetailsFailed both close this loading dialog.
        showLoadingMessage("", true);
        DeviceDetailsRequest deviceDetailsRequest = new DeviceDetailsRequest();
        deviceDetailsRequest.setDeviceid(mDeviceid);
        deviceDetailsPresenter.getDeviceDetailsAction(deviceDetailsRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration comes before the match starts, so the first events of the new match already
        // reach callback.
        BaseApplication.getKit().registerEvent(300, 399, 0, this);
        acKit.acStartCodeMatch(handle,second);
        // The wait dialog stays until event 301 or 305 dismisses it.
        showLoadingMessage("请等待...",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because onStop stops the match, it does not continue while the screen is hidden. The
        // next onStart begins a fresh match.
        acKit.acStopCodeMatch(handle);
        ClibEventDispachter.getInstance().removeEventProc("airplugCodeMatch");
        BaseApplication.getKit().unRegisterEvent(this);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. The cleanup then follows the same rules
        // as the toolbar navigation button.
        super.onBackPressed();
        if (!TextUtils.isEmpty(mDeviceid)) {
            BaseApplication.getKit().delDev(mDeviceid);
        } else if (mAir != null) {
            Intent intent = new Intent(this, AirDetailsActivity.class);
            intent.putExtra("extra_gateban", mAir);
            startActivity(intent);
            BaseApplication.getKit().delDev(mAir.getDeviceid());
        }
    }

    public void onClickStop(View v) {
        // Stops the match but leaves the screen and the event registration unchanged.
        acKit.acStopCodeMatch(handle);
    }

    @Override
    public void callback(int event, int arg1, int arg2) {
        switch (event) {
            // 匹配开始：显示切换空调提示，隐藏匹配状态
            case 301:
                // 301 is the first event of a match. It closes the wait dialog that onStart opened
                // and resets any earlier failure views.
                dismissLoadingDialog();
                mDataBinding.tvHoldCondition.setVisibility(View.VISIBLE);
                mDataBinding.llMatching.setVisibility(View.GONE);
                mDataBinding.tvHoldCondition.setText(getResources().getString(R.string.str_type_condition_switch));
                mDataBinding.llMatching.setVisibility(View.GONE);
                mDataBinding.tvMatchFailed.setVisibility(View.GONE);
                mDataBinding.btnMatchAgain.setVisibility(View.GONE);
                break;

            // 匹配进度
            case 302:
                showMatching();
                // arg2 is used directly as the progress value; arg1 is not read for any event.
                mDataBinding.progressMatching.setProgress(arg2);
                break;

            // 匹配成功
            case 303:
                // The bar is set to 100 on success, whatever the last progress event reported.
                mDataBinding.progressMatching.setProgress(100);
                matchSuccess();
                LogHelp.logDebug("code match success\n");

                break;

            // 匹配失败
            case 305:
                dismissLoadingDialog();
                Log.e("err",""+arg2);
                // Only arg2 == -10 goes to showFailedDailog. Every other failure code shows the
                // retry views through matchFailed.
                if (arg2 == -10) {
                    showFailedDailog();
                } else {
                    matchFailed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult deviceDetailsResult) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler, with a local fallback message when
        // errmsg is null.
        if (deviceDetailsResult.getErrcode().equals("0")) {
            Intent intent = new Intent(MatchConditionDoingActivity.this, AirDetailsActivity.class);
            intent.putExtra("extra_gateban", deviceDetailsResult.getDevice());
            // The device is removed from the kit and AddDeviceActivity is finished before this
            // screen closes, so neither stays in the back stack behind the detail screen.
            BaseApplication.getKit().delDev(mDeviceid);
            startActivity(intent);
            BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            finish();
        } else {
            HttpErrorHandler.handlerError(deviceDetailsResult.getErrcode(), deviceDetailsResult.getErrmsg() != null ? deviceDetailsResult.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
        }
    }

    @Override
    public void getDeviceDetailsFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }
}
