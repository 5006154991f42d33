/*
 * Adds a device by the serial number passed in the launching intent's "result" extra: a
 * device-init request first, then a naming dialog, then a bind request, and finally a result
 * panel. Each step continues from a presenter callback (initSuccess or initFailed, then
 * bindSuccess or bindFailed, then getDeviceDetailsSuccess or getDeviceDetailsFailed). The outcome
 * callbacks set isSuccess and mErrmsg before calling hideLogo, which draws the panel from those
 * two fields. The deviceid and devIndex saved from the bind result are used later when the success
 * button fetches device details. Static flags on AddDeviceActivity pick the title, images, dialog
 * hints, toasts and the node type sent with the bind.
 */
package braneto.com.sighome.module.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddGuardDoingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.DeviceInitPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceInitPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.bind.view.DeviceInitView;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.util.ToastUtil;
import braneto.com.sighome.widget.AlertDialog;

public class AddTBDoingActivity extends BaseActivity implements BindDeviceView, DeviceInitView, DeviceDetailsView {


    ActivityAddGuardDoingBinding dataBinding;

    private BindDevicePresenter mPresenter;
    private TextView textResult;
    private AlertDialog renameDialog;
    private String name;
    /**
     * Serial number from the intent. It is sent in the init request and the bind request, and it
     * is written back into the name field each time the rename dialog opens.
     */
    private String snnum;
    /**
     * deviceid is copied from every bind result, including failed ones, and requestDeviceDetail
     * sends it. devIndex is stored only on a successful bind and fills a missing dev_index in the
     * details result.
     */
    private String deviceid, devIndex;
    /**
     * Created on the first detail request and reused afterwards; only its deviceid is reset before
     * each call.
     */
    DeviceDetailsRequest request;
    private ImageView bindImage;
    private LinearLayout binding;
    private AlertDialog errorDialog;//设备已被绑定的提示
    private DeviceDetailsPresenter deviceDetailsPresenter;
    /**
     * Chooses which version of the result panel hideLogo draws. Every caller of hideLogo sets it
     * first.
     */
    public boolean isSuccess;
/**
 * Failure text shown on the result panel. It is filled from init errors, bind errors or the
 * server's errmsg.
 */
private String mErrmsg;
    private DeviceInitPresenter mInitPresenter;
    private DeviceInitResult mKey;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_guard_doing);
        // isGateLock is checked before isTianbo, so a gate lock wins when both flags are set. When
        // neither is set, the face-verification title string is used.
        if (AddDeviceActivity.isGateLock) {
            dataBinding.setTitle(getResources().getString(R.string.str_add_clock));
        } else {
            if (AddDeviceActivity.isTianbo) {
                dataBinding.setTitle(getResources().getString(R.string.str_add_guard));
            } else {
                dataBinding.setTitle("人脸核验机");
            }
        }
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The presenters must exist before requestDeviceInit runs, because that call goes straight
        // to mInitPresenter.
        deviceDetailsPresenter = new DeviceDetailsPresenterImpl(this);
        mPresenter = new BindDevicePresenterImpl(this);
        mInitPresenter = new DeviceInitPresenterImpl(this);
        Intent intent = getIntent();
        snnum = intent.getStringExtra("result");
        // Every later step waits on the init callback. Nothing else starts from onCreate.
        requestDeviceInit(snnum);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        textResult = findViewById(R.id.tv_bind_result);
        binding = findViewById(R.id.ll_loading);
        bindImage = findViewById(R.id.image_bind);
        // The loading row is hidden, and the image starts as the success icon (or the gate-lock
        // icon) until hideLogo changes it.
        binding.setVisibility(View.GONE);
        if (AddDeviceActivity.isGateLock) {
            bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
        } else {
            bindImage.setImageResource(R.mipmap.icon_bind_success);
        }
    }


    /**
     * Shows the result panel rather than hiding it, and redraws it from isSuccess and mErrmsg.
     * Each call installs new click listeners on both buttons, replacing the ones set by an earlier
     * call.
     */
    private void hideLogo() {
        dataBinding.rlBindResult.setVisibility(View.VISIBLE);
        if (!isSuccess) {
            if (AddDeviceActivity.isGateLock) {
                bindImage.setImageResource(R.mipmap.icon_bind_gatelock_grey);
            } else {
                bindImage.setImageResource(R.mipmap.icon_bind_failed);
            }
            textResult.setText(mErrmsg);
            // On failure, the main button starts AddGuardBeforeActivity and closes this screen.
            dataBinding.btnReadd.setText(R.string.add_again);
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddTBDoingActivity.this, AddGuardBeforeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            if (AddDeviceActivity.isGateLock) {
                bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
            } else {
                bindImage.setImageResource(R.mipmap.icon_bind_success);
            }
            textResult.setText(R.string.bind_success);
            // On success, the main button fetches device details, which needs the deviceid stored
            // by bindSuccess.
            dataBinding.btnReadd.setText(R.string.str_manager_guard);
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestDeviceDetail();
                }
            });
        }
        // The second button only closes the screen, whatever the outcome.
        dataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * The dialog is built once, and later calls only change the hint and show it again. A
     * non-empty name that fails StringUtils.isLengthName shows a length toast and reopens the
     * dialog. An empty name shows a toast for the device type; when none of isGateLock, isTianbo
     * or isFace is set, no toast appears, but the dialog still reopens.
     */
    private void showRenameDialog(String hint) {
        if (renameDialog == null) {
            renameDialog = new AlertDialog(this).builder();
            renameDialog.setCancelable(false);
            renameDialog.setRenametext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name = renameDialog.getEdit_name();
                    if (!TextUtils.isEmpty(name) && !StringUtils.isLengthName(name)) {
                        showToast(getResources().getString(R.string.str_name_length));
                        renameDialog.show();

                    } else {
                        if (!TextUtils.isEmpty(name)) {
                            // The node type string sent with the bind follows the same flag order
                            // as the title, with the face-verification string as the fallback.
                            if (AddDeviceActivity.isGateLock) {
                                bindDeviceRequest(name, "蓝牙门锁");
                            } else if (AddDeviceActivity.isTianbo) {
                                bindDeviceRequest(name, "门禁");
                            } else {
                                bindDeviceRequest(name, "人脸核验机");
                            }
                            // The dialog closes once the request has been sent. The answer arrives
                            // in bindSuccess or bindFailed.
                            renameDialog.dismiss();
                        } else {
                            if (AddDeviceActivity.isGateLock) {
                                ToastUtil.showToastShort(AddTBDoingActivity.this, getResources().getString(R.string.str_type_gatelock_name));
                            } else if (AddDeviceActivity.isTianbo) {
                                ToastUtil.showToastShort(AddTBDoingActivity.this, getResources().getString(R.string.str_input_guard_name));
                            } else if (AddDeviceActivity.isFace) {
                                ToastUtil.showToastShort(AddTBDoingActivity.this, "请输入人脸核验机名称");
                            }
                            renameDialog.show();
                        }
                    }

                }
            });
        }
        renameDialog.setEdit_hint(hint);
        renameDialog.show();
        // The text is set after show, so each opening starts with the serial number and replaces
        // any name typed before.
        renameDialog.getEdittext().setText(snnum);

    }

    /**
     * Shows a loading message that only the getDeviceDetails callbacks dismiss.
     */
    public void requestDeviceDetail() {
        showLoadingMessage("", true);
        if (request == null) {
            request = new DeviceDetailsRequest();
        }
        request.setDeviceid(deviceid);
        deviceDetailsPresenter.getDeviceDetailsAction(request);
    }

    /**
     * 此设备已被绑定
     *
     * @param msg
     */
    private void showPhoneRegisteredDialog(String msg) {
        // The dialog is built on the first call, so later calls keep the first message. The only
        // caller passes the duplicate-device text for errcode "69". "Known" reopens the rename
        // dialog so a different name can be tried. "Cancel" records a failure and shows the panel
        // with the mErrmsg that bindSuccess has already set.
        if (errorDialog == null) {
            errorDialog = new AlertDialog(this).builder().setMsg(msg).setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                    if (AddDeviceActivity.isGateLock) {
                        showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                    } else if (AddDeviceActivity.isTianbo) {
                        showRenameDialog(getResources().getString(R.string.str_input_guard_name));
                    } else {
                        showRenameDialog("请输入人脸核验机名称");
                    }
                }
            }).setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    isSuccess = false;
                    hideLogo();
                }
            });
        }
        errorDialog.show();
    }

    public void bindDeviceRequest(String name, String nodetype) {
        // The request holds null, then the chosen name, the node type, and the serial number from
        // the intent.
        BindDeviceRequest request = new BindDeviceRequest(null, name, nodetype, snnum);
        mPresenter.bindDeviceAction(request);
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {

        // Stored before the errcode check, so deviceid is overwritten even when the bind fails.
        deviceid = result.getDeviceid();
        // An errcode of "0" means success. On failure: a non-null phone gives the already-bound
        // message with that phone; otherwise errcode "69" opens the duplicate dialog and returns
        // early, skipping both the panel and the device-list refresh; any other code shows the
        // server's errmsg.
        if (!result.getErrcode().equals("0")) {
            isSuccess = false;
            //绑定失败
            if (result.getPhone() != null) {
                mErrmsg = getString(R.string.str_already_bind_guard, result.getPhone());
            } else {
                if (result.getErrcode().equals("69")) {
                    mErrmsg = getString(R.string.str_device_repeat);
                    showPhoneRegisteredDialog(getString(R.string.str_device_repeat));
                    return;
                } else {
                    mErrmsg = result.getErrmsg();
                }
            }
        } else {
            //绑定成功
            devIndex = result.getDev_index();
            isSuccess = true;
        }
        // Reached on success and on every failure except "69".
        hideLogo();
        requestDevices();


    }

    private void requestDevices() {
        DevicesListRequest request = new DevicesListRequest();
        // A new presenter is built for each refresh, and no callback in this activity receives the
        // list it fetches.
        GetDevicesPresenterImpl getDevicesPresenter = new GetDevicesPresenterImpl();
        getDevicesPresenter.getDevicesList(request);
    }

    /**
     * Records the failure and shows the result panel.
     */
    @Override
    public void bindFailed(String errmsg) {
        // Unlike bindSuccess, this path does not follow up with a device-list refresh.
        mErrmsg = errmsg;
        isSuccess = false;
        hideLogo();

    }


    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        // Closes the loading message opened by requestDeviceDetail.
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // The details result may lack dev_index, so the value saved from the bind is filled
            // in. This value is null if bindSuccess never succeeded.
            if (result.getDevice().getDev_index() == null) {
                result.getDevice().setDev_index(devIndex);
            }
            Intent intent = new Intent();
            // Gateban devices with authority "0" open GateBanActivity, and those with any other
            // authority open GatebaKeyActivity. Other devices open GateLockManagerActivity. All
            // three receive the device under "extra_gateban".
            if (result.getDevice().isGateban()) {
                intent.putExtra("extra_gateban", result.getDevice());
                if (result.getDevice().getAuthority().equals("0")) {
                    intent.setClass(this, GateBanActivity.class);
                } else {
                    intent.setClass(this, GatebaKeyActivity.class);
                }
            } else {
                intent.putExtra("extra_gateban", result.getDevice());
                intent.setClass(this, GateLockManagerActivity.class);
            }
            // AddDeviceActivity is closed through the app manager, and then this screen finishes,
            // so going back from the management screen skips the add flow.
            BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
            startActivity(intent);
            this.finish();

        } else {
            // When the server sends no errmsg, a local "device details failed" string is used
            // instead.
            String errmsg = result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string
                    .str_get_device_detail_failed);
            HttpErrorHandler.handlerError(result.getErrcode(), errmsg, true, AddTBDoingActivity.this);
        }
    }

    @Override
    public void getDeviceDetailsFailed(String msg) {
        dismissLoadingDialog();
        // The panel stays on screen, so the manage button can be tapped again.
        showToast(msg);
    }

    //请求设备初始化
    public void requestDeviceInit(String snnum) {
        DeviceInitRequest request = new DeviceInitRequest();
        request.setDeviceid(snnum);
        mInitPresenter.deviceInitAction(request);
    }

    /**
     * Records the failure and shows the result panel.
     */
    @Override
    public void initFailed(String errmsg) {
        isSuccess = false;
        mErrmsg = errmsg;
        hideLogo();
    }

    @Override
    public void initSuccess(DeviceInitResult result) {
        // An errcode other than "0" shows the failure panel without opening the naming dialog.
        // "121" gives the already-bound message with the phone (lock or guard wording, chosen by
        // isGateLock). "131" gives str_bind_error. Any other code uses the server's errmsg, or
        // str_bind_err if that is null.
        if (!result.getErrcode().equals("0")) {
            //设备初始化失败
            isSuccess = false;
            if (result.getErrcode().equals("121")) {
                if (AddDeviceActivity.isGateLock) {
                    mErrmsg = getResources().getString(R.string.str_already_bind_gatelock, result.getPhone());
                } else {
                    mErrmsg = getResources().getString(R.string.str_already_bind_guard, result.getPhone());
                }
            } else if (result.getErrcode().equals("131")) {
                mErrmsg = getResources().getString(R.string.str_bind_error);
            } else {
                mErrmsg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_bind_err);
            }
            hideLogo();
        } else {
            //设备初始化成功
            mKey = result;
            // After a successful init, the bind continues from the rename dialog, whose hint
            // matches the device type.
            if (AddDeviceActivity.isGateLock) {
                showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
            } else if (AddDeviceActivity.isTianbo) {
                showRenameDialog(getResources().getString(R.string.str_input_guard_name));
            } else {
                showRenameDialog("请输入人脸核验机名称");
            }

        }
    }
}
