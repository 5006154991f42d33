/*
 * Runs the add-device flow for a door-guard device or Bluetooth lock. It fetches init keys from
 * the server and writes them to the lock through SIGLockApi. Depending on the product, it then
 * syncs the lock clock or registers its SIM, and finally binds the device under a name the user
 * chooses. A five-step progress animation is driven by delayed handler messages: mCurrentStatus is
 * the step reached, and mFinalStatus is the highest step the device work allows. Callbacks raise
 * mFinalStatus and restart a stalled animation through initStartView. Each failure path ends in
 * hideLogo, which shows the result panel.
 */
package braneto.com.sighome.module.bind;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddGuardDoingBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.module.bind.presenter.DeviceInitPresenter;
import braneto.com.sighome.module.bind.presenter.InitNBLockPresent;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.DeviceInitPresenterImpl;
import braneto.com.sighome.module.bind.presenter.impl.InitNBLockPresentImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.bind.view.DeviceDetailsView;
import braneto.com.sighome.module.bind.view.DeviceInitView;
import braneto.com.sighome.module.bind.view.InitNBLockView;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.keyset.present.SynRecordPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.util.ToastUtil;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CircleAndLine;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Implements the callbacks for device init, binding, device details and NB lock registration. Each
 * callback writes the shared status fields, then either advances the step chain or ends the flow
 * through hideLogo.
 */
