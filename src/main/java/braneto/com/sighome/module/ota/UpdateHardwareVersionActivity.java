/*
 * Downloads a firmware image over HTTP to a local file on a background thread, then moves the
 * screen to a sending stage whose progress arrives as broadcasts. onCreate reads the intent
 * extras, clears the download folder and starts downFile. The worker thread posts messages to
 * MyHandler on the main looper: 3 for progress, 2 when the file is complete and 4 on failure.
 * updateBroadcastReceiver then drives the progress bar from send progress. At 100 percent, or on a
 * failure code, it reports the outcome through the presenter with otaResultRequest. The worker
 * thread writes count, length, kb_size and download_percent, and the UI thread reads them to draw
 * progress.
 */
package braneto.com.sighome.module.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ActivityUpdateVersionBinding;
import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ota.present.OTAResultPresenter;
import braneto.com.sighome.module.ota.present.impl.OTAResultPresenterImpl;
import braneto.com.sighome.module.ota.view.OTAResultView;
import braneto.com.sighome.util.SdCardUtil;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;

public class UpdateHardwareVersionActivity extends BaseActivity implements OTAResultView {

    /**
     * Log tag; the Chinese log messages in this class are written under it.
     */
    private final String TAG = UpdateHardwareVersionActivity.class.getSimpleName();
    private ActivityUpdateVersionBinding mDataBinding;
    private AlertDialog downloadFailedDialog;
    private AnimationDrawable downAnimation;
    private AlertDialog sendErrorDialog;
    private AnimationDrawable sendAnimation;
    private String mac;
    /**
     * Send progress in percent, taken from the progress broadcast; stays 0 until the first one
     * arrives.
     */
    private int updatePercent;
    private String url;
    private MyHandler myHandler;
    private AlertDialog mConfigDialog;
    private File tempFile = null;
    /**
     * Folder the firmware is written to; it is emptied in onCreate before each download starts.
     */
    private String mSavePath = SdCardUtil.getDataHome()
            + "/DOWNLOAD/";

    private String mSaveName = "hardware_version.bin";
    /**
     * Last download percent pushed to the UI, used to throttle progress messages to one per whole
     * percent.
     */
    private int download_percent = 0;
    /**
     * Set by the cancel paths; the download loop checks it after every read and stops writing when
     * it is true.
     */
    private boolean cancelUpdate = false;
    private int loadPercent = 0;
    private int sendrate = 0;
    private int sendtime = 0;
    /**
     * Bytes downloaded so far (count) and the total from the response's content length (length),
     * both written by the download thread.
     */
    private long count = 0l;
    private long length = 0l;
    /**
     * Total download size in KB rounded to two decimals, reused later to estimate the KB still
     * left to send.
     */
    private double kb_size = 0.0;
    private double left_up_size = 0.0;
    /**
     * Start of the upgrade in seconds since the epoch, sent later as the record's start time.
     */
    private long startTime;
    private String version;
    private String deviceid;

    private OTAResultPresenter mOTAPresenter;

    /**
     * Runs on the looper passed in, so the download thread can hand UI updates to it through
     * messages; msg.what picks the action.
     */
    class MyHandler extends Handler {
        private final Context context;

