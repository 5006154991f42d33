/*
 * Lets the user pull door-opening records from the lock passed in the "extra_gateban" extra and
 * upload them to the server. Tapping the get button shows a loading dialog and starts an SDK
 * record sync. Each record the SDK reads is added to mRecordList, and when the SDK reports errCode
 * 0 the list is sent through SynRecordPresenterImpl, or a no-records prompt is shown if nothing
 * was read. Separately, a broadcast receiver for "sighoe_syn_record_status_action" reports sync
 * status and drives a timeout Handler. The receiver is registered in onCreate and unregistered in
 * onDestroy, where pending timeout messages are also dropped.
 */
package braneto.com.sighome.module.keyset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivitySynRecBinding;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.keyset.present.SynRecordPresenterImpl;
import braneto.com.sighome.module.keyset.view.SynRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.RecordSynListener;

public class SynRecActivity extends BaseActivity {

    private ActivitySynRecBinding binding;

    /**
     * Device to sync. It is read from the intent and used both for the SDK call and for the upload
     * request's deviceid.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * A status of -1 keeps the loading dialog open and pushes the timeout 30000 ms forward, so the
     * timeout fires only after 30 s with no further broadcast. Any other status cancels the
     * timeout and closes the dialog before its outcome prompt is shown.
     */
    private BroadcastReceiver mSetTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sighoe_syn_record_status_action")) {
                int status = intent.getIntExtra("result", 0);
                if (status == -1) {
                    mOutTimeHandler.removeMessages(ACTION_SYN_OUT_TIME);
                    mOutTimeHandler.sendEmptyMessageDelayed(ACTION_SYN_OUT_TIME, 30000);
                    return;
                } else {
                    mOutTimeHandler.removeMessages(ACTION_SYN_OUT_TIME);
                }
                dismissLoadingDialog();
                // Status 48 shows the no-records prompt, -999 shows the str_records_syn_request
                // prompt, any other nonzero value shows the failure prompt, and 0 shows the
                // success prompt.
                if (status == 48) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_no_records_syn));
                } else if (status == -999) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_records_syn_request));
                } else if (status != 0) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_syn_record_failed));
                } else {
                    SimplePrompt.getIntance().showSuccessMessage(SynRecActivity.this, getString(R.string.str_syn_record_success));
                    // The activity finishes when the user dismisses the success prompt, not when
                    // the prompt is shown.
                    SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        }
    };
    /**
     * These are the what-codes for mOutTimeHandler; each case dismisses the loading dialog and
     * shows its own timeout toast.
     */
    private final int ACTION_SET_OUT_TIME = 0;
    private final int ACTION_SYN_OUT_TIME = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so the timeout cases run on the UI thread.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTION_SET_OUT_TIME:
                    dismissLoadingDialog();
                    showToast(getString(R.string.str_reset_bluekey_outtime));
                    cancelAction();
                    break;
                case ACTION_SYN_OUT_TIME:
                    dismissLoadingDialog();
                    showToast("同步超时，请重新尝试");
                    cancelAction();
                    break;
            }
        }
    };

    private void cancelAction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_syn_rec);
        // The extra must hold a DevicesListResult.DevicesBean; any other Serializable makes this
        // cast throw ClassCastException.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.setTitle("获取开门记录");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingMessage("", false);
                SIGLockApi.getInstance().synRecordAction(mCurrentDevice, new RecordSynListener() {
                    @Override
                    public void readedRecordData(OpenRecordsBean data) {
                        // Each raw SDK record is converted to the request's record type as it
                        // arrives, so the upload sends whatever was read before result() is
                        // called.
                        mRecordList.add(new SynRecordRequest.OpenRecordsBean(data));
                    }

                    @Override
                    public void result(SIGLockResp result) {
                        // An errCode of 0 is the only case that sends anything to the server. A
                        // nonzero code shows the SDK's errStr and discards the collected records.
                        if (result.errCode == 0) {
                            // 上送服务器
                            if (mRecordList.size() == 0) {
                                // When nothing was read, no request is made and the dialog closes
                                // with the no-records prompt.
                                dismissLoadingDialog();
                                SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_no_records_syn));
                            } else {
                                SynRecordRequest request = new SynRecordRequest();
                                request.setDeviceid(mCurrentDevice.getDeviceid());
                                request.setOpen_records(mRecordList);
                                // A new presenter is built for each upload. Both of its callbacks
                                // clear mRecordList so a later tap starts empty, and a server
                                // errcode other than "0" gets the same prompt as a transport
                                // error.
                                new SynRecordPresenterImpl(new SynRecordView() {
                                    @Override
                                    public void showErrorMsg(String msg) {
                                        mRecordList.clear();
                                        dismissLoadingDialog();
                                        SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_records_syn_request));
                                    }

                                    @Override
                                    public void notifySynRecord(SimpleResult result) {
                                        mRecordList.clear();
                                        dismissLoadingDialog();
                                        if(!result.getErrcode().equals("0")){
                                            SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, getString(R.string.str_records_syn_request));
                                        }else {
                                            SimplePrompt.getIntance().showSuccessMessage(SynRecActivity.this, getString(R.string.str_syn_record_success));
                                            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }).synRecordAction(request);
                            }
                        } else {
                            mRecordList.clear();
                            dismissLoadingDialog();
                            SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, result.errStr);
                        }
                    }
                });
            }
        });
        IntentFilter mSetTimeFilter = new IntentFilter();
        mSetTimeFilter.addAction("sighoe_syn_record_status_action");
        // This registration is paired with the unregister in onDestroy. Unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        registerReceiver(mSetTimeReceiver, mSetTimeFilter);
    }

    /**
     * The field initializer runs during construction, before onCreate, so the list exists before
     * the click listener above first uses it.
     */
    private List<SynRecordRequest.OpenRecordsBean> mRecordList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending timeout from touching the dialog after the
        // activity is destroyed.
        mOutTimeHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mSetTimeReceiver);
    }
}
