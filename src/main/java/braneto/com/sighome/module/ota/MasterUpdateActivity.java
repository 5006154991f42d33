/*
 * Runs a device firmware upgrade screen: it downloads an update file, then drives it to the device
 * through the SIGLockApi SDK along one of three paths chosen by the file's ending. A tar package
 * is unpacked and its master image is sent, unless the device already reports the bundled master
 * version; then the lock is reset and the firmware OTA transfer runs. A zip goes through Nordic
 * DFU, and any other file goes straight to reset and OTA. Steps are chained through numbered
 * messages on two handlers, SDK listener callbacks and broadcasts, all sharing fields such as
 * cancelUpdate, updatePercent and isMasterSuccess. The donut bar is split into bands: 0–10
 * download, 10–20 unpack wait, 20–70 master, 70–100 firmware, or 10–100 for DFU.
 */
package braneto.com.sighome.module.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.DfuService;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityUpdateLockBinding;
import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ota.present.OTAResultPresenter;
import braneto.com.sighome.module.ota.present.impl.OTAResultPresenterImpl;
import braneto.com.sighome.module.ota.view.OTAResultView;
import braneto.com.sighome.module.tabmain.FaqActivity;
import braneto.com.sighome.util.SdCardUtil;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ResetLockListener;

public class MasterUpdateActivity extends BaseActivity implements OTAResultView {

    private ActivityUpdateLockBinding binding;

    private String info;

    private String curVersion;

    private String newVersion;

    private String url;


    /**
     * Device being upgraded, passed in as a serializable extra; its id and MAC are used by most
     * SDK calls, and its object is passed to the OTA, reset and master calls.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private AlertDialog cancelDialog;

    private int TOTAL_TIME = 360000;
    private boolean isUpdating;
    private String deviceId;
    private MyHandler myHandler;
    private OTAResultPresenter mOTAPresenter;
    private long startTime;


    private File tempFile = null;
    /**
     * Replaced in onCreate by the file name taken from the download URL. Its ending (tar, zip or
     * other) selects the upgrade path in handler message 3 and in both send-error retry dialogs.
     */
    private String mSaveName = "SLX4_master.tar";
    private String mSavePath = SdCardUtil.getDataHome() + "/DOWNLOAD/";
    private int download_percent = 0;// 上次通知的下载百分比

    /**
     * True while no upgrade is in progress. Back navigation is allowed only while it is true, and
     * the download loop stops writing as soon as it becomes true. updating() clears it, and both
     * success paths and most failure paths set it again.
     */
    private boolean cancelUpdate = true;
    private int loadPercent = 0;


    private int sendrate = 0;
    private int sendtime = 0;