        public MyHandler(Looper mainLooper, Context context) {
            super(mainLooper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0: {
                        // Shows msg.obj as a short toast; the obj must be non-null because
                        // toString is called on it.
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    case 2: {
                        try {
                            // Resets the download throttle so a later retry starts reporting again
                            // from 0 percent.
                            download_percent = 0;

                            mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
                            mDataBinding.tv1.setTextColor(getResources().getColor(R.color.color_light_btn));
                            mDataBinding.tvDownload.setTextColor(getResources().getColor(R.color.color_light_btn));
                            mDataBinding.tvDownloading.setVisibility(View.INVISIBLE);
                            mDataBinding.tvSending.setVisibility(View.VISIBLE);
                            mDataBinding.imageSend.setImageResource(R.mipmap.image_send_orange);
                            mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_light_btn));
                            mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_light_btn));

                            Logger.e(TAG, "开始传输");
                            updateFirmwareAction();
                            stopDownAnimal();
                            startSendAnimal();
                            // If send progress has already reached 100 before the download
                            // finished, the send animation is stopped and the send stage is drawn
                            // as complete right away.
                            if (updatePercent < 100) {
                                mDataBinding.progressUpdating.setProgress(updatePercent);
                            } else {
                                stopSendAnimal();
                                mDataBinding.progressUpdating.setProgress(updatePercent);

                                mDataBinding.imageSend.setImageResource(R.mipmap.image_send_orange);
                                mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_light_btn));
                                mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_light_btn));

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // Draws the progress from the shared fields; msg.obj is not read. Example:
                    // length 102400 and count 51200 give (102400 - 51200) / 1024 = 50.00 KB left,
                    // with the bar at download_percent.
                    case 3: {
                        mDataBinding.tvSum.setText(getResources().getString(R.string.str_sum_kb, kb_size));
                        double left_down = (length - count) * 1.0 / 1024.0;
                        BigDecimal bigDecimal = new BigDecimal(left_down);
                        // Rounds half up to two decimals for display, e.g. 12.345 becomes 12.35.
                        left_down = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        mDataBinding.tvLeft.setText(getResources().getString(R.string.str_left_kb, left_down));
                        mDataBinding.progressUpdating.setProgress(download_percent);
                        break;
                    }
                    case 4: {
                        // msg.obj is ignored here; the failure dialog always uses its fixed
                        // resource text.
                        showFailedDialog();
                        break;
                    }
                }
            }

        }
    }

    /**
     * Main-thread handler for message 0, which shows the send error only if no send progress
     * arrived (updatePercent still 0); the receiver drops pending message 0 and nulls this field
     * on the first broadcast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (updatePercent == 0) {
                    stopOtaAction();
                    try {
                        showSendErrorDialog();
                    } catch (Exception e) {
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_version);
        mac = getIntent().getStringExtra("mac");
        url = getIntent().getStringExtra("url");
        version = getIntent().getStringExtra("version");
        // The "extra_gateban" extra must be present, because getDeviceid is called on it without a
        // null check.
        DevicesListResult.DevicesBean gateway = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        deviceid = gateway.getDeviceid();
        startTime = (new Date()).getTime() / 1000;
        myHandler = new MyHandler(Looper.myLooper(), this);
        // Sends an initial progress message so the size labels are drawn before any bytes arrive;
        // kb_size and count are both still 0.
        Message message = myHandler.obtainMessage(3, 0);
        myHandler.sendMessage(message);
        // Clears the download folder so the new file is written to an empty directory.
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        startDownAnimal();
        Logger.e(TAG, "开始下载");
        // Cancelling sets the flag first, so the download thread stops at its next read and
        // deletes the partial file instead of posting message 2.
        mDataBinding.btnCancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpdate = true;
                stopOtaAction();
                finish();
                Logger.e(TAG, "取消下载");
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_ota_progress_action");
        filter.addAction("sighoe_ota_update_failed_action");
        //注册广播接收
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateBroadcastReceiver, filter);
        }
        mOTAPresenter = new OTAResultPresenterImpl(this);
    }


    /**
     * Clears the folder and restarts the download with its animation. length is then read from the
     * file path's current size, and the worker thread overwrites it once the response arrives.
     */
    private void isDownload() {
        //////先删除/////
        File updateFile = new File(mSavePath + mSaveName);
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        startDownAnimal();
        length = updateFile.length();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver unregisters itself and nulls this field at 100 percent, so this check
        // avoids unregistering it twice.
        if (updateBroadcastReceiver != null) {
            unregisterReceiver(updateBroadcastReceiver);
        }
        mOTAPresenter.release();
    }

    private void updateFirmwareAction() {
    }

    private void stopOtaAction() {
    }

    private void showFailedDialog() {
        // Builds a new dialog on each failure; cancel closes the screen, and retry resets the
        // progress counters before calling downFile again.
        downloadFailedDialog = new AlertDialog(this).builder();
        downloadFailedDialog.setMsg(getResources().getString(R.string.str_hardware_download_failed)).
                setNegativeButton(getResources().getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelUpdate = true;
                        finish();

                    }
                }).
                setPositiveButton(getResources().getString(R.string.str_download_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadFailedDialog.dismiss();
                        // count must go back to 0, otherwise the retry's percent would add to the
                        // bytes of the failed attempt.
                        count = 0l;
                        download_percent = 0;
                        downFile(url);
                    }
                });
        downloadFailedDialog.show();
    }

    /**
     * Runs the whole request on a new thread because OkHttp's execute blocks. It reports only
     * through myHandler messages, never by touching views directly.
     */
    private void downFile(final String url) {
        new Thread() {
            public void run() {
                Response response = null;
                BufferedOutputStream bos = null;
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
                    Request request = new Request.Builder().url(url).build();
                    response = okHttpClient.newCall(request).execute();
                    // Any non-2xx status is turned into an IOException, so it ends in the same
                    // message 4 failure path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    length = response.body().contentLength();
                    kb_size = length * 1.0 / 1024.0;
                    BigDecimal bigDecimal = new BigDecimal(kb_size);
                    // Same two-decimal half-up rounding as the labels; e.g. 102400 bytes gives
                    // 100.00 KB.
                    kb_size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    InputStream is = response.body().byteStream();
                    if (is != null) {
                        File file = new File(mSavePath);
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdir();
                        }
                        tempFile = new File(mSavePath, mSaveName);
                        // Any file left from an earlier attempt is deleted and recreated, so a
                        // retry never appends to stale bytes.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        bos = new BufferedOutputStream(fileOutputStream);
                        byte[] buf = new byte[1024];
                        while (true) {
                            int read = bis.read(buf);
                            // The loop ends on end of stream or on cancel; cancel is seen within
                            // one 1 KB chunk, and the streams are closed before leaving.
                            if (read == -1 || cancelUpdate) {
                                bos.flush();
                                bos.close();
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                is.close();
                                bis.close();
                                break;
                            }
                            bos.write(buf, 0, read);
                            count += read;
                            // Integer percent of bytes so far; e.g. count 51200 of length 102400
                            // gives 50.
                            loadPercent = (int) ((double) count / (double) length * 100.0);
                            // Posts progress only when the percent has risen by at least one
                            // point, which limits main-thread messages to about 100 per download.
                            if (loadPercent - download_percent >= 1) {
                                download_percent = loadPercent;
                                Message message = myHandler.obtainMessage(3, loadPercent);
                                Logger.e(TAG, "正在下载，已下载：" + download_percent);
                                myHandler.sendMessage(message);
                            }
                        }
                    }
                    // Only a download that was not cancelled moves on to the send stage; a
                    // cancelled one deletes its partial file.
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
                    // Closing again in finally covers the exception paths; any close error is
                    // ignored so the response is still closed.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }.start();
    }

    /**
     * Expects sendAnimation to exist, since stopSendAnimal calls stop on it and the animation is
     * only created in startSendAnimal.
     */
    private void showSendErrorDialog() {
        stopSendAnimal();
        mDataBinding.imageSend.setImageResource(R.mipmap.image_send_grey);
        sendErrorDialog = new AlertDialog(this).builder();
        sendErrorDialog.setMsg(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendErrorDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendErrorDialog.dismiss();
                // Resend calls updateFirmwareAction again and restarts the blinking icon; progress
                // keeps coming in through the receiver.
                updateFirmwareAction();
                startSendAnimal();
            }
        });
        sendErrorDialog.show();
    }

    /**
     * Creates the two-frame blink (orange and grey, 500 ms each, looping) once and reuses it on
     * later calls.
     */
    private void startDownAnimal() {
        if (downAnimation == null) {
            downAnimation = new AnimationDrawable();
            downAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_orange), 500);
            downAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_grey), 500);
            downAnimation.setOneShot(false);
        }
        mDataBinding.imageDownload.setImageDrawable(downAnimation);
        downAnimation.start();
    }

    /**
     * Must follow startDownAnimal, because downAnimation is created there; it leaves the icon on
     * its orange, finished state.
     */
    private void stopDownAnimal() {
        mDataBinding.imageDownload.clearAnimation();
        downAnimation.stop();
        mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
    }

    private void startSendAnimal() {
        if (sendAnimation == null) {
            sendAnimation = new AnimationDrawable();
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_orange), 500);
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_grey), 500);
            sendAnimation.setOneShot(false);
        }
        mDataBinding.imageSend.setImageDrawable(sendAnimation);
        sendAnimation.start();
    }

    /**
     * Must follow startSendAnimal for the same reason: sendAnimation is only created there.
     */
    private void stopSendAnimal() {
        mDataBinding.imageSend.clearAnimation();
        sendAnimation.stop();
        mDataBinding.imageSend.setImageResource(R.mipmap.image_send_orange);
    }

    /**
     * Sends an upgrade record with status "3" on success or "-1" on failure, plus start and end
     * times in epoch seconds.
     */
    private void otaResultRequest(boolean isSuccsee) {
        OTASuccessRequest request = new OTASuccessRequest();
        OTASuccessRequest.UpgradeRecordBean upgraderecord = new OTASuccessRequest.UpgradeRecordBean();
        upgraderecord.setDeviceid(deviceid);
        upgraderecord.setVersion(version);
        upgraderecord.setStatus(isSuccsee ? 3 + "" : -1 + "");
        upgraderecord.setStart_time(startTime + "");
        upgraderecord.setEnd_time((new Date()).getTime() / 1000 + "");
        request.setUpgrade_record(upgraderecord);
        mOTAPresenter.otaResultAction(request);
    }

    @Override
    public void notifyOTAResult(SimpleResult result) {

    }

    @Override
    public void showError(String text) {

    }


    /**
     * Handles the two actions registered in onCreate: a progress broadcast with percent, rate and
     * time extras, or any other action as a failure.
     */
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The first broadcast of either kind cancels any pending message 0 on handler, so its
            // send-error check can no longer fire.
            if (handler != null) {
                handler.removeMessages(0);
                handler = null;
            }
            if (intent.getAction().equals("sighoe_ota_progress_action")) {
                updatePercent = intent.getIntExtra("percent", 0);
                sendrate = intent.getIntExtra("rate", 0);
                sendtime = intent.getIntExtra("time", 0);
                mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
                mDataBinding.tv1.setTextColor(getResources().getColor(R.color.color_light_btn));
                mDataBinding.tvDownload.setTextColor(getResources().getColor(R.color.color_light_btn));
                mDataBinding.tvDownloading.setVisibility(View.INVISIBLE);
                mDataBinding.tvSending.setVisibility(View.VISIBLE);
                mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_light_btn));
                mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_light_btn));

                // Estimates the KB still to send from the download size; e.g. 40 percent of a
                // 100.00 KB image leaves 60.00 KB.
                left_up_size = (1.0 - updatePercent * 1.0 / 100.0) * kb_size;
                BigDecimal bigDecimal = new BigDecimal(left_up_size);
                left_up_size = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mDataBinding.tvLeft.setText(getResources().getString(R.string.str_left_kb, left_up_size));
                mDataBinding.progressUpdating.setProgress(updatePercent);

                // At exactly 100 the receiver unregisters itself and sets this field to null,
                // which is what lets onDestroy skip unregistering. It then reports success and
                // shows a dialog that closes the screen.
                if (updatePercent == 100) {
                    stopSendAnimal();
                    unregisterReceiver(updateBroadcastReceiver);
                    updateBroadcastReceiver = null;
                    AlertDialog dialog = new AlertDialog(UpdateHardwareVersionActivity.this).builder();
                    dialog.setTitle(getString(R.string.str_kindly_reminder))
                            .setMsg(getString(R.string.str_ota_upgrade_success));
                    otaResultRequest(true);
                    dialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                }
            } else {
                //OTA升级失败广播
                int extra = intent.getIntExtra("extra_failed_code", 1);
                if (extra == 1) {
                    AlertDialog dialog = new AlertDialog(UpdateHardwareVersionActivity.this).builder();
                    dialog.setTitle(getString(R.string.str_kindly_reminder))
                            .setMsg(getString(R.string.str_ota_nosupport));
                    dialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    showSendErrorDialog();
                    otaResultRequest(false);
                }
            }
        }
    };


}
