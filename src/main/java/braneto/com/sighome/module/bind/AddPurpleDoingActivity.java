/*
 * Drives the on-screen flow for adding a lock whose id comes from a scanned code. It asks the
 * server for a key, resets the lock through the lock library when that key carries an auth key,
 * registers a user on the lock, reads its lock info, then asks the user for a name and binds the
 * device on the server. A main-thread Handler moves five progress circles one second apart, and
 * lock or server callbacks post the next step, so the circles trail the real work. Results build
 * up in shared fields (queryKeyResult, addUserResponse, readLockInfoResponse, mErrmsg, isSuccess)
 * that later steps read. The failure paths shown here and a finished bind end in hideLogo, which
 * swaps the progress view for a result panel.
 */
package braneto.com.sighome.module.bind;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.icintech.liblock.ICINLock;
import com.icintech.liblock.request.ReadLockInfoRequest;
import com.icintech.liblock.response.AbsResponse;
import com.icintech.liblock.response.AddUserResponse;
import com.icintech.liblock.response.ReadLockInfoResponse;
import com.icintech.liblock.util.LockUtils;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddPurpleDoingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.request.QueryKeyRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.entity.result.QueryKeyResult;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.QueryKeyPresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.QueryKeyPresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.bind.view.QueryKeyView;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighome.util.ToastUtil;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CircleAndLine;

/**
 * Implements the three view callbacks so the presenters can report key, bind and device-detail
 * results; which callback posts which handler message sets the order of the steps.
 */
public class AddPurpleDoingActivity extends BaseActivity implements BindDeviceView, QueryKeyView, DeviceDetailsView {

    // view
    private CircleAndLine queryKey, connectCircle, configKey, imei, autoBind;
    /**
     * Shows the lock icon; hideLogo swaps it to a grey icon on failure and enlarges it during the
     * result animation.
     */
    private ImageView bindImage;
    private TextView textResult;
    private LinearLayout innerLayout;
    private ScrollView scrollView;
    private LinearLayout binding;
    /**
     * Created in onCreate; hideLogo uses its toolbar, result panel and two buttons.
     */
    ActivityAddPurpleDoingBinding dataBinding;

    /**
     * snnum is the lock id built in onCreate, mac is derived from it by the lock library, and name
     * holds the text accepted in the rename dialog.
     */
    private String snnum, mac, name;
    /**
     * Set only when the key query returns errcode "0"; bindPurple and getDeviceDetailsSuccess read
     * its user, key and super ids, so neither may run before that.
     */
    private QueryKeyResult queryKeyResult;
    private BindDevicePresenter mPresenter;
    private QueryKeyPresenter queryKeyPresenter;
    private DeviceDetailsPresenter deviceDetailsPresenter;
    /**
     * Created on first use and reused for every detail request.
     */
    DeviceDetailsRequest request;
    /**
     * Taken from every bind reply, even a failed one, and sent when loading device details.
     */
    private String deviceid;
    /**
     * Index returned by a successful bind, used only when the detail reply lacks one.
     */
    private String devIndex;
    /**
     * Must be set before each hideLogo call, because hideLogo picks the success or failure panel
     * from it.
     */
    public boolean isSuccess;
    /**
     * Every lock callback overwrites this, success included, so the failure panel shows the
     * message from the last callback that ran, or a fallback text when it is null.
     */
    private String mErrmsg;

    /**
     * Natural heights measured in initView; their sum is how far the result animation slides the
     * inner layout up.
     */
    private int bindingHeight = 0;
    private int bindImageHeight = 0;

    private AlertDialog renameDialog;
    /**
     * Shared with the toolbar listener set in onCreate, which cancels it while it runs instead of
     * closing the screen.
     */
    final AnimatorSet animationSet = new AnimatorSet();

    /**
     * Gap in milliseconds between progress steps.
     */
    private static final long DELAY_TIME = 1000;
    /**
     * Handler message codes; they serve only as message ids, and the progress order is QUERY_KEY,
     * CONNECT, CONFIG_KEY, IMEI_KEY, AUTO_BIND.
     */
    private static final int CONNECT_DELAY = 1;
    private static final int QUERY_KEY_DELAY = 2;
    private static final int CONFIG_KEY_DELAY = 3;
    private static final int IMEI_KEY_DELAY = 4;
    private static final int AUTO_BIND_DELAY = 5;