    /**
     * Bytes written so far by the download; the download-retry dialog resets it to zero.
     */
    private long count = 0;
    /**
     * Content length reported by the server, used as the divisor of the download percentage.
     */
    private long length = 0;
    private double kb_size = 0;
    private double left_up_size = 0;
    private AlertDialog sendErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_lock);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        deviceId = mCurrentDevice.getDeviceid();
        curVersion = getIntent().getStringExtra("curversion");
        newVersion = getIntent().getStringExtra("newversion");
        info = getIntent().getStringExtra("info");
        isUpdating = getIntent().getBooleanExtra("isUpdating", false);
        url = getIntent().getStringExtra("url");
        mSaveName = StringUtils.getUrlFileName(url);
        // Upgrade start time in Unix seconds, sent with every result record from this screen.
        startTime = new Date().getTime() / 1000;
        binding.setTitle("设备版本升级");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While an upgrade runs, the toolbar arrow only shows a please-wait toast,
                // matching onBackPressed.
                if (!cancelUpdate) {
                    showToast("正在升级，请耐心等待...");
                } else {
                    finish();
                }
            }
        });
        if (TextUtils.isEmpty(curVersion)) {
            binding.tvCurVersion.setText("当前版本：未知");
        } else {
            binding.tvCurVersion.setText("当前版本：" + curVersion);
        }
        binding.tvNewVersion.setText("最新版本：" + newVersion);
        binding.tvInfo.setText("版本信息：" + info);
        binding.tvAlreadyNew.setText("当前版本：" + newVersion);
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingMessage("", true);
                // The upgrade begins only after the SDK can resolve the device's MAC. An empty MAC
                // or a non-zero errCode shows the SDK's error text instead.
                SIGLockApi.getInstance().getDeviceMacAction(mCurrentDevice.getDeviceid(), new GetMacListener() {
                    @Override
                    public void result(SIGLockResp resp, String mac) {
                        dismissLoadingDialog();
                        if (TextUtils.isEmpty(mac) || resp.errCode != 0) {
                            showToast(resp.errStr);
                        } else {
                            update();
                        }
                    }
                });

            }
        });
        // These broadcasts drive the same steps as the direct SDK listener callbacks; the receiver
        // is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_ota_progress_action");
        filter.addAction("sighoe_ota_update_failed_action");
        filter.addAction("sighoe_master_update_status_action");
        filter.addAction("sighome_reset_lock_action");
        filter.addAction("sighome_gateban_master_version");
        registerReceiver(updateBroadcastReceiver, filter);
        // MyHandler is bound to this looper, so the download thread can post progress and results
        // to it for UI updates.
        myHandler = new MyHandler(Looper.myLooper(), this);
        mOTAPresenter = new OTAResultPresenterImpl(this);
        binding.tvState.setVisibility(View.GONE);
        // Registers the listener that receives Nordic DFU progress for the zip path.
        SIGLockApi.getInstance().registerProgressListener(this, dfuProgressListener);
    }

    @Override
    public void onBackPressed() {
        if (!cancelUpdate) {
            showToast("正在升级，请耐心等待...");
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Switches the screen to the error layout with the given text and links the error message to
     * the FAQ screen. It does not touch cancelUpdate, so callers set that themselves.
     */
    private void updateFailed(String errorStr) {
        isUpdating = true;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.VISIBLE);
        binding.tvErrResult.setText(errorStr);
        binding.layUpdating.setVisibility(View.GONE);
        binding.btnUpdate.setText("再次升级");
        binding.tvErrMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MasterUpdateActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Set once the firmware OTA step has been started. After that, the retry dialogs skip the
     * master transfer for tar packages and go straight to reset and OTA.
     */
    private boolean isMasterSuccess = false;

    private void updating() {
        // Clearing the flag blocks back navigation and lets the download loop keep writing.
        cancelUpdate = false;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.GONE);
        binding.layUpdating.setVisibility(View.VISIBLE);
        startRotate();
        binding.btnUpdate.setVisibility(View.GONE);
    }

    private void updateSuccess() {
        isUpdating = true;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.GONE);
        binding.layUpdating.setVisibility(View.GONE);
        binding.btnUpdate.setVisibility(View.GONE);
        binding.layUpdateResult.setVisibility(View.VISIBLE);
    }

    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        // Each broadcast first cancels any pending message 0, the check that fails an upgrade with
        // no OTA progress.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            // If the device's master version equals the one parsed from the unpacked file name,
            // message 6 skips the master transfer and goes to reset and OTA. An empty or different
            // version sends the master image through message 1.
            if (intent.getAction().equals("sighome_gateban_master_version")) {
                String version = intent.getStringExtra("version");

                if (TextUtils.isEmpty(version)) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (version.equalsIgnoreCase(versionName)) {
                    handler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);

                }

            } else if (intent.getAction().equals("sighome_reset_lock_action")) {

                // Only one delayed OTA start is kept pending, so repeated reset broadcasts within
                // 500 ms start the OTA once.
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 500);
            } else if (intent.getAction().equals("sighoe_master_update_status_action")) {

                // Progress above zero maps 0–100 onto the 20–70 band, e.g. 40 gives 20 + 0.4 × 50
                // = 40. Zero or the -1 default means the transfer has ended, with the outcome in
                // the result extra.
                int progress_master = intent.getIntExtra("extra_ota_progress", -1);
                if (progress_master > 0) {
                    binding.donutProgress.setProgress(20 + progress_master / 100f * 50);
                } else {
                    // The five-minute transfer timeout is cancelled before the outcome is handled.
                    handler.removeMessages(4);
                    int result = intent.getIntExtra("result", -1);
                    if (result == 0) {
                        binding.donutProgress.setProgress(70);
                        handler.sendEmptyMessageDelayed(6, 1000);

                    } else {
                        cancelUpdate = true;
                        showSendErrorDialog();
                        otaResultRequest(false);
                    }
                }

            } else if (intent.getAction().equals("sighoe_ota_progress_action")) {
                // Firmware OTA progress maps onto the 70–100 band, e.g. 50 gives 70 + 0.5 × 30 =
                // 85. The first positive value also stops the message 2 progress creep.
                updatePercent = intent.getIntExtra("percent", 0);
                sendrate = intent.getIntExtra("rate", 0);
                sendtime = intent.getIntExtra("time", 0);
                if (updatePercent > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvHint.setText("正在升级中...");
                            handler.removeMessages(2);
                        }
                    });
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        binding.donutProgress.setProgress(70 + updatePercent / 100f * 30);

                    } else {
                        binding.donutProgress.setProgress(70 + updatePercent / 100f * 30);

                    }
                }

                Log.e("mP", "updatePercent===" + updatePercent);
                // Only an exact 100 counts as success: it shows the result layout, reports status
                // 3 and allows leaving the screen.
                if (updatePercent == 100) {
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    } else {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    }
                }
            } else {
                // Among the registered actions, only the failed action reaches this branch. A
                // missing code defaults to 1, which is treated as an unsupported device and shows
                // the inline error without the retry dialog.
                int errorCode = intent.getIntExtra("extra_failed_code", 1);
                if (errorCode == 1) {
                    updateFailed(getString(R.string.str_ota_nosupport));
                } else {
                    showSendErrorDialog();
                    otaResultRequest(false);
                }
            }


        }
    };

    private boolean isNeedCheckVersion = false;

    /**
     * Sequences the upgrade steps by message number: 0 no-progress check, 1 master transfer, 2
     * progress creep, 3 post-download dispatch, 4 transfer timeout, 5 OTA start, 6 lock reset, 7
     * DFU MAC lookup. It is created with the constructing thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Fails the upgrade only if no OTA progress has arrived yet; any exception
                    // from showing the dialog is swallowed.
                    if (updatePercent == 0) {
                        stopOtaAction();
                        cancelUpdate = true;
                        try {

                            showSendErrorDialog();

                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1:
                    sendMasterUpdate();
                    break;
                case 2:
                    // Advances the bar by 0.16 per second while it is below 20, so from 10 it
                    // takes about 63 ticks to reach 20. The loop ends when OTA progress removes
                    // message 2 or the bar reaches 20.
                    if (binding.donutProgress.getProgress() < 20) {
                        binding.donutProgress.setProgress(binding.donutProgress.getProgress() + 0.16f);
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 3:
                    // Cancels any pending SDK action on the device before starting the chosen
                    // path.
                    cancelAction();

                    // The tar path unpacks into SLX4_master/ and sends ble.bin as the OTA file. A
                    // master_ file carrying a version makes the device's master version be checked
                    // first.
                    if (mSaveName.endsWith("tar")) {
                        try {
                            doUnTarGz(tempFile, mSavePath + "SLX4_master/");
                            if (isNeedCheckVersion) {
                                otaName = "ble.bin";
                                otaPath = mSavePath + "SLX4_master/";
                                readMasterVerison();
                            } else {
                                otaName = "ble.bin";
                                otaPath = mSavePath + "SLX4_master/";
                                sendMasterUpdate();
                            }
                        } catch (Exception e) {
                            // An unpacking error, including an entry that would land outside the
                            // target folder, ends in the download-failed dialog.
                            cancelUpdate = true;
                            showFailedDialog();
                        }

                    } else if (mSaveName.endsWith("zip")) {
                        // Sends the SDK's DFU status action; a second later, message 7 looks up
                        // the DFU device and starts Nordic DFU. The status result itself is not
                        // checked.
                        SIGLockApi.getInstance().dfuStatusAction(mCurrentDevice, new DfuStatusListener() {
                            @Override
                            public void result(SIGLockResp resp) {
                                handler.sendEmptyMessageDelayed(7, 1000);

                            }
                        });

                    } else {
                        // Any other file is sent as-is from the download folder through the
                        // reset-then-OTA path.
                        otaName = mSaveName;
                        otaPath = mSavePath;
                        updateFirmwareAction();
                    }
                    break;
                case 5:
                    startOtaAction();
                    break;
                case 4:
                    // Transfer timeout, scheduled five minutes after a master transfer starts and
                    // cancelled when that transfer reports a result.
                    removeMessages(0);
                    stopOtaAction();
                    cancelUpdate = true;
                    try {
                        String errorStr = "文件传输超时，请重试";
                        showSendErrorDialog(errorStr);
                    } catch (Exception e) {
                    }
                    break;
                case 6:
                    updateFirmwareAction();
                    break;
                case 7:
                    getDfuMac();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * File name and folder handed to the SDK OTA call; message 3 sets them before the OTA step can
     * run.
     */
    private String otaName;
    private String otaPath;
    /**
     * Latest firmware OTA percentage. Zero means no OTA progress yet, which message 0 treats as a
     * failure.
     */
    private int updatePercent;
    /**
     * Master version taken from the unpacked master_ file name and compared, ignoring case, with
     * the device's reported version.
     */
    private String versionName;

    private void stopOtaAction() {
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());
    }

    /**
     * Starts the firmware OTA transfer with otaPath and otaName. Progress and completion are
     * handled the same way as the OTA progress broadcast.
     */
    private void startOtaAction() {
        isMasterSuccess = true;

        SIGLockApi.getInstance().otaUpdateAction(mCurrentDevice, otaPath, otaName, new OTAUpdateListener() {
            @Override
            public void otaUpdateProgress(int percent) {
                updatePercent = percent;
                if (updatePercent > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvHint.setText("正在升级中...");
                            handler.removeMessages(2);
                        }
                    });
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        binding.donutProgress.setProgress(70 + updatePercent / 100f * 30);

                    } else {
                        binding.donutProgress.setProgress(70 + updatePercent / 100f * 30);

                    }
                }

                Log.e("mP", "updatePercent===" + updatePercent);
                if (updatePercent == 100) {
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    } else {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    }
                }
            }

            @Override
            public void result(SIGLockResp resp) {
                // A zero errCode is ignored because success is taken only from 100 percent
                // progress; code 1 marks an unsupported device.
                if (resp.errCode != 0) {
                    if (resp.errCode == 1) {
                        updateFailed(getString(R.string.str_ota_nosupport));
                    } else {
                        showSendErrorDialog(resp.errStr);
                        otaResultRequest(false);
                    }
                }
            }
        });

    }

    private void cancelAction() {
        // Without a device there is no MAC to cancel against, so nothing is sent.
        if (mCurrentDevice == null) {
            return;
        }
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());

    }

    /**
     * Looks up a MAC by the fixed name DfuTarg rather than by this device's id, and hands it to
     * the DFU starter. No MAC shows a this-lock-cannot-be-upgraded error.
     */
    private void getDfuMac() {
        SIGLockApi.getInstance().getDeviceMacAction("DfuTarg", new GetMacListener() {
            @Override
            public void result(SIGLockResp resp, String mac) {
                if (TextUtils.isEmpty(mac)) {
                    showSendErrorDialog("该门锁暂不支持升级");
                } else {
                    startUpgrade(mac);
                }
            }
        });
    }


    /**
     * Starts the Nordic DFU service on the downloaded zip after 500 ms, keeping the bond and
     * allowing buttonless secure DFU. Progress and outcome arrive through dfuProgressListener.
     */
    private void startUpgrade(String mac) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("Blue", "开始升级===" + mac);
                // The MAC is upper-cased because Android accepts Bluetooth addresses only with
                // upper-case hex digits.
                final DfuServiceInitiator starter = new DfuServiceInitiator(mac.toUpperCase())
                        .setKeepBond(true);
                starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                starter.setZip(mSavePath + mSaveName);
                // Below API 26 the service runs without foreground mode or a notification. From
                // API 26 the DFU notification channel is created first, since notifications there
                // need a channel.
                if (Build.VERSION.SDK_INT < 26) {
                    starter.setForeground(false);
                    starter.setDisableNotification(true);
                } else {
                    DfuServiceInitiator.createDfuNotificationChannel(MasterUpdateActivity.this);
                }
                starter.start(MasterUpdateActivity.this, DfuService.class);
            }
        }, 500);
    }

    /**
     * Shows the inline error with the given text plus a dialog. Cancel leaves the screen; resend
     * repeats only the device-side step for the package type, using the file already downloaded.
     */
    private void showSendErrorDialog(String errorStr) {
        updateFailed(errorStr);
        sendErrorDialog = new AlertDialog(this)
                .builder().setMsg(errorStr)
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelUpdate = true;
                        sendErrorDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updating();
                        cancelUpdate = false;
                        sendErrorDialog.dismiss();
                        // For tar packages the master transfer is repeated, unless the OTA step
                        // has already started; then only reset and OTA are redone.
                        if (mSaveName.endsWith("tar")) {
                            if (isMasterSuccess) {
                                updateFirmwareAction();
                            } else {
                                sendMasterUpdate();
                            }
                        } else if (mSaveName.endsWith("zip")) {
                            getDfuMac();
                        } else {
                            updateFirmwareAction();
                        }
                    }
                });
        sendErrorDialog.show();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Presenter callbacks are not acted on; the screen does not wait for the report to succeed.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void notifyOTAResult(SimpleResult result) {

    }


    /**
     * Builds the upgrade record for the server: status "3" for success or "-1" for failure, the
     * target version, and start and end times in Unix seconds. The start time comes from onCreate,
     * so a retry reuses it.
     */
    private void otaResultRequest(boolean result) {
        OTASuccessRequest request = new OTASuccessRequest();
        OTASuccessRequest.UpgradeRecordBean bean = new OTASuccessRequest.UpgradeRecordBean();
        bean.setDeviceid(deviceId);
        bean.setVersion(newVersion);
        bean.setStatus("" + (result ? 3 : -1));
        bean.setStart_time(startTime + "");
        bean.setEnd_time("" + new Date().getTime() / 1000);
        request.setUpgrade_record(bean);
        mOTAPresenter.otaResultAction(request);
    }

    /**
     * Receives download events from the worker thread on the main looper: 0 toast, 2 download
     * done, 3 download percentage, 4 download failed.
     */
    class MyHandler extends Handler {
        private final Context context;

        public MyHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        try {
                            // When the download finishes, the bar jumps to 10 and the main
                            // handler's message 3 picks the upgrade path for the saved file.
                            download_percent = 0;
                            binding.donutProgress.setProgress(10);
                            handler.sendEmptyMessage(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // The download percentage fills the first tenth of the bar, e.g. 50
                        // percent gives 10 × 50 / 100 = 5.
                        binding.donutProgress.setProgress(10 * ((int) msg.obj) / 100f);
                        break;
                    case 4:
                        // The message text is ignored and the fixed download-failed dialog is
                        // shown.
                        cancelUpdate = true;
                        showFailedDialog();
                        break;
                    default:
                        break;
                }
            }
        }


    }

    /**
     * Asks the device for its current master version and picks the next step the same way as the
     * version broadcast does.
     */
    private void readMasterVerison() {
        SIGLockApi.getInstance().readMasterAction(mCurrentDevice, new ReadMasterListener() {
            @Override
            public void result(SIGLockResp resp, String version) {
                if (TextUtils.isEmpty(version)) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (version.equalsIgnoreCase(versionName)) {
                    handler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);

                }

            }
        });

    }

    /**
     * Resets the bar to 0, clears old packages from the download folder and starts the download on
     * a worker thread.
     */
    private void update() {
        updating();
        Message message = myHandler.obtainMessage(3, 0);
        myHandler.sendMessage(message);
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        binding.tvHint.setText(R.string.str_updating);

    }

    private void startRotate() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    private AlertDialog downloadFailedDialog;

    /**
     * Download-failure dialog. Retry resets the byte counter and the last notified percent and
     * downloads again; cancel leaves the screen.
     */
    private void showFailedDialog() {
        updateFailed(getResources().getString(R.string.str_hardware_download_failed));

        downloadFailedDialog = new AlertDialog(this)
                .builder().setMsg(getResources().getString(R.string.str_hardware_download_failed))
                .setNegativeButton(getResources().getString(R.string.str_cancel_update), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelUpdate = true;
                        finish();
                    }
                }).setPositiveButton(getResources().getString(R.string.str_download_again), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelUpdate = false;
                        updating();
                        downloadFailedDialog.dismiss();
                        count = 0;
                        download_percent = 0;
                        downFile(url);
                    }
                });
        downloadFailedDialog.show();

    }


    /**
     * Same as the overload that takes a message, but the dialog shows the fixed send-error text
     * and the inline error shows the download-failed text.
     */
    private void showSendErrorDialog() {
        updateFailed(getResources().getString(R.string.str_hardware_download_failed));

        sendErrorDialog = new AlertDialog(this)
                .builder().setMsg(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelUpdate = true;
                        sendErrorDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updating();
                        cancelUpdate = false;
                        sendErrorDialog.dismiss();
                        if (mSaveName.endsWith("tar")) {
                            if (isMasterSuccess) {
                                updateFirmwareAction();
                            } else {
                                sendMasterUpdate();
                            }
                        } else if (mSaveName.endsWith("zip")) {
                            getDfuMac();
                        } else {
                            updateFirmwareAction();
                        }
                    }
                });
        sendErrorDialog.show();

    }

    /**
     * Downloads url with OkHttp on a new thread into mSavePath/mSaveName, replacing any earlier
     * file. It reports to MyHandler: percentage steps as message 3, completion as 2, any error as
     * 4.
     */
    private void downFile(final String url) {
        new Thread() {
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                Response response = null;
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .build();
                    Request request = new Request.Builder().url(url)
                            .build();
                    response = client.newCall(request).execute();
                    // A non-2xx reply is turned into an IOException, so it takes the same failure
                    // path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    length = response.body().contentLength();
                    // Size in KB rounded half-up to two places, e.g. 1536 bytes gives 1.50.
                    kb_size = length * 1.0 / 1024;
                    BigDecimal bigDecimal = new BigDecimal(kb_size);
                    kb_size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    is = response.body().byteStream();
                    if (is != null) {
                        File file = new File(mSavePath);
                        // Only the last folder level is created; mkdir does not create missing
                        // parents.
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdir();
                        }
                        tempFile = new File(mSavePath, mSaveName);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                        bis = new BufferedInputStream(is);
                        fos = new FileOutputStream(tempFile);
                        bos = new BufferedOutputStream(fos);
                        int len = -1;
                        byte[] buf = new byte[1024];
                        // Copies 1 KB at a time and stops early once cancelUpdate is set.
                        while ((len = bis.read(buf)) != -1 && !cancelUpdate) {
                            bos.write(buf, 0, len);
                            count += len;
                            // Percentage of bytes written over content length, e.g. 51200 of
                            // 204800 bytes gives 25. A message is sent only when the value has
                            // risen by at least one point since the last one sent.
                            loadPercent = (int) (count * 1.0 / length * 100);
                            if (loadPercent - download_percent >= 1) {
                                download_percent = loadPercent;
                                Message message = myHandler.obtainMessage(3, loadPercent);
                                myHandler.sendMessage(message);
                            }
                        }
                        bos.flush();
                        bos.close();
                        fos.flush();
                        fos.close();
                        is.close();
                        bis.close();
                    }
                    // A cancelled download deletes the partial file instead of moving on to the
                    // upgrade.
                    if (!cancelUpdate) {
                        Message message = myHandler.obtainMessage(2, tempFile);
                        myHandler.sendMessage(message);
                    } else {
                        tempFile.delete();
                    }
                } catch (IOException e) {
                    Message message = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(message);
                } catch (Exception e) {
                    Message message = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(message);
                } finally {
                    // The streams may already be closed by the normal path; closing them again
                    // here covers the error paths.
                    closeQuietly(bos);
                    closeQuietly(fos);
                    closeQuietly(bis);
                    closeQuietly(is);
                    closeQuietly(response);
                }
            }
        }.start();

    }

    /**
     * Closes c if it is not null and drops any IOException, so cleanup never replaces the outcome
     * already reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Resets the lock and then, whatever the reset result, starts the OTA a second later through
     * message 5. Any earlier pending start is dropped, so the OTA runs once.
     */
    private void updateFirmwareAction() {

        SIGLockApi.getInstance().resetLockAction(mCurrentDevice, new ResetLockListener() {
            @Override
            public void result(SIGLockResp resp) {
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 1000);
            }
        });

    }

    /**
     * Sends master.bin from the unpacked folder. The five-minute timeout (message 4) fails the
     * upgrade unless a result arrives first.
     */
    private void sendMasterUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvHint.setText("正在升级中...");
            }
        });
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 1000 * 60 * 5);
        SIGLockApi.getInstance().startMasterUpdateAction(mCurrentDevice, mSavePath + "SLX4_master/", "master.bin", new MasterUpdateListener() {
            @Override
            public void masterUpdateProgress(int progress) {
                // Maps master progress onto the 20–70 band, e.g. 60 gives 20 + 0.6 × 50 = 50.
                binding.donutProgress.setProgress(20 + progress / 100f * 50);

            }

            @Override
            public void result(SIGLockResp resp) {
                handler.removeMessages(4);
                // On success the bar is set to 70, and a second later the lock reset and firmware
                // OTA follow.
                if (resp.errCode == 0) {
                    binding.donutProgress.setProgress(70);
                    handler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    cancelUpdate = true;
                    showSendErrorDialog();
                    otaResultRequest(false);
                }
            }
        });
    }

    /**
     * Extracts the downloaded file as plain tar entries, with no decompression layer, into
     * dirPath. Then it looks for a master_ file to learn the bundled master version. It throws
     * IOException on a read failure or on an entry that resolves outside dirPath.
     */
    public void doUnTarGz(File file, String dirPath) throws IOException {
        // Shows the unpacking hint and starts the slow 10–20 progress creep.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvHint.setText("解压中...");
                handler.sendEmptyMessage(2);
            }
        });
        byte[] buffer = new byte[1024];
        FileInputStream fis = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(fis);
        TarArchiveInputStream tais = new TarArchiveInputStream(bis);
        try {
            TarArchiveEntry entry;
            // Each entry's canonical path must be dirPath itself or lie beneath it; e.g. an entry
            // named ../x resolves to the parent folder and aborts extraction.
            String basePath = new File(dirPath).getCanonicalPath();
            while ((entry = tais.getNextTarEntry()) != null) {
                File outFile = new File(dirPath + "/" + entry.getName());
                String outPath = outFile.getCanonicalPath();
                if (!outPath.equals(basePath) && !outPath.startsWith(basePath + File.separator)) {
                    tais.close();
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                //判断是文件夹还是文件
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    File dir = outFile.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(outFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    try {
                        int len = -1;
                        while ((len = tais.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            }
        } finally {
            tais.close();
        }
        // The version is the text between the first and second underscore of a master_ file name,
        // e.g. master_V1.2_abc.bin gives V1.2. An empty segment moves on to the next file without
        // setting isNeedCheckVersion.
        File[] files = new File(dirPath).listFiles();
        for (File lockFile : files) {
            String name = lockFile.getName(); // 文件名

            if (name.startsWith("master_")) {
                versionName = lockFile.getName().split("_")[1];
                if (!TextUtils.isEmpty(versionName)) {
                    isNeedCheckVersion = true;
                    break;
                }
            }
        }

    }

    /**
     * Receives Nordic DFU events for the zip path. Only progress, completion and error change
     * state; the other events just log or do nothing.
     */
    private final DfuUpdateListener dfuProgressListener = new DfuUpdateListener() {
        @Override
        public void onDeviceConnecting(String address) {
            Log.e("blue", "连接");
        }

        @Override
        public void onDeviceConnected(String address) {
            Log.e("blue", "连接成功");
        }

        @Override
        public void onDfuProcessStarting(String address) {
            Log.e("blue", "开始升级");
        }

        @Override
        public void onDfuProcessStarted(String address) {
            Log.e("blue", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String address) {
            Log.e("blue", "进入dfu模式");
        }

        @Override
        public void onProgressChanged(String address, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("blue", "升级中" + "percent" + percent + "speed===" + speed + "avgSpeed===" + avgSpeed);
            if (percent > 0) {
                // DFU progress maps onto the 10–100 band, e.g. 50 gives 10 + 0.5 × 90 = 55.
                binding.donutProgress.setProgress(10 + percent / 100f * 90);
            }
        }

        @Override
        public void onFirmwareValidating(String address) {

        }

        @Override
        public void onDeviceDisconnecting(String address) {

        }

        @Override
        public void onDeviceDisconnected(String address) {

        }

        @Override
        public void onDfuCompleted(String address) {
            Log.e("blue", "升级完成");
            // DFU completion is the zip path's only success signal: it unlocks navigation, shows
            // the result layout and reports status 3.
            cancelUpdate = true;
            updateSuccess();
            otaResultRequest(true);
        }

        @Override
        public void onDfuAborted(String address) {

            Log.e("blue", "取消升级");
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            Log.e("blue", "升级失败" + message);
            // A DFU error reports failure and opens the send-error dialog, whose resend looks up
            // the DFU device again.
            cancelUpdate = true;
            showSendErrorDialog();
            otaResultRequest(false);


        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the DFU listener and the receiver and drops pending handler messages 0–6, so
        // those steps do not run after the screen is gone.
        if (dfuProgressListener != null) {
            SIGLockApi.getInstance().unregisterProgressListener(this, dfuProgressListener);
        }
        if (updateBroadcastReceiver != null) {
            unregisterReceiver(updateBroadcastReceiver);
        }
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        mOTAPresenter.release();
    }
}
