/*
 * Guides the user through putting a concentrator onto the phone's current Wi-Fi network and then
 * binding it to the account. On submit, the typed SSID and password go to FirstTimeConfig2, which
 * transmits them. A UDP broadcast listener then waits for the device to answer, while a 30-second
 * timeout waits on the shared LeHandler. When the device answers, its id goes into a
 * BindDeviceRequest, the user names it, and BindDevicePresenter sends the bind. The presenter's
 * callbacks set isSuccess and call hideLogo, which animates the form away and shows the result.
 * The isCalled2 flag and the timeOutRun runnable tie starting and stopping together, and
 * stopConfigWifi is the shared teardown used by the timeout, the device answer, lost Wi-Fi and
 * onDestroy.
 */
package braneto.com.sighome.module.concentrator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import sdk.data.UdpAnswerSignal;
import sdk.utils.EasyLinkWifiManager;
import sdk.utils.FirstTimeConfig2;
import sdk.utils.FirstTimeConfigListener;
import sdk.utils.NetworkUtil;
import sdk.utils.ScanConcentratorDTO;
import sdk.utils.UDPBroadcastUtils;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityAddConcentratorBinding;
import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.module.ammeter.AddAmmeterActivity;
import braneto.com.sighome.module.bind.AddDeviceActivity;
import braneto.com.sighome.module.bind.presenter.BindDevicePresenter;
import braneto.com.sighome.module.bind.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.module.bind.view.BindDeviceView;
import braneto.com.sighome.module.concentrator.configwifi.LeHandler;
import braneto.com.sighome.module.tabmain.present.impl.GetDevicesPresenterImpl;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public class AddConcentratorActivity extends BaseActivity implements BindDeviceView{
    private ActivityAddConcentratorBinding mDataBinding;
    private WholeEditText userName, userPass;
    private LoginButton ensureButton;
    private TextView textConfig;
    private TextView textResult;
    private LinearLayout addLayout;
    private LinearLayout innerLayout;
    private ScrollView scrollView;
    private ImageView imageResult;
    private Button ReAddButton;
    private Button AddNewButton;
    private UDPBroadcastUtils udpBroadcast;
    /**
     * Chooses which branch hideLogo shows; each bind callback sets it right before calling
     * hideLogo.
     */
    private boolean isSuccess = true;
    /**
     * Filled in over several steps: the MAC comes from the UDP answer, the name from the rename
     * dialog, and info is set to an empty string just before sending.
     */
    private BindDeviceRequest request = new BindDeviceRequest();
    private FirstTimeConfig2 firstConfig2;
    private String user, password, name;
    private ScanConcentratorDTO dto;
    private AlertDialog renameDialog, errorDialog;
    private TextView textState;

    /**
     * Natural height of the add layout, measured once in initView; hideLogo uses it as the
     * distance to shift the inner layout upward.
     */
    private int addHeight = 0;
    /**
     * One animator set, reused by every hideLogo call.
     */
    final AnimatorSet animationSet = new AnimatorSet();
    private BindDevicePresenter bindPresenter;
    /**
     * Delay in milliseconds, so 30000 is 30 seconds of waiting for the device before timeOutRun
     * fires.
     */
    private final int TIMEOUT_COUNT = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_concentrator);
        mDataBinding.setTitle(getResources().getString(R.string.str_add_concentrator));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        // 添加回退键监听事件
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeout runs on the LeHandler singleton, not on this activity, so it is
                // removed here to stop it firing after the screen has closed.
                LeHandler.getInstance().removeCallbacks(timeOutRun);
                finish();
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any transmission still running and closes the UDP socket when the screen is
        // destroyed mid-configuration.
        stopConfigWifi();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same as the toolbar back button: drops the pending timeout so the failure dialog is not
        // shown for a finished screen.
        LeHandler.getInstance().removeCallbacks(timeOutRun);
    }

    @Override
    protected void initView() {
        bindPresenter = new BindDevicePresenterImpl(this);
        userName = findViewById(R.id.wet_user);
        userPass = findViewById(R.id.wet_pass);
        ensureButton = findViewById(R.id.btn_ensure);
        textConfig = findViewById(R.id.tv_configing);
        textResult = findViewById(R.id.tv_bind_result);
        innerLayout = findViewById(R.id.innerlayout);
        scrollView = findViewById(R.id.scroll_layout);
        addLayout = findViewById(R.id.add_layout);
        imageResult = findViewById(R.id.image_con_result);
        ReAddButton = findViewById(R.id.btn_readd);
        AddNewButton = findViewById(R.id.btn_addnew);
        textState = findViewById(R.id.tv_err_state);
        // Attaches the listeners that switch the submit button's pressed look.
        changeText();

        ensureButton.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                // Configuration starts only after both fields pass validation.
                if (changeUserInfo()) {
                    startConfigWifi();
                }
            }
        });

        // 测量控件高度
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        addLayout.measure(width, height);
        addHeight = addLayout.getMeasuredHeight();

        // Returning true consumes every touch, so the user cannot scroll this view by hand.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Validates the two fields and sets the button's loading state to match. It first clears the
     * loading state and hides the progress text. It then returns false with a toast if either
     * field is blank after StringUtils.delSpace. Only when both have content does it turn loading
     * back on, show the progress text and return true.
     */
    public boolean changeUserInfo() {
        ensureButton.isLoading = false;
        textConfig.setVisibility(View.INVISIBLE);
        user = userName.getText();
        password = userPass.getText();
        CustomToast toast = new CustomToast(this);
        if (StringUtils.delSpace(user).equals("")) {
            toast.setShowContent(getResources().getString(R.string.str_user_name_empty));
            toast.show();
            return false;
        }
        if (StringUtils.delSpace(password).equals("")) {
            toast.setShowContent(getResources().getString(R.string.str_type_pass));
            toast.show();
            return false;
        }
        ensureButton.isLoading = true;
        textConfig.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Each listener reads the other field fresh at the time of the change. Because of that, the
     * button looks active only while both fields are non-empty, whichever one was edited last.
     */
    private void changeText() {
        userName.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                password = userPass.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(password)) {
                    ensureButton.pressed();
                } else ensureButton.unPressed();

            }
        });
        userPass.setTextChangedListener(new WholeEditText.OnTextChangedListener() {
            @Override
            public void textChanged(Editable s) {
                user = userName.getText();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(user)) {
                    ensureButton.pressed();
                } else ensureButton.unPressed();
            }
        });


    }

    /**
     * Shows the bind result. On failure, the error state text appears and the retry button
     * restarts this screen as a new instance. On success, the device list is refreshed and the
     * same button opens AddAmmeterActivity. Both paths then play the collapse animation and rewire
     * the toolbar back button.
     */
    private void hideLogo() {
        if (!isSuccess) {
            imageResult.setVisibility(View.VISIBLE);
            textState.setVisibility(View.VISIBLE);
            imageResult.setImageResource(R.mipmap.image_add_con_failed);
            textResult.setText(R.string.str_add_failed);
            ReAddButton.setText(R.string.add_again);
            ReAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddConcentratorActivity.this, AddConcentratorActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            // Triggers a device list fetch so the new concentrator can appear in it; the result is
            // not handled here.
            requestDevices();
            imageResult.setVisibility(View.VISIBLE);
            textState.setVisibility(View.INVISIBLE);
            imageResult.setImageResource(R.mipmap.image_add_con_success);
            textResult.setText(R.string.str_add_success);
            ReAddButton.setText("添加电表");
            ReAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddConcentratorActivity.this, AddAmmeterActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Over 500 ms the inner layout slides up by addHeight while the add layout shrinks to zero
        // in both axes. For example, with addHeight 600 the translation runs from 0 to -600 px.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(innerLayout, "translationY", 0, -addHeight);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(addLayout, "scaleX", 1, 0);
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(addLayout, "scaleY", 1, 0);
        // 设置动画执行时间
        animationSet.setDuration(500);
        animationSet.playTogether(animatorY, animatorX, animatorY2);
        animationSet.start();

        AddNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddConcentratorActivity.this, AddDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 添加回退键监听事件
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a default list request and a fresh presenter for each call; nothing here keeps a
     * reference to either.
     */
    private void requestDevices(){
        DevicesListRequest devicesListRequest=new DevicesListRequest();
        GetDevicesPresenterImpl getDevicesPresenter=new GetDevicesPresenterImpl();
        getDevicesPresenter.getDevicesList(devicesListRequest);

    }

    /**
     * Shown after a transmit exception or a timeout. Add again replays the submit animation and
     * reruns validation and configuration; cancel does nothing beyond closing the dialog.
     */
    private void showDialogToastConfigWifiFail() {
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.str_kindly_reminder))
                .setMsg(getString(R.string.config_wifi_fail))
                .setPositiveButton(getString(R.string.add_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureButton.startClickAnim();
                        if (changeUserInfo()) {
                            startConfigWifi();
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * True while FirstTimeConfig2 is transmitting; startConfigWifi checks it to decide between
     * starting and stopping.
     */
    public boolean isCalled2 = false;
    private static final int NO_NETWORK_DIALOG_ID = 2;
    private EasyLinkWifiManager mWifiManager = null;

    //配网过程
    private void startConfigWifi() {
        if (isCalled2 == false) {
            textConfig.setText(getResources().getString(R.string.str_wifi_configing));
            isCalled2 = true;
            try {
                firstConfig2 = getFirstTimeConfigInstance2(null);
                firstConfig2.transmitSettings();
            } catch (Exception e) {
                e.printStackTrace();
                stopPacketData2();
                ensureButton.resetButton();
                textConfig.setText("");
                showDialogToastConfigWifiFail();
                return;
            }
            textConfig.setText(getResources().getString(R.string.str_wifi_configing));
            openRecivedBroadCast();
        } else {
            stopConfigWifi();
        }
    }

    //弹出消息框 并且重命名
    private void showRenameDialog() {
        if (renameDialog==null) {
            renameDialog = new AlertDialog(AddConcentratorActivity.this).builder()
                    .setRenametext(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            name = renameDialog.getEdit_name();
                            if (TextUtils.isEmpty(name)){
                                showToast(getResources().getString(R.string.str_type_con_name));
                                renameDialog.show();
                            }else {
                                request.setName(name);
                                renameDialog.dismiss();
                                ensureButton.startClickAnim();
                                textConfig.setText(getResources().getString(R.string.str_binding));
                                requestBindConcentrator();
                            }
                        }
                    });
        }
        renameDialog.setEdit_hint(getResources().getString(R.string.str_type_con_name));
        renameDialog.show();

    }

    /**
     * Shown for bind error code "69" and built only once. The negative button goes back to the
     * rename dialog so another name can be tried. The positive button records a failure with the
     * no-name state text and shows the result screen.
     */
    private void showPhoneRegisteredDialog(){
        if (errorDialog==null) {
            errorDialog = new AlertDialog(AddConcentratorActivity.this).builder()
                    .setMsg(getString(R.string.str_device_repeat))
                    .setNegativeButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            showRenameDialog();
                        }

                    })
                    .setPositiveButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            textState.setText(getString(R.string.str_no_name));
                            isSuccess = false;
                            hideLogo();
                        }
                    });
        }
        errorDialog.show();

    }



    // 停止配置wifi过程
    private void stopConfigWifi() {
        dismissLoadingDialog();
        LeHandler.getInstance().removeCallbacks(timeOutRun);
        if (firstConfig2 != null) {
            stopPacketData2();
        }
        if (udpBroadcast != null) {
            udpBroadcast.close();
            udpBroadcast = null;
        }
    }

    private void openRecivedBroadCast() {
        udpBroadcast = new UDPBroadcastUtils(NetworkUtil.getNetworkSegment(this) + "255", false);
        udpBroadcast.setOnUdpBroadcastListener(new UDPBroadcastUtils.OnUdpBroadcastListener() {
            @Override
            public void receiveData(ScanConcentratorDTO dto) {
                // The received DTO is stored before the null check, so a null answer also clears
                // any earlier one.
                AddConcentratorActivity.this.dto=dto;
                if (dto == null) return;
                Log.e("AddConcentrator", "instruct:"+String.valueOf(dto.instruct));
                // Only instruct values 3 and 0 end configuration; any other value is logged and
                // ignored, and listening goes on until the timeout.
                if (dto.instruct == 3 || dto.instruct == 0) {
                    AddConcentratorActivity.this.dto=dto;
                    request.setMac(dto.concentratroId);
                    // Teardown runs before the rename dialog, so the timeout cannot fire while the
                    // user is typing a name.
                    stopConfigWifi();
                    ensureButton.resetButton();
                    textConfig.setText(getResources().getString(R.string.config_wifi_success));
                    showRenameDialog();
                }
            }
        });
        // The timeout starts only after the listener is in place and is cancelled by
        // stopConfigWifi whenever the device answers first.
        LeHandler.getInstance().postDelayed(timeOutRun, TIMEOUT_COUNT);
    }

    /**
     * Fires when no accepted answer arrives within TIMEOUT_COUNT. It tears everything down,
     * forgets any partial answer and offers a retry.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            stopConfigWifi();
            dto = null;
            showDialogToastConfigWifiFail();
            ensureButton.resetButton();
            textConfig.setText("");
        }
    };

    /**
     * Does anything only while isCalled2 is set. The flag is cleared first, so even if
     * stopTransmitting throws, the next submit starts a fresh configuration instead of stopping
     * again.
     */
    private void stopPacketData2() {

        if (isCalled2) {
            try {
                isCalled2 = false;
                dismissLoadingDialog();
                LeHandler.getInstance().removeCallbacks(timeOutRun);
                if (firstConfig2 != null) {
                    firstConfig2.stopTransmitting();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the same answer signal for the given MAC to the given address three times over one
     * socket, then closes it.
     */
    private void answerConcentrator(String ip, String mac) {
        UDPBroadcastUtils answerConcentratorUdp = new UDPBroadcastUtils(ip, true);
        for (int i = 0; i < 3; i++) {
            byte[] bytes = new UdpAnswerSignal(mac).getSignalData();
            answerConcentratorUdp.send(bytes);
        }
        answerConcentratorUdp.close();
    }

    /**
     * desc 收到连接成功标志后，展示连接
     **/

    private void setWifiCollected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = EasyLinkWifiManager.removeSSIDQuotes(wifiInfo.getSSID());
        userName.setText(ssid);
        userName.setEnabled(false);
        userName.setFocusable(false);
        userName.setFocusableInTouchMode(false);
    }


    /**
     * Builds the transmitter from the trimmed text of both fields, the gateway IP from the Wi-Fi
     * manager and a fixed module string. The listener and the second SSID argument are null.
     */
    private FirstTimeConfig2 getFirstTimeConfigInstance2(FirstTimeConfigListener listener) throws Exception {
        String apPassword = this.userName.getText().toString().trim();
        String pinCode = this.userPass.getText().toString().trim();
        String ssid2 = null;

        return new FirstTimeConfig2(listener, pinCode, ssid2, this.getWiFiManagerInstance().getGatewayIpAddress(), apPassword, "EMW3161");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows dialog id 2 when Wi-Fi is not connected, then listens for the four Wi-Fi and
        // supplicant state actions. The receiver registered here is unregistered in onStop.
        if (!this.getWiFiManagerInstance().isWifiConnected()) {
            showDialog(NO_NETWORK_DIALOG_ID);
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intent.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(broadcastReceiver, intent);

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Losing the supplicant connection clears both fields and stops any configuration in
            // progress, since the credentials no longer match a live network.
            if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                if (!connected) {
                    userName.setText("");
                    userPass.setText("");
                    stopConfigWifi();
                    LeHandler.getInstance().toastShow(AddConcentratorActivity.this, R.string.network_no);
                }
            }
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                int networkType = info.getType();
                NetworkInfo.DetailedState detailedState = info.getDetailedState();
                // Each transition to CONNECTED refills and locks the SSID field from the newly
                // joined network.
                if (detailedState == NetworkInfo.DetailedState.CONNECTED) {
                    setWifiCollected(context);
                }
            }
        }

    };

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(broadcastReceiver);
    }
    /**
     * Lazily creates a single EasyLinkWifiManager and reuses it for every later call.
     */
    public EasyLinkWifiManager getWiFiManagerInstance() {
        if (this.mWifiManager == null) {
            this.mWifiManager = new EasyLinkWifiManager(this);
        }
        return this.mWifiManager;
    }

    /**
     * The SSID field is locked only when the current SSID is non-null and non-empty; otherwise the
     * user types it.
     */
    private void initData() {
        if (getWiFiManagerInstance().getCurrentSSID() != null && getWiFiManagerInstance().getCurrentSSID().length() > 0) {
            this.userName.setText(getWiFiManagerInstance().getCurrentSSID());
            this.userName.setEnabled(false);
            this.userName.setFocusable(false);
            this.userName.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("121")){
                textState.setText(getResources().getString(R.string.str_already_bind_con,result.getPhone()));
                isSuccess=false;
                hideLogo();
                return;
            }
            if (result.getErrcode().equals("69")){
                showPhoneRegisteredDialog();
            }else {
                textState.setText(result.getErrmsg() != null ? result.getErrmsg() : "");
                isSuccess=false;
                hideLogo();
            }
        } else {
            isSuccess=true;
            hideLogo();
        }

    }

    /**
     * Sends whatever MAC and name the request holds at this point; its callbacks are bindSuccess
     * and bindFailed.
     */
    public void requestBindConcentrator() {
        request.setInfo("");
        bindPresenter.bindDeviceAction(request);
    }

    @Override
    public void bindFailed(String msg) {
        showToast(msg);
        textState.setText(msg);
        isSuccess = false;
        hideLogo();
    }
}