public class AddGuardDoingActivity extends BaseActivity implements BindDeviceView, DeviceInitView,
        DeviceDetailsView, InitNBLockView {
    /**
     * Message codes for handler. Each one marks the end of one step's pause, and AUTO_BIND_DELAY
     * ends the final step.
     */
    private static final int CONFIG_KEY_DELAY = 4;
    private static final int SEND_KEY_DELAY = 3;
    private static final int CREATE_KEY_DELAY = 2;
    private static final int CONNECT_DELAY = 1;
    private static final int AUTO_BIND_DELAY = 5;
    /**
     * Pause in milliseconds between one step circle filling and the next circle starting to
     * rotate.
     */
    private static final long DELAY_TIME = 1000;
    ActivityAddGuardDoingBinding dataBinding;
    private CircleAndLine connectCircle;
    private CircleAndLine createKey;
    private CircleAndLine sendKey;
    private CircleAndLine configKey;
    private CircleAndLine autoBind;
    private BindDevicePresenter mPresenter;
    private AlertDialog errorDialog;
    private TextView textResult;
    private String snnum;
    private String mac;
    private String name;
    private String deviceid;
    private String mErrmsg;
    private boolean isNetLock;
    private LinearLayout innerLayout;
    private ScrollView scrollView;
    private LinearLayout binding;
    private ImageView bindImage;
    /**
     * Natural heights measured in initView. hideLogo slides innerLayout up by their sum to bring
     * the result panel into view.
     */
    private int bindingHeight = 0;
    private int bindImageHeight = 0;
    /**
     * One set, reused by hideLogo. The back-arrow listener from onCreate checks isRunning so that
     * a press cancels the animation instead of leaving the screen.
     */
    final AnimatorSet animationSet = new AnimatorSet();
    private AlertDialog renameDialog;

    /**
     * Selects the success or failure layout in hideLogo. Each result callback sets it before
     * calling hideLogo.
     */
    public boolean isSuccess;
    /**
     * Step the progress animation has reached, from 0 (connecting) to 4 (naming). Only the step
     * cases in handler raise it, and it is never lowered.
     */
    private int mCurrentStatus = 0;
    /**
     * Highest step the device work so far allows. A step case moves on only while mCurrentStatus
     * is below it. It starts at 0, so nothing advances until the lock reports a connection.
     */
    private int mFinalStatus;
    /**
     * Message codes for timeoutHandler. Both end the flow as a failure.
     */
    private static final int ACTION_CANCEL = 0;
    private static final int ACTION_OUT_TIME = 1;

    DeviceDetailsRequest request;
    private DeviceDetailsPresenter deviceDetailsPresenter;
    /**
     * Device index from a successful bind. It fills in a details result that lacks one.
     */
    private String devIndex;
    private DeviceInitPresenter mInitPresenter;
    /**
     * Server init result holding the Bluetooth key, AES key and product id. It is set in
     * initSuccess before any SDK call, and setBleKeyAction, startReadVersion and writeTimeData all
     * read it.
     */
    private DeviceInitResult mKey;

    private static final String TAG = "AddGuardDoingActivity";
    /**
     * Runs the step chain on the main thread. Each case records the new mCurrentStatus and spins
     * that step's circle. It calls the next step method only if mFinalStatus is higher; that
     * method fills the circle and posts the next message a second later. Example for a plain lock:
     * the connection sets the limit to 1, createKey runs, and the chain stops at status 1. The key
     * result then sets 4, and initStartView resumes at sendKey, passing through 2 and 3 to the
     * naming step.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_DELAY:
                    createKey();
                    Log.e(TAG, "CONNECT_DELAY  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    break;
                case CREATE_KEY_DELAY:
                    mCurrentStatus = 1;
                    createKey.rotate();
                    Log.e(TAG, "CREATE_KEY_DELAY  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    if (mCurrentStatus < mFinalStatus) {
                        sendKey();
                    }
                    break;
                case SEND_KEY_DELAY:
                    mCurrentStatus = 2;
                    sendKey.rotate();
                    Log.e(TAG, "SEND_KEY_DELAY  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    if (mCurrentStatus < mFinalStatus) {
                        configKey();
                    }
                    break;
                case CONFIG_KEY_DELAY:
                    configKey.rotate();
                    mCurrentStatus = 3;
                    Log.e(TAG, "CONFIG_KEY_DELAY  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    if (mCurrentStatus < mFinalStatus) {
                        binding();
                    }

                    break;
                case AUTO_BIND_DELAY:
                    // mCurrentStatus is set to 4 only here and never reset, so the body below runs
                    // at most once, even if a second AUTO_BIND_DELAY was queued.
                    if (mCurrentStatus == 4) {
                        return;
                    }
                    handler.removeMessages(AUTO_BIND_DELAY);
                    mCurrentStatus = 4;
                    autoBind.rotate();
                    // The failure paths in the device callbacks set haserr. With it set, the last
                    // circle still spins but no naming dialog opens.
                    if (!haserr) {
                        Log.e(TAG, "显示命名");
                        if (AddDeviceActivity.isGateLock){
                            showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                        }else{
                            showRenameDialog(getResources().getString(R.string.str_input_guard_name));
                        }
                        Log.e(TAG, "AUTO_BIND_DELAY" + "  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    }
                    break;
            }
        }
    };
    /**
     * Ends the flow as a failure when ACTION_CANCEL or ACTION_OUT_TIME arrives. The timeout case
     * also supplies the message that hideLogo shows. startCheckTimeAction uses this handler for
     * its five-second delay as well.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_CANCEL:
                    isSuccess = false;
                    hideLogo();
                    cancelAction();
                    break;
                case ACTION_OUT_TIME:
                    isSuccess = false;
                    mErrmsg = "配置超时，请重试";
                    hideLogo();
                    cancelAction();
                    break;
            }
        }
    };
    private String mVersion;
    private String mElec;
    private String mImei;
    private String mImsi;
    private InitNBLockPresent nbLockPresent;
    /**
     * Set by the failure paths. It keeps AUTO_BIND_DELAY from opening the naming dialog.
     */
    private boolean haserr = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_guard_doing);
        dataBinding.setTitle(getResources().getString(R.string.str_add_guard));
        // isGateLock is a static flag on AddDeviceActivity. Throughout this class it switches
        // titles, images, name hints and the device type sent when binding.
        if (AddDeviceActivity.isGateLock){
            dataBinding.setTitle(getResources().getString(R.string.str_add_clock));
        }
        setSupportActionBar(dataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        // Until hideLogo replaces this listener, the back arrow cancels a running result animation
        // first and otherwise closes the screen.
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
        nbLockPresent = new InitNBLockPresentImpl(this);
        deviceDetailsPresenter = new DeviceDetailsPresenterImpl(this);
        mPresenter = new BindDevicePresenterImpl(this);
        mInitPresenter = new DeviceInitPresenterImpl(this);

        // The device id arrives as the result extra. It is also preset as the default name and
        // sent with the bind, time and record requests.
        snnum = getIntent().getStringExtra("result");
        // Starts the flow. initSuccess or initFailed continues it.
        requestDeviceInit(snnum);

    }

    /**
     * Restarts a stalled step chain from wherever mCurrentStatus stopped. It first drops any
     * queued message for that step so the step cannot fire twice, then calls the step method that
     * follows. At 4 the flow is already at its end, so only the pending message is cleared.
     */
    private void initStartView() {
        switch (mCurrentStatus) {
            case 0:
                handler.removeMessages(CONNECT_DELAY);
                createKey();
                break;
            case 1:
                handler.removeMessages(CREATE_KEY_DELAY);
                sendKey();
                break;
            case 2:
                handler.removeMessages(SEND_KEY_DELAY);
                configKey();
                break;
            case 3:
                handler.removeMessages(CONFIG_KEY_DELAY);
                binding();
                break;
            case 4:
                handler.removeMessages(AUTO_BIND_DELAY);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending step messages so they do not run against the destroyed screen.
        timeoutHandler.removeMessages(ACTION_CANCEL);
        handler.removeMessages(CONNECT_DELAY);
        handler.removeMessages(CREATE_KEY_DELAY);
        handler.removeMessages(SEND_KEY_DELAY);
        handler.removeMessages(CONFIG_KEY_DELAY);
        handler.removeMessages(AUTO_BIND_DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        textResult = (TextView) findViewById(R.id.tv_bind_result);
        innerLayout = (LinearLayout) findViewById(R.id.innerlayout);
        scrollView = (ScrollView) findViewById(R.id.scroll_layout);
        binding = (LinearLayout) findViewById(R.id.ll_loading);
        bindImage = (ImageView) findViewById(R.id.image_bind);

        connectCircle = (CircleAndLine) findViewById(R.id.circle1);
        createKey = (CircleAndLine) findViewById(R.id.circle2);
        sendKey = (CircleAndLine) findViewById(R.id.circle3);
        configKey = (CircleAndLine) findViewById(R.id.circle4);
        autoBind = (CircleAndLine) findViewById(R.id.circle5);

        if (AddDeviceActivity.isGateLock){
            bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
        }else{
            bindImage.setImageResource(R.mipmap.icon_bind_success);
        }

        // UNSPECIFIED specs with size 0 let the two views report their natural heights without a
        // layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        binding.measure(w, h);
        bindImage.measure(w, h);
        bindingHeight = binding.getMeasuredHeight();
        bindImageHeight = bindImage.getMeasuredHeight();

        // Returning true consumes every touch, so the user cannot scroll. Only the translation in
        // hideLogo moves the content.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Step 0 spins until the SDK reports a connection and initStartView fills its circle.
        connecting();
    }

    private void connecting() {
        connectCircle.rotate();
    }

    /**
     * Each of the four step methods fills the previous circle and schedules the next step's
     * message one second later. The handler case then spins the new circle.
     */
    private void createKey() {
        connectCircle.fill();
        Log.e(TAG, "createKey  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
        handler.sendEmptyMessageDelayed(CREATE_KEY_DELAY, DELAY_TIME);
    }

    private void sendKey() {
        createKey.fill();
        handler.sendEmptyMessageDelayed(SEND_KEY_DELAY, DELAY_TIME);
        Log.e(TAG, "sendKey  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
    }

    private void configKey() {
        sendKey.fill();
        handler.sendEmptyMessageDelayed(CONFIG_KEY_DELAY, DELAY_TIME);
        Log.e(TAG, "configKey  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
    }

    /**
     * Posts the final message only when mFinalStatus exceeds mCurrentStatus. Otherwise the last
     * circle stays idle until a later initStartView.
     */
    private void binding() {
        configKey.fill();
        if (mCurrentStatus < mFinalStatus) {
            handler.sendEmptyMessageDelayed(AUTO_BIND_DELAY, DELAY_TIME);
            autoBind.rotate();
        }

        Log.e(TAG, "binding  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);

    }

    /**
     * 配置结束
     */
    private void hideLogo() {
        // Clears ACTION_CANCEL and every step message, so no step can advance or open the naming
        // dialog once the result is shown.
        dataBinding.rlBindResult.setVisibility(View.VISIBLE);
        timeoutHandler.removeMessages(ACTION_CANCEL);
        handler.removeMessages(CONNECT_DELAY);
        handler.removeMessages(CREATE_KEY_DELAY);
        handler.removeMessages(SEND_KEY_DELAY);
        handler.removeMessages(CONFIG_KEY_DELAY);
        handler.removeMessages(AUTO_BIND_DELAY);
        // The panel's button differs by outcome. On failure it restarts at AddGuardBeforeActivity;
        // on success it loads the device details.
        if (!isSuccess) {
            if (AddDeviceActivity.isGateLock){
                bindImage.setImageResource(R.mipmap.icon_bind_gatelock_grey);
            }else{
                bindImage.setImageResource(R.mipmap.icon_bind_failed);
            }
            // mErrmsg holds whatever message the failing path left. The generic failure string
            // covers paths that set none, such as a failed key write on older products.
            if (mErrmsg != null)
                textResult.setText(mErrmsg);
            else
                textResult.setText(R.string.bind_failed);
            dataBinding.btnReadd.setText(R.string.add_again);
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddGuardDoingActivity.this, AddGuardBeforeActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            //成功
            if (AddDeviceActivity.isGateLock){
                bindImage.setImageResource(R.mipmap.icon_bind_gatelock);
            }else{
                bindImage.setImageResource(R.mipmap.icon_bind_success);
            }

            textResult.setText(R.string.bind_success);
            dataBinding.btnReadd.setText(R.string.str_manager_guard);
            dataBinding.btnReadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
        }
        // Over 500 ms, slides innerLayout up by the two heights measured in initView, shrinks the
        // loading block to nothing and enlarges the image by half.
        ObjectAnimator objAnimTransX = ObjectAnimator.ofFloat(innerLayout, "translationY", 0, -(bindingHeight + bindImageHeight));
        ObjectAnimator objAnimscaleX = ObjectAnimator.ofFloat(binding, "scaleX", 1, 0);
        ObjectAnimator objAnimscaleY = ObjectAnimator.ofFloat(binding, "scaleY", 1, 0);
        ObjectAnimator objAnimscaleImgX = ObjectAnimator.ofFloat(bindImage, "scaleX", 1, 1.5f);
        ObjectAnimator objAnimscaleImgY = ObjectAnimator.ofFloat(bindImage, "scaleY", 1, 1.5f);
        animationSet.setDuration(500);
        animationSet.playTogether(objAnimTransX, objAnimscaleX, objAnimscaleY, objAnimscaleImgX, objAnimscaleImgY);

        animationSet.start();
        dataBinding.btnAddnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Replaces the onCreate listener. Once the result is shown, back simply closes the screen.
        dataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds the naming dialog only once; later calls reuse the same confirm listener and only
     * reset the hint and the text. The method ends with startReadVersion, so each opening also
     * reports the lock's version again, including an opening after the duplicate-bind dialog.
     */
    private void showRenameDialog(String hindNameStr) {
        // The flow now waits on the user, so the cancel timeout is dropped.
        timeoutHandler.removeMessages(ACTION_CANCEL);
        if (renameDialog == null) {
            renameDialog = new AlertDialog(AddGuardDoingActivity.this).builder();
            renameDialog.setCancelable(false);
            renameDialog.setRenametext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name = renameDialog.getEdit_name();
                    // A non-empty name sends the bind request. Only an empty name reaches the two
                    // branches below, where StringUtils.isLengthName picks which toast is shown.
                    if (!TextUtils.isEmpty(name)) {
                        if (AddDeviceActivity.isGateLock){
                            bindDeviceRequest(mac, name, "蓝牙门锁");
                        }else{
                            bindDeviceRequest(mac, name, "门禁");
                        }
                        renameDialog.dismiss();

                    } else if (!StringUtils.isLengthName(name)) {
                        showToast(getResources().getString(R.string.str_name_length));
                    } else {
                        if (AddDeviceActivity.isGateLock){
                            ToastUtil.showToastShort(AddGuardDoingActivity.this, getResources().getString(R.string.str_type_gatelock_name));
                        }else{
                            ToastUtil.showToastShort(AddGuardDoingActivity.this, getResources().getString(R.string.str_input_guard_name));
                        }
                        renameDialog.show();
                        return;
                    }
                }
            });
        }
        renameDialog.setEdit_hint(hindNameStr);
        renameDialog.show();
        // The device id is preset as the name, so confirming without edits binds under it.
        renameDialog.getEdittext().setText(snnum);
        startReadVersion();
    }

    /**
     * Reports the lock's firmware details to the server. New BLE models already returned version
     * and battery in the key-write result, so those stored values are sent. Other products are
     * asked for their version over Bluetooth, and the record is sent only when that read returns
     * errCode 0. Requires mKey to be set and, for the second branch, mac to be filled by the
     * key-write result.
     */
    private void startReadVersion() {
       if (!TextUtils.isEmpty(mKey.getProductid())&&DevicesListResult.DevicesBean.isNewBleModle(mKey.getProductid())) {
           final SynRecordRequest request = new SynRecordRequest();
           request.setVersion(mVersion);
           request.setBattery(mElec);
           request.setDeviceid(snnum);
           new SynRecordPresenterImpl().synRecordAction(request);
       } else {
           SIGLockApi.getInstance().readVersionAcion(snnum, mac, new ReadVersionListener() {
               @Override
               public void result(SIGLockResp result, String versionStr, String deviceid) {
                   if (result.errCode == 0) {
                       final SynRecordRequest request = new SynRecordRequest();
                       request.setVersion(versionStr);
                       request.setDeviceid(deviceid);
                       new SynRecordPresenterImpl().synRecordAction(request);
                   }
               }
           });
       }

    }


    /**
     * Reuses one request object. deviceid comes from the bind result and mac from the key-write
     * result. The reply arrives in getDeviceDetailsSuccess or getDeviceDetailsFailed.
     */
    public void requestDeviceDetail() {
        showLoadingMessage("", true);
        if (request == null) {
            request = new DeviceDetailsRequest();
        }
        request.setDeviceid(deviceid);
        request.setMac(mac);
        deviceDetailsPresenter.getDeviceDetailsAction(request);
    }

    /**
     * The dialog is built once, so msg takes effect only on the first call. The first button
     * reopens naming so the user can try another name; the second ends the flow as a failure.
     */
    private void showPhoneRegisteredDialog(String msg) {
        if (errorDialog == null) {
            errorDialog = new AlertDialog(AddGuardDoingActivity.this).builder()
                    .setMsg(msg)
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            if (AddDeviceActivity.isGateLock){
                                showRenameDialog(getResources().getString(R.string.str_type_gatelock_name));
                            }else{
                                showRenameDialog(getResources().getString(R.string.str_input_guard_name));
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

    /**
     * bmac is lower-cased before sending, so it must not be null. It comes from the key-write
     * result, and snnum is sent alongside it.
     */
    public void bindDeviceRequest(String bmac, String dname, String dType) {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest(bmac.toLowerCase(), dname, dType, snnum);
        mPresenter.bindDeviceAction(bindDeviceRequest);
    }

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
        }
        hideLogo();
        requestDevices();
    }

    /**
     * Refreshes the device list. The response is not handled by this screen.
     */
    private void requestDevices() {
        DevicesListRequest request = new DevicesListRequest();
        new GetDevicesPresenterImpl().getDevicesList(request);
    }


    @Override
    public void bindFailed(String msg) {
        // Records the failure and shows the failure result panel.
        mErrmsg = msg;
        isSuccess = false;
        hideLogo();
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_get_device_detail_failed), true, this);
            return;
        }
        if (result.getDevice().getDev_index() == null) {
            result.getDevice().setDev_index(devIndex);
        }
        Intent intent = new Intent();
        if (result.getDevice().isGateban()) {
            intent.putExtra("extra_gateban", result.getDevice());
            if (result.getDevice().getAuthority().equals("0")) {
                intent.setClass(AddGuardDoingActivity.this, GateBanActivity.class);
            } else {
                intent.setClass(AddGuardDoingActivity.this, GatebaKeyActivity.class);
            }
        } else {
            intent.putExtra("extra_gateban", result.getDevice());
            intent.setClass(AddGuardDoingActivity.this, GateLockManagerActivity.class);
        }
        BaseApplication.getInstance().getAppManager().finishActivity(AddDeviceActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getDeviceDetailsFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    private void cancelAction() {
    }

    /**
     * The reply continues in initSuccess, which must store mKey before the key can be written.
     */
    public void requestDeviceInit(String snnum) {
        DeviceInitRequest initRequest = new DeviceInitRequest();
        initRequest.setDeviceid(snnum);
        mInitPresenter.deviceInitAction(initRequest);
    }


    /**
     * Writes the server's Bluetooth and AES keys to the lock named by snnum. connectedDevice fires
     * on connection, and result fires with the outcome; both raise mFinalStatus.
     */
    private void setBleKeyAction() {
        final Intent intent = new Intent();
        SIGLockApi.getInstance().setBlueKeyAction(snnum, null, mKey.getInit_data().getBle_key(), mKey.getInit_data().getAes_key(),mKey.getProductid(), new SetBleKeyListener() {
            @Override
            public void result(SIGLockResp result, String bleMac, String imei, String imsi, String elec, String version, int udp_flag) {
                // mac is known only after this callback. Binding, details, time sync and version
                // reads all depend on it.
                mac = bleMac;
                Log.e("sdk","bindlock  mac"+mac);
                int status = result.errCode;

                // New BLE models skip the time sync. A SIM-less model goes straight to step 4; the
                // others must first register IMEI and IMSI with the server through requestNBInit.
                if (!TextUtils.isEmpty(mKey.getProductid())&&DevicesListResult.DevicesBean.isNewBleModle(mKey.getProductid())) {
                    if (status == 0) {
                        mVersion = version;
                        mElec = elec;
                        mImei = imei;
                        mImsi = imsi;
                        if (DevicesListResult.DevicesBean.isNewBleModleNoSim(mKey.getProductid())) {
                            mFinalStatus = 4;
                            initStartView();
                        } else {
                            requestNBInit(udp_flag);
                        }
                    } else {
                        haserr = true;
                        handler.removeMessages(AUTO_BIND_DELAY);
                        isSuccess = false;
                        mErrmsg = result.errStr;
                        hideLogo();
                    }
                }else{
                    if (status == 0) {
                        // Products with a clock start a time sync and are allowed only up to step
                        // 2 here; writeTimeData raises the limit to 4 once the lock accepts the
                        // time. Other products may run straight to step 4.
                        if (DevicesListResult.DevicesBean.isHasTime(mKey.getProductid())){
                            startCheckTimeAction();
                        }

                        if (DevicesListResult.DevicesBean.isHasTime(mKey.getProductid())){
                            if (mCurrentStatus < mFinalStatus) {
                                // Raises the limit to at least 2 without lowering it. A running
                                // chain picks up the new limit by itself, so initStartView is
                                // called only when the chain has stopped. Example: at
                                // mCurrentStatus 1 with limit 0, the limit becomes 2, sendKey
                                // runs, and the chain stops at status 2.
                                mFinalStatus = mFinalStatus > 2 ? mFinalStatus : 2;
                                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                            } else {
                                mFinalStatus = mFinalStatus > 2 ? mFinalStatus : 2;
                                initStartView();
                                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                            }
                        }else{
                            if (mCurrentStatus < mFinalStatus) {
                                mFinalStatus = mFinalStatus > 4 ? mFinalStatus : 4;
                                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                            } else {
                                mFinalStatus = mFinalStatus > 4 ? mFinalStatus : 4;
                                initStartView();
                                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                            }
                        }
                    }else{
                        // A failed key write on older products leaves mErrmsg unchanged.
                        haserr = true;
                        handler.removeMessages(AUTO_BIND_DELAY);
                        isSuccess = false;
                        hideLogo();
                    }
                }
            }

            @Override
            public void connectedDevice() {
                if (1==mFinalStatus){
                    return;
                }
                if (DevicesListResult.DevicesBean.isHasTime(mKey.getProductid())){
                    if (mCurrentStatus < mFinalStatus) {
                        mFinalStatus = mFinalStatus > -1 ? mFinalStatus : -1;
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    } else {
                        mFinalStatus = mFinalStatus > -1 ? mFinalStatus : -1;
                        initStartView();
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    }
                }else{
                    if (mCurrentStatus < mFinalStatus) {
                        mFinalStatus = mFinalStatus > 1 ? mFinalStatus : 1;
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    } else {
                        mFinalStatus = mFinalStatus > 1 ? mFinalStatus : 1;
                        initStartView();
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    }
                }
            }
        });
    }

    /**
     * Needs both IMEI and IMSI from the key-write result. If either is empty, the flow fails with
     * a no-SIM message and the server is not called. The reply arrives in notifyInitNBLock.
     */
    private void requestNBInit(int udpFlag) {
        if (!TextUtils.isEmpty(mImei) && !TextUtils.isEmpty(mImsi)) {
            InitNBLockRequest request = new InitNBLockRequest();
            request.setDeviceid(snnum);
            request.setImei(mImei);
            request.setImsi(mImsi);
            request.setUdp_flag(udpFlag);
            nbLockPresent.initNBLockAction(request);
        } else {
            haserr = true;
            handler.removeMessages(AUTO_BIND_DELAY);
            isSuccess = false;
            mErrmsg = "未检测到SIM卡信息,请检测是否插入sim卡";
            hideLogo();
        }
    }

    /**
     * Waits five seconds on timeoutHandler, then asks the server for the current time. If that
     * request fails, the phone clock is used instead, in whole seconds: 12,345 ms gives 12.
     */
    private void startCheckTimeAction() {
         timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CloudTimePresentImpl cloudTimPresent = new CloudTimePresentImpl(new CloudTimeView() {
                    @Override
                    public void showErrorMsg(String msg) {
                        writeTimeData((int) (System.currentTimeMillis() / 1000));
                    }

                    @Override
                    public void notifyCloudTime(CloudTimeResult cloudTimeResult) {
                        // The server timestamp is parsed as an int count of seconds.
                        writeTimeData(Integer.valueOf(cloudTimeResult.getTimestamp()));
                    }
                });
                CloudTimeRequest cloudTimeRequest = new CloudTimeRequest();
                cloudTimPresent.cloudTimeAction(cloudTimeRequest);
            }
        }, 5000);

    }

    /**
     * Writes the time to the lock using mac, snnum and the product id. Codes 0 and 255 both count
     * as success and lift the limit to 4: at mCurrentStatus 2 with limit 2, the chain restarts at
     * configKey and runs through to naming. Any other code is turned into a message by
     * StringUtils.getErrmsg and fails the flow.
     */
    private void writeTimeData(int time) {
        DevicesBean devicesBean = new DevicesBean();
        devicesBean.setMac(mac);
        devicesBean.setDeviceid(snnum);
        devicesBean.setProductid(mKey.getProductid());
        Log.e("sdk","writeTimeData  mac"+mac);
        SIGLockApi.getInstance().synLockTimeAction(devicesBean, time, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp result) {
                timeoutHandler.removeMessages(ACTION_OUT_TIME);
                int code = result.errCode;
                if (code == 0 || code == 255) {
                    timeoutHandler.removeMessages(ACTION_OUT_TIME);
                    timeoutHandler.removeMessages(ACTION_CANCEL);
                    Log.e(TAG, "配置时间成功");
                    if (mCurrentStatus < mFinalStatus) {
                        mFinalStatus = 4;
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    } else {
                        mFinalStatus = 4;
                        initStartView();
                        Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
                    }
                } else {
                    mErrmsg = StringUtils.getErrmsg(code);
                    haserr = true;
                    handler.removeMessages(AUTO_BIND_DELAY);
                    isSuccess = false;
                    hideLogo();
                }
            }
        });
    }

    @Override
    public void notifyInitNBLock(SimpleResult simpleResult) {
        if (!simpleResult.getErrcode().equals("0")){
            haserr = true;
            handler.removeMessages(AUTO_BIND_DELAY);
            isSuccess = false;
            mErrmsg = simpleResult.getErrmsg();
            hideLogo();
        }else{
            if (mCurrentStatus < mFinalStatus) {
                mFinalStatus = 4;
                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
            } else {
                mFinalStatus = 4;
                initStartView();
                Log.e(TAG, "mStatusReceiver  mFinalStatus===" + mFinalStatus + "mCurrentStatus===" + mCurrentStatus);
            }
        }

    }

    @Override
    public void showErrMsg(String msg) {
        haserr = true;
        handler.removeMessages(AUTO_BIND_DELAY);
        isSuccess = false;
        mErrmsg = msg;
        hideLogo();
    }

    @Override
    public void initFailed(String msg) {
        // Records the failure and shows the failure result panel.
        mErrmsg = msg;
        isSuccess = false;
        hideLogo();
    }

    @Override
    public void initSuccess(DeviceInitResult deviceInitResult) {
        if (!deviceInitResult.getErrcode().equals("0")) {
            isSuccess = false;
            if (deviceInitResult.getErrcode().equals("121")) {
                if (AddDeviceActivity.isGateLock){
                    mErrmsg = getResources().getString(R.string.str_already_bind_gatelock, deviceInitResult.getPhone());
                }else{
                    mErrmsg = getResources().getString(R.string.str_already_bind_guard, deviceInitResult.getPhone());
                }

            } else if (deviceInitResult.getErrcode().equals("131")) {
                mErrmsg = getResources().getString(R.string.str_bind_error);
            } else {
                mErrmsg = deviceInitResult.getErrmsg() != null ? deviceInitResult.getErrmsg() : getString(R.string.str_bind_err);

            }
            hideLogo();
        } else {
            mKey = deviceInitResult;
            setBleKeyAction();
        }
    }
}
