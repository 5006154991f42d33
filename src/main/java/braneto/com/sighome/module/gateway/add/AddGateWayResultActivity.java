/*
 * Binds a scanned gateway serial under a name the user enters, shows the outcome, and on success
 * opens the device's own screen. The serial arrives in the "result" extra. The config button sends
 * a BindDeviceRequest through BindDevicePresenterImpl, and its callbacks (bindSuccess or
 * bindFailed) set isSuccess and call hideLogo, which slides the form up and reveals a success or
 * failure panel. On success, that panel's button calls requestDeviceDetail with the deviceid saved
 * from the bind result. getDeviceDetailsSuccess then stores the device locally and opens the
 * gate-ban, gate-ban key or gateway manager screen. The deviceid and devIndex fields carry bind
 * output into this detail step, so the detail step depends on a successful bind.
 */
package braneto.com.sighome.module.gateway.add;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAddgatewayResultBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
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
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

public class AddGateWayResultActivity extends BaseActivity implements BindDeviceView, DeviceDetailsView {

    private ActivityAddgatewayResultBinding mDataBinding;
    private BindDevicePresenter bindPresenter;
    /**
     * The same request object is filled again on each bind attempt, so values from an earlier
     * attempt are overwritten, not kept.
     */
    private BindDeviceRequest bindRequest = new BindDeviceRequest();
    private DeviceDetailsPresenter detailPresenter;
    private DeviceDetailsRequest detailRequest = new DeviceDetailsRequest();
    /**
     * Set only when a detail response has errcode "0"; refreshData reads it and relies on that
     * ordering.
     */
    private DeviceDetailsResult detailsResult;
    private String mac;
    /**
     * The dev_index returned by a successful bind, used later when the detail response has none.
     */
    private String devIndex;
    /**
     * Decides which branch hideLogo draws: the success panel with the manage button, or the
     * failure panel with add-again.
     */
    private boolean isSuccess;
    /**
     * Taken from every bind response, including failed ones, and sent in the detail request.
     */
    private String deviceid;
    /**
     * Built on first use and reused afterwards, so the listeners are attached only once.
     */
    private AlertDialog errorDialog;
    /**
     * The form's natural height, measured in initData; hideLogo slides both panels up by this
     * amount.
     */
    private int bindingHeight = 0;
    /**
     * One shared set, so each call to hideLogo reconfigures and restarts the same animation.
     */
    final AnimatorSet animationSet = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_addgateway_result);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_gateway));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDataBinding.etName);
        bindPresenter = new BindDevicePresenterImpl(this);
        detailPresenter = new DeviceDetailsPresenterImpl(this);
        // Returning true consumes every touch, so the user cannot scroll this layout; only the
        // hideLogo animation moves its content.
        mDataBinding.scrollLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Measuring with UNSPECIFIED specs gives the form's full wanted height during onCreate,
        // before any layout pass has run. At this point getHeight() would still return 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDataBinding.llBind.measure(w, h);
        bindingHeight = mDataBinding.llBind.getMeasuredHeight();
        mac = getIntent().getStringExtra("result");
        // The result panel stays hidden until hideLogo shows it after a bind response.
        mDataBinding.llBindResult.setVisibility(View.GONE);
        mDataBinding.btnConfig.pressed();
        mDataBinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // An empty name clears isLoading so the button can be pressed again, shows a
                // toast, and sends no bind request.
                if (mDataBinding.etName.getText().toString().equals("") || mDataBinding.etName.getText() == null) {
                    mDataBinding.btnConfig.isLoading = false;
                    showToast(getResources().getString(R.string.str_gateway_name_empty));
                    return;
                }
                requestBindGateLock();
            }
        });
    }

    private void hideLogo() {
        // isSuccess has been set by the bind callback or the name dialog just before this call.
        if (!isSuccess) {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_failed);
            mDataBinding.tvResult.setText("绑定失败");
            mDataBinding.btnFirst.setText(R.string.add_again);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add-again restarts from the scan screen and closes this one, so the user
                    // lands back on scanning.
                    Intent intent = new Intent(AddGateWayResultActivity.this, AddGateWayActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            mDataBinding.ivResult.setImageResource(R.mipmap.image_gateway_success);
            mDataBinding.tvResult.setText(R.string.bind_success);
            mDataBinding.btnFirst.setText(R.string.str_manager_gateway);
            mDataBinding.btnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success, the button only fetches device details; navigation happens in
                    // getDeviceDetailsSuccess.
                    requestDeviceDetail();
                }
            });
        }

        // Both panels move together from 0 to -bindingHeight over 500 ms. For example, if the form
        // measured 600 px, both end 600 px higher, and the result panel takes the form's place.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDataBinding.llBind, "translationY", 0, -bindingHeight);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mDataBinding.llBindResult, "translationY", 0, -bindingHeight);
        animationSet.setDuration(500);
        animationSet.playTogether(animator1, animator3);
        animationSet.start();
        mDataBinding.llBindResult.setVisibility(View.VISIBLE);
        mDataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 刷新数据库
     */
    private void refreshData() {
        // Builds the local record from the detail response, but takes the name from the edit field
        // rather than the server. The id is set to null and status comes from getEnable(). It must
        // run only after detailsResult is assigned.
        Device device = new Device();
        device.setDeviceid(detailsResult.getDevice().getDeviceid());
        device.setId(null);
        device.setAuthority(detailsResult.getDevice().getAuthority());
        device.setDevicetype(detailsResult.getDevice().getDevicetype());
        device.setInfo(detailsResult.getDevice().getInfo());
        device.setIs_auto_open(detailsResult.getDevice().getIs_auto_open());
        device.setLogotype(detailsResult.getDevice().getLogotype());
        device.setMac(detailsResult.getDevice().getMac());
        device.setName(mDataBinding.etName.getText().toString());
        device.setStatus(detailsResult.getDevice().getEnable());
        device.setProductid(detailsResult.getDevice().getProductid());
        device.setOnline(detailsResult.getDevice().getOnline());
        OperateDataBase.getIntance().addDevice(device);
    }

    /**
     * 绑定网关
     */
    public void requestBindGateLock() {
        // The scanned serial is sent as the device id, with an empty info field.
        bindRequest.setDeviceid(mac);
        bindRequest.setName(mDataBinding.etName.getText().toString());
        bindRequest.setInfo("");
        bindPresenter.bindDeviceAction(bindRequest);
    }

    /**
     * 请求设备详情
     */
    public void requestDeviceDetail() {
        // The loading dialog shown here is dismissed by both detail callbacks.
        showLoadingMessage("", true);
        detailRequest.setDeviceid(deviceid);
        detailPresenter.getDeviceDetailsAction(detailRequest);
    }

    @Override
    public void bindSuccess(BindDeviceResult bindDeviceResult) {
        // The deviceid is stored before the errcode is checked, so it is overwritten even when the
        // bind fails.
        deviceid = bindDeviceResult.getDeviceid();
        mDataBinding.btnConfig.resetButton();
        // Errcode "0" marks success and keeps dev_index. "121" shows the already-bound message
        // with the phone from the result. "69" only opens the name dialog and returns before
        // hideLogo. Any other code shows errmsg, or "" when it is null.
        if (bindDeviceResult.getErrcode().equals("0")) {
            devIndex = bindDeviceResult.getDev_index();
            isSuccess = true;
        } else if (bindDeviceResult.getErrcode().equals("121")) {
            mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
            mDataBinding.tvBindResultState.setText(getResources().getString(R.string.str_gate_binded, bindDeviceResult.getPhone()));
            isSuccess = false;
        } else if (bindDeviceResult.getErrcode().equals("69")) {
            showNameRepeatDialog();
            return;
        } else {
            mDataBinding.tvBindResultState.setVisibility(View.VISIBLE);
            mDataBinding.tvBindResultState.setText(bindDeviceResult.getErrmsg() != null ? bindDeviceResult.getErrmsg() : "");
            isSuccess = false;
        }
        hideLogo();
    }

    /**
     * The negative button only closes the dialog, which leaves the form in place so the user can
     * change the name and bind again. The positive button closes it, sets the no-name text and
     * shows the failure panel.
     */
    private void showNameRepeatDialog() {
        if (errorDialog == null)
            errorDialog = new AlertDialog(AddGateWayResultActivity.this)
                    .builder()
                    .setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            mDataBinding.tvBindResultState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo();
                        }
                    });
        errorDialog.show();
    }

    @Override
    public void bindFailed(String error) {
        // A failed request goes straight to the failure panel, after the button is reset so it
        // stops loading.
        showToast(error);
        mDataBinding.btnConfig.resetButton();
        isSuccess = false;
        hideLogo();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult detailsResult) {
        dismissLoadingDialog();
        if (detailsResult.getErrcode().equals("0")) {
            this.detailsResult = detailsResult;
            // When the server omits dev_index, the value from the bind response fills it in before
            // the device is saved and passed on.
            if (detailsResult.getDevice().getDev_index() == null)
                this.detailsResult.getDevice().setDev_index(devIndex);
            // The device is saved locally before the next screen opens.
            refreshData();
            Intent intent = new Intent();
            if (this.detailsResult != null) {
                // Gate-ban devices open GateBanActivity when authority is "0" and
                // GatebaKeyActivity otherwise; all other devices open ManagerGatewayActivity. Each
                // receives the device under "extra_gateban".
                if (this.detailsResult.getDevice().isGateban()) {
                    intent.putExtra("extra_gateban", this.detailsResult.getDevice());
                    if (this.detailsResult.getDevice().getAuthority().equals("0"))
                        intent.setClass(AddGateWayResultActivity.this, GateBanActivity.class);
                    else
                        intent.setClass(AddGateWayResultActivity.this, GatebaKeyActivity.class);
                } else {
                    intent.putExtra("extra_gateban", this.detailsResult.getDevice());
                    intent.setClass(AddGateWayResultActivity.this, ManagerGatewayActivity.class);
                }
                startActivity(intent);
                // AddDeviceActivity is closed through the app's activity manager as well, so
                // backing out of the new screen skips the add flow.
                BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            }
            finish();
        } else {
            // A non-zero errcode goes to HttpErrorHandler, with a default message when errmsg is
            // null, and the user stays on this screen.
            HttpErrorHandler.handlerError(detailsResult.getErrcode(), detailsResult.getErrmsg() != null ? detailsResult.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
        }
    }

    @Override
    public void getDeviceDetailsFailed(String error) {
        // Only a toast is shown; the success panel and its button stay, so the detail request can
        // be retried.
        dismissLoadingDialog();
        showToast(error);
    }
}