    private static final String TAG = "AddGuardDoingActivity";
    /**
     * Stored by the successful lock user registration; its auth code and key go into the bind
     * request, and its auth code into the device details.
     */
    AddUserResponse addUserResponse;
    /**
     * Stored by the successful lock-info read; its IMEI value goes into the bind request.
     */
    ReadLockInfoResponse readLockInfoResponse;

    /**
     * Finds the progress views and measures the loading block and lock image with unspecified
     * specs, so their heights are known before layout. It then blocks scrolling and schedules the
     * first step one second later.
     */
    @Override
    protected void initView() {
        textResult = (TextView) findViewById(R.id.tv_bind_result);
        innerLayout = (LinearLayout) findViewById(R.id.innerlayout);
        scrollView = (ScrollView) findViewById(R.id.scroll_layout);
        binding = (LinearLayout) findViewById(R.id.ll_loading);
        bindImage = (ImageView) findViewById(R.id.image_bind);
        queryKey = (CircleAndLine) findViewById(R.id.circle1);
        connectCircle = (CircleAndLine) findViewById(R.id.circle2);
        configKey = (CircleAndLine) findViewById(R.id.circle3);
        imei = (CircleAndLine) findViewById(R.id.circle4);
        autoBind = (CircleAndLine) findViewById(R.id.circle5);

        bindImage.setImageResource(R.mipmap.icon_bind_gatelock);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.measure(w, h);
        bindImage.measure(w, h);
        bindingHeight = binding.getMeasuredHeight();
        bindImageHeight = bindImage.getMeasuredHeight();
        // Returning true consumes every touch, so the user cannot scroll the progress list.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The whole flow starts here: the QUERY_KEY message rotates the first circle and sends the
        // key request.
        handler.sendEmptyMessageDelayed(QUERY_KEY_DELAY, DELAY_TIME);
    }

    /**
     * Sets up the bound layout and toolbar, creates the presenters with this activity as their
     * view, and derives the lock id and mac from the scanned intent extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_purple_doing);
        dataBinding.setTitle(getResources().getString(R.string.str_add_clock));
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        // Until hideLogo replaces this listener, the back arrow stops a running result animation
        // rather than closing the screen.
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationSet.isRunning()) {
                    animationSet.cancel();
                } else {
                    finish();
                }
            }
        });
        deviceDetailsPresenter = new DeviceDetailsPresenterImpl(this);
        mPresenter = new BindDevicePresenterImpl(this);
        queryKeyPresenter = new QueryKeyPresenterImpl(this);
        // The extra must contain an underscore. The id keeps only the text before the first one
        // and adds a fixed prefix, so "AB12_xyz" becomes the prefix plus "AB12". Without an
        // underscore, indexOf gives -1 and substring throws.
        snnum = getIntent().getStringExtra("result");
        snnum = "ICIN_" + snnum.substring(0, snnum.indexOf("_"));
        mac = LockUtils.Companion.getMacFromLockId(snnum);
    }

    /**
     * Sends the lock id to the server through the key presenter; the reply arrives in
     * queryKeySuccess or queryKeyFailed.
     */
    public void requestKey(String sn) {
        QueryKeyRequest queryKeyRequest = new QueryKeyRequest();
        queryKeyRequest.setDeviceid(sn);
        queryKeyPresenter.queryKeyAction(queryKeyRequest);
    }

    /**
     * Handles the key reply. A non-zero errcode ends the flow with a message chosen by code.
     * Errcode "0" stores the result, then either resets the lock first, when an auth key is
     * present, or goes straight to bindPurple.
     */
    @Override
    public void queryKeySuccess(QueryKeyResult result) {
        if (!result.getErrcode().equals("0")) {
            isSuccess = false;
            // Code "121" shows the server's message as given and "131" a local text; any other
            // code uses the server message, falling back to a local text when it is null.
            if (result.getErrcode().equals("121")) {
                mErrmsg = result.getErrmsg();
            } else if (result.getErrcode().equals("131")) {
                mErrmsg = getResources().getString(R.string.str_bind_error);
            } else {
                if (result.getErrmsg() != null) {
                    mErrmsg = result.getErrmsg();
                } else {
                    mErrmsg = getString(R.string.str_bind_err);
                }
            }
            hideLogo();
        } else {
            this.queryKeyResult = result;
            // A non-empty auth key leads to a reset before binding. The first callback gets the
            // reset result and continues to bindPurple only on code 0, while the second callback's
            // success moves the progress circles to the connect step.
            if (!TextUtils.isEmpty(result.getAuthKey())) {
                PurpleLightLockManager.resetLock(mac, snnum, result.getKeyId(), result.getSuperId(), queryKeyResult.getAuthKey(), new PurpleLightBleResultCallback() {
                            @Override
                            public void operateLockResult(int errorCode, String errorMsg, AbsResponse params) {
                                mErrmsg = errorMsg;
                                if (errorCode == 0) {
                                    bindPurple();
                                } else {
                                    // A failed reset disconnects all lock connections through the
                                    // library's shared instance before showing the failure panel.
                                    ICINLock.Companion.getInstance().disconnectAll();
                                    isSuccess = false;
                                    hideLogo();
                                }
                            }
                        }
                        , new PurpleLightBleResultCallback() {
                            @Override
                            public void operateLockResult(int errorCode, String errorMsg, AbsResponse params) {
                                mErrmsg = errorMsg;
                                if (errorCode == 0) {
                                    handler.sendEmptyMessageDelayed(CONNECT_DELAY, DELAY_TIME);
                                } else {
                                    isSuccess = false;
                                    hideLogo();
                                }

                            }
                        });
            } else {
                // Without an auth key the reset is skipped.
                bindPurple();
            }
        }
    }

    /**
     * Registers a user on the lock with the ids from queryKeyResult, so it needs a successful key
     * reply first. On success it stores the response, schedules the config-key circle and at once
     * starts readIMEI. As in the reset, the second callback moves the circles to the connect step.
     */
    private void bindPurple() {
        PurpleLightLockManager.bindLock(queryKeyResult.getUsrId(), mac, snnum, queryKeyResult.getKeyId(), queryKeyResult.getSuperId(),
                new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int errorCode, String errorMsg, AbsResponse params) {
                        mErrmsg = errorMsg;
                        if (errorCode == 0) {
                            addUserResponse = (AddUserResponse) params;
                            // the response carries the auth key, so it is not written to the log
                            Log.e(TAG,"注册结果："+errorCode);
                            // Only the progress display waits here; readIMEI starts at once.
                            handler.sendEmptyMessageDelayed(CONFIG_KEY_DELAY, DELAY_TIME);
                            readIMEI();
                        } else {
                            ICINLock.Companion.getInstance().disconnectAll();
                            isSuccess = false;
                            hideLogo();
                        }
                    }
                }, new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int errorCode, String errorMsg, AbsResponse params) {
                        mErrmsg = errorMsg;
                        if (errorCode == 0) {
                            handler.sendEmptyMessageDelayed(CONNECT_DELAY, DELAY_TIME);
                        } else {
                            isSuccess = false;
                            hideLogo();
                        }
                    }
                });
    }

    /**
     * Reads lock info for snnum through the lock library. On success it keeps the response, whose
     * IMEI the bind request needs, and schedules the IMEI circle, which in turn schedules the
     * naming step.
     */
    private void readIMEI(){
        ReadLockInfoRequest readLockInfoRequest = new ReadLockInfoRequest();
        readLockInfoRequest.setLockId(snnum);
        PurpleLightLockManager.readLockInfo(mac, readLockInfoRequest, new PurpleLightBleResultCallback() {
            @Override
            public void operateLockResult(int errorCode, String errorMsg, AbsResponse params) {
                mErrmsg = errorMsg;
                if (errorCode == 0) {
                    readLockInfoResponse = (ReadLockInfoResponse) params;
                    // Unlike the registration result, this whole response is written to the log as
                    // JSON.
                    Log.e(TAG,"readIMEI注册结果："+new Gson().toJson(params));
                    handler.sendEmptyMessageDelayed(IMEI_KEY_DELAY, DELAY_TIME);
                } else {
                    ICINLock.Companion.getInstance().disconnectAll();
                    isSuccess = false;
                    hideLogo();
                }
            }
        });
    }

    @Override
    public void queryKeyFailed(String errorMsg) {
        // Records the error and shows the failure result panel.
        mErrmsg = errorMsg;
        isSuccess = false;
        hideLogo();
    }

    /**
     * Drops pending progress messages so no step runs after the screen is gone; the final call
     * clears every message and callback on the handler, including those removed just above.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(QUERY_KEY_DELAY);
        handler.removeMessages(CONNECT_DELAY);
        handler.removeMessages(CONFIG_KEY_DELAY);
        handler.removeMessages(IMEI_KEY_DELAY);
        handler.removeMessages(AUTO_BIND_DELAY);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during field initialisation on the main thread, so it runs there. Each case fills
     * the previous circle and rotates the next, and only QUERY_KEY, IMEI_KEY and AUTO_BIND do more
     * than update circles.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_KEY_DELAY:
                    queryKey.rotate();
                    requestKey(snnum);
                    break;
                case CONNECT_DELAY:
                    queryKey.fill();
                    connectCircle.rotate();
                    break;
                case CONFIG_KEY_DELAY:
                    connectCircle.fill();
                    configKey.rotate();
                    break;
                case IMEI_KEY_DELAY:
                    configKey.fill();
                    imei.rotate();
                    // IMEI_KEY is the only step that schedules its successor itself; lock
                    // callbacks post the others.
                    handler.sendEmptyMessageDelayed(AUTO_BIND_DELAY, DELAY_TIME);
                    break;
                case AUTO_BIND_DELAY:
                    imei.fill();
                    autoBind.rotate();
                    Log.e(TAG, "显示命名");
                    // Naming is the last step before the server bind; the dialog's confirm button
                    // calls bindDeviceRequest.
                    showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ends the progress flow. It cancels any pending step and fills the result panel from
     * isSuccess and mErrmsg. It then plays a 500 ms animation that slides the inner layout up by
     * the measured heights, shrinks the loading block to nothing and grows the lock image to 1.5
     * times its size.
     */
    private void hideLogo() {
        dataBinding.rlBindResult.setVisibility(View.VISIBLE);
        handler.removeMessages(QUERY_KEY_DELAY);
        handler.removeMessages(CONNECT_DELAY);
        handler.removeMessages(CONFIG_KEY_DELAY);
        handler.removeMessages(IMEI_KEY_DELAY);
        handler.removeMessages(AUTO_BIND_DELAY);
        if (!isSuccess) {
            bindImage.setImageResource(R.mipmap.icon_bind_gatelock_grey);
            if (mErrmsg != null) {
                textResult.setText(mErrmsg);
            } else {
                textResult.setText(R.string.bind_failed);
            }
            dataBinding.btnReadd.setText(R.string.add_again);
            // Retry goes back to AddGuardBeforeActivity and closes this screen.
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddPurpleDoingActivity.this, AddGuardBeforeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
            textResult.setText(R.string.bind_success);
            dataBinding.btnReadd.setText(R.string.str_manager_guard);
            // The success button loads device details before opening the manager screen.
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
        }
        ObjectAnimator binAppear = ObjectAnimator.ofFloat(innerLayout, "translationY",
                0, -(bindingHeight + bindImageHeight));
        ObjectAnimator binDisappear = ObjectAnimator.ofFloat(binding, "scaleX", 1, 0);
        ObjectAnimator binDisappear2 = ObjectAnimator.ofFloat(binding, "scaleY", 1, 0);
        ObjectAnimator imAppear = ObjectAnimator.ofFloat(bindImage, "scaleX", 1, 1.5f);
        ObjectAnimator imAppear2 = ObjectAnimator.ofFloat(bindImage, "scaleY", 1, 1.5f);
        animationSet.setDuration(500);
        animationSet.playTogether(binAppear, binDisappear, binDisappear2, imAppear, imAppear2);
        animationSet.start();
        dataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces the onCreate listener, so once the result is shown the back arrow closes the
        // screen.
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the dialog once and reuses it, updating only the hint and prefilling the lock id each
     * time. It is not cancelable, so the user leaves it only by confirming a valid name. A name
     * failing StringUtils.isLengthName gets the length toast, an empty one that passes it gets the
     * enter-name toast, and both re-show the dialog.
     */
    private void showRenameDialog(String edit_hint) {
        if (renameDialog == null) {
            renameDialog = new AlertDialog(this).builder();
            renameDialog.setCancelable(false);
            renameDialog.setRenametext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddPurpleDoingActivity.this.name = renameDialog.getEdit_name();
                    if (TextUtils.isEmpty(name) || !StringUtils.isLengthName(name)) {
                        if (!StringUtils.isLengthName(name)) {
                            showToast(getResources().getString(R.string.str_name_length));
                            renameDialog.show();
                        } else {
                            ToastUtil.showToastShort(AddPurpleDoingActivity.this, getResources().getString(R.string.str_type_gatelock_name));
                            renameDialog.show();
                        }
                    } else {
                        bindDeviceRequest(mac, name, "蓝牙门锁");
                        renameDialog.dismiss();
                    }
                }
            });
        }

        renameDialog.setEdit_hint(edit_hint);
        renameDialog.show();
        // Set after show, so the prefilled id replaces whatever the reused dialog held.
        renameDialog.getEdittext().setText(snnum);
    }

    private AlertDialog errorDialog;

    /**
     * Offers a choice after a duplicate-device reply. The button labelled with str_knowned reopens
     * the rename dialog so the user can bind again, and the one labelled with str_cancel ends with
     * the failure panel. The dialog is built once, so a message passed on later calls is not
     * shown.
     */
    private void showPhoneRegisteredDialog(String phoneNumer) {
        if (errorDialog == null) {
            errorDialog = new AlertDialog(this).builder()
                    .setMsg(phoneNumer)
                    .setNegativeButton(getResources().getString(R.string.str_knowned),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorDialog.dismiss();
                                    showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                                }
                            }).setPositiveButton(getResources().getString(R.string.str_cancel),
                            new View.OnClickListener() {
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

    /**
     * Needs both addUserResponse and readLockInfoResponse, which are set only after registration
     * and the lock-info read succeed; the naming dialog is reached only after both. The mac is
     * sent in lower case, and all lock connections are dropped right after the request goes to the
     * presenter, without waiting for the reply.
     */
    public void bindDeviceRequest(String mac, String name, String deviceModel) {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(mac.toLowerCase(), name, deviceModel,
                snnum, addUserResponse.getAuthCode(), addUserResponse.getAuthKey(), readLockInfoResponse.getNbIMEI());
        mPresenter.bindDeviceAction(bindDeviceRequest);
        ICINLock.Companion.getInstance().disconnectAll();
    }

    /**
     * Reads the server bind reply. A reply with a phone number formats it into the
     * str_already_bind_guard text. Code "69" opens the duplicate dialog and returns without the
     * result panel, so the user may try again. Any other non-zero code shows the server message.
     * Code "0" records the index, marks success and refreshes the device list before the panel is
     * shown.
     */
    @Override
    public void bindSuccess(BindDeviceResult result) {
        deviceid = result.getDeviceid();
        if (!result.getErrcode().equals("0")) {
            isSuccess = false;
            if (result.getPhone() != null) {
                mErrmsg = getString(R.string.str_already_bind_guard, result.getPhone());
            } else if (result.getErrcode().equals("69")) {
                showPhoneRegisteredDialog(getString(R.string.str_device_repeat));
                return;
            } else {
                mErrmsg = result.getErrmsg();
            }
        } else {
            devIndex = result.getDev_index();
            isSuccess = true;
            requestDevices();
        }
        hideLogo();
    }

    @Override
    public void bindFailed(String errorMsg) {
        mErrmsg = errorMsg;
        isSuccess = false;
        hideLogo();
    }

    /**
     * Asks for the device list through a presenter created without a view, so nothing in this
     * class handles its answer.
     */
    private void requestDevices() {
        DevicesListRequest request = new DevicesListRequest();
        GetDevicesPresenterImpl impl = new GetDevicesPresenterImpl();
        impl.getDevicesList(request);
    }

    /**
     * Shows a loading dialog and requests details for the bound deviceid and the mac as derived,
     * not lower-cased; the reply arrives in getDeviceDetailsSuccess or getDeviceDetailsFailed.
     */
    public void requestDeviceDetail() {
        showLoadingMessage("", true);
        if (this.request == null) {
            this.request = new DeviceDetailsRequest();
        }
        this.request.setDeviceid(this.deviceid);
        this.request.setMac(this.mac);
        deviceDetailsPresenter.getDeviceDetailsAction(this.request);
    }

    /**
     * On errcode "0" it fills the device with values from this flow: the bind index when the reply
     * has none, the auth code from registration, and the key and super ids from the key reply. It
     * then closes AddDeviceActivity through the app manager, opens the manager screen with the
     * device and closes this one. Other codes go to HttpErrorHandler with a fallback message.
     */
    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        super.dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ?
                    result.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
            return;
        }
        if (result.getDevice().getDev_index() == null) {
            result.getDevice().setDev_index(devIndex);
        }
        result.getDevice().setAuth_code(addUserResponse.getAuthCode());
        result.getDevice().setKeyID(queryKeyResult.getKeyId());
        result.getDevice().setSuperAdminId(queryKeyResult.getSuperId());
        Intent intent = new Intent();
        intent.putExtra("extra_gateban", result.getDevice());
        intent.setClass(this, GateLockManagerActivity.class);
        BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves the result panel in place, so the success button can be pressed again to retry.
     */
    @Override
    public void getDeviceDetailsFailed(String errorMsg) {
        super.dismissLoadingDialog();
        showToast(errorMsg);

    }
}
