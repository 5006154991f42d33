/*
 * Shows a device's fingerprint records and batch-writes their stored fingerprint data to the lock
 * through the SIGLockApi SDK, then reports each outcome to the server. notifyFingerRecord fills
 * mKeyList with the list answer. The batch button leads, after size checks and a confirm dialog,
 * to a data fetch that notifyFingerData pairs with mKeyList by fingerid. Writes then run one at a
 * time: startSetFinger sends the head of mFingerDataList, and result() records the lock's answer
 * on the matching record, drops or retries the head, and schedules the next send through the
 * handler. When the queue empties, one status request carries every record's result.
 */
package braneto.com.sighome.module.keyset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityFingerlistBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.FingerDataRequest;
import braneto.com.sighome.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.http.model.entity.request.FingerStatusRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerDataResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.keyset.adapter.FingerItemAdapter;
import braneto.com.sighome.module.keyset.present.FingerDataPresent;
import braneto.com.sighome.module.keyset.present.FingerRecordPresent;
import braneto.com.sighome.module.keyset.present.FingerStatusPresenter;
import braneto.com.sighome.module.keyset.present.impl.FingerDataPresentImpl;
import braneto.com.sighome.module.keyset.present.impl.FingerRecordPresentImpl;
import braneto.com.sighome.module.keyset.present.impl.FingerStatusPresenterImpl;
import braneto.com.sighome.module.keyset.view.FingerDataView;
import braneto.com.sighome.module.keyset.view.FingerRecordView;
import braneto.com.sighome.module.keyset.view.FingerStatusView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerWithDataListener;

/**
 * Serves as the view for three presenters and as the SDK listener, so server answers and lock
 * answers all come back as callbacks on this activity.
 */
public class FingerListsActivity extends BaseActivity implements FingerRecordView, FingerDataView, FingerStatusView, SetFingerWithDataListener {
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned;
     * during a batch result() writes each lock errCode into it.
     */
    private List<FingerRecordResult.FpListBean> mKeyList = new ArrayList<>();
    /**
     * Fingerprint data still to write in the current batch; the head is the entry in flight, and
     * an empty list means no batch is running.
     */
    private List<FingerDataResult.FpDataBean> mFingerDataList = new ArrayList<>();
    private FingerItemAdapter mAdapter;
    private AlertDialog configDialog;
    private FingerRecordRequest mRequest;
    private FingerDataRequest mDataRequest;
    private FingerRecordPresent mPresenter;
    private FingerDataPresent mDataPresenter;
    private FingerStatusPresenter mFingerPresenter;
    private ActivityFingerlistBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Retries already spent on the current entry; reset to 0 whenever the batch moves to the next
     * entry.
     */
    private int connectTryTimes = 0;
    /**
     * Every message starts the next write whatever its what; result() posts what 0 with a delay,
     * and onDestroy removes it so no write starts after close.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startSetFinger();
        }
    };
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_fingerlist);
        // Later code dereferences this device without a null check, so the caller must supply the
        // extra.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle("配指纹");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter = new FingerRecordPresentImpl(this);
        mDataPresenter = new FingerDataPresentImpl(this);
        mFingerPresenter = new FingerStatusPresenterImpl(this);
        // The loading dialog opened here is closed by the first list answer in notifyFingerRecord.
        showLoadingMessage("", true);
        queryKeyList();
        mDatabinding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryKeyList();
            }
        });
        mDatabinding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_btn));
        // Batch writing needs a device reporting both the new BLE model and a fingerprint lock;
        // the list size then picks the dialog: 0 shows the empty prompt, 121 or more the limit
        // prompt, 1 to 120 the confirm dialog.
        mDatabinding.btnPiliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentDevice.isNewBleModle() && mCurrentDevice.isFingerLock()) {
                    if (mKeyList.size() == 0) {
                        showNoFingerDailog();
                    } else if(mKeyList.size() > 120){
                        showMuchFingersDailog();
                    } else {
                        showConfig();
                    }
                } else {
                    showToast("该设备暂不支持批量配指纹");
                }
            }
        });
    }

    /**
     * Releases two presenters and drops a pending delayed write; a lock answer that still arrives
     * is stopped by the isDestroyed check in result().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFingerPresenter.release();
        mPresenter.release();
        handler.removeMessages(0);
    }

    /**
     * The dialog is built once and reused. Confirming re-checks for an empty list, because a pull
     * refresh can reload it while the dialog is open, and otherwise fetches the data that starts
     * the batch.
     */
    private void showConfig() {
        if (configDialog == null) {
            configDialog = new AlertDialog(this).builder()
                    .setTitle(getString(R.string.str_finger_set))
                    .setMsg("即将配置未成功指纹信息，请确保在门锁周围，确认配置吗？")
                    .setPositiveButton("配置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mKeyList.size() == 0) {
                                showNoFingerDailog();
                            } else {
                                queryFingerDataList();
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            configDialog.dismiss();
                        }
                    });
        }
        configDialog.show();
    }

    /**
     * Both prompts are rebuilt on each call and share the dialog field; their button callbacks are
     * empty.
     */
    private void showMuchFingersDailog() {
        dialog = new AlertDialog(this).builder().setTitle("指纹太多").setMsg("指纹最多配置120条，请删除后再试")
                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    private void showNoFingerDailog() {
        dialog = new AlertDialog(this).builder().setTitle("提示").setMsg("请先配置指纹信息")
                .setCanceltext(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate also queries, so the first display sends two list requests. A running batch
        // keeps its list, which result() indexes.
        if (mFingerDataList.size() == 0) {
            queryKeyList();
        }
    }

    /**
     * Ends a batch: errcode "0" means the server took the per-fingerprint results, and any other
     * code says only the reporting failed.
     */
    @Override
    public void notifyFingerStatus(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "批量配指纹成功");
        } else {
            showToast("指纹配置成功，但配置状态上报失败:" + (result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error)));
        }
    }

    /**
     * Builds a fresh request for the current device; the answer returns through
     * notifyFingerRecord.
     */
    public void queryKeyList() {
        mRequest = new FingerRecordRequest();
        mRequest.setDeviceid(mCurrentDevice.getDeviceid());
        mPresenter.fingerRecordAction(mRequest);
    }

    /**
     * Builds a fresh request for the current device; the answer returns through notifyFingerData.
     */
    public void queryFingerDataList() {
        mDataRequest = new FingerDataRequest();
        mDataRequest.setDeviceid(mCurrentDevice.getDeviceid());
        mDataPresenter.fingerDataAction(mDataRequest);
    }

    /**
     * Records whose is_success is empty or equals "配置中" are left out, so they neither show nor
     * join a batch. Example: three records with "3", "" and "配置中" leave one listed.
     */
    @Override
    public void notifyFingerRecord(FingerRecordResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mDatabinding.swipeRefreshLayout.setRefreshing(false);
            mKeyList.clear();
            if(result.getFp_list() != null) {
                for (FingerRecordResult.FpListBean data : result.getFp_list()) {
                    if(!TextUtils.isEmpty(data.getIs_success()) && !data.getIs_success().equals("配置中")) {
                        mKeyList.add(data);
                    }
                }
            }
            updateKeysView();
        } else {
            mDatabinding.swipeRefreshLayout.setRefreshing(false);
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, this);
        }
    }

    /**
     * Queues every data entry whose fingerid matches a record and removes records with no match
     * from mKeyList and the view, so a batch covers only records that have data. Example: records
     * A, B, C with data for A and C queue two entries and leave A and C listed.
     */
    @Override
    public void notifyFingerData(FingerDataResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mDatabinding.swipeRefreshLayout.setRefreshing(false);
            mFingerDataList.clear();
            // The iterator's own remove lets records be dropped while walking the list.
            Iterator<FingerRecordResult.FpListBean> iterator = mKeyList.iterator();
            while(iterator.hasNext()) {
                FingerRecordResult.FpListBean model = iterator.next();
                boolean flag = false;
                // Entries are appended in record order, so with one entry per record the queue
                // order matches mKeyList order, as result() expects.
                for (FingerDataResult.FpDataBean data : result.getFpDataList()) {
                    if (model.getFingerid().equals(data.getFingerid())) {
                        flag = true;
                        mFingerDataList.add(data);
                    }
                }
                if(!flag) {
                    iterator.remove();
                    updateKeysView();
                }
            }

            // A surviving record has at least one queued entry, so startSetFinger always finds a
            // head to send.
            if(mKeyList.size() > 0){
                showLoadingMessage("配置中，请等待...", false);
                startSetFinger();
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), false, this);
        }
    }

    /**
     * The adapter wraps mKeyList itself, so after the first call only a change notification is
     * needed; the empty view replaces the list when mKeyList has no entries.
     */
    private void updateKeysView() {
        if (mAdapter == null) {
            mAdapter = new FingerItemAdapter(this, mKeyList, mCurrentDevice);
            mDatabinding.lvFinger.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mKeyList == null || mKeyList.size() == 0) {
            mDatabinding.layNodevice.setVisibility(View.VISIBLE);
            mDatabinding.lvFinger.setVisibility(View.GONE);
        } else {
            mDatabinding.layNodevice.setVisibility(View.GONE);
            mDatabinding.lvFinger.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fingerlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any selected menu item opens ShareInfoActivity with this device and type 1.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.setClass(this, ShareInfoActivity.class);
        intent.putExtra("extra_gateban", mCurrentDevice);
        intent.putExtra("type", 1);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The scroll target is the in-flight record: with 5 records and 3 entries left it is 5 - 3 =
     * 2, the third record. The phone flag is true when the entry's phone equals the application's
     * phone, the type flag only for finger_type "1" (empty gives false), and both validity bounds
     * go through StringUtils.toLong.
     */
    private void startSetFinger() {
        mDatabinding.lvFinger.smoothScrollToPosition(mKeyList.size() - mFingerDataList.size());
        SIGLockApi.getInstance().setFingerWithDataAction(mCurrentDevice, mFingerDataList.get(0).getFingerid(), mFingerDataList.get(0).getUserid(),
                mFingerDataList.get(0).getPhone().equals(BaseApplication.getInstance().getPhone()),
                TextUtils.isEmpty(mFingerDataList.get(0).getFinger_type()) ? false : mFingerDataList.get(0).getFinger_type().equals("1"),
                StringUtils.toLong(mFingerDataList.get(0).getValid_time().getBegin_time()),
                StringUtils.toLong(mFingerDataList.get(0).getValid_time().getEnd_time()),
                mFingerDataList.get(0).getFinger_print(), FingerListsActivity.this);
    }

    /**
     * Sends every record in one request with its lock errCode negated: 0 stays 0, -1 becomes 1,
     * 115 becomes -115.
     */
    private void updateFingerStatus() {
        FingerStatusRequest request = new FingerStatusRequest();
        List<FingerStatusRequest.FingerListBean> list = new ArrayList<>();
        for(int i = 0; i < mKeyList.size(); i++) {
            FingerStatusRequest.FingerListBean model = new FingerStatusRequest.FingerListBean();
            model.setFingerid(mKeyList.get(i).getFingerid());
            model.setErrcode(mKeyList.get(i).errCode * (-1));
            list.add(model);
        }
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setFinger_list(list);
        mFingerPresenter.fingerStatusAction(request);
    }

    /**
     * Closes the loading dialog and shows the message under the same status-report failure text
     * that notifyFingerStatus uses.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        dismissLoadingDialog();
        showToast("指纹配置成功，但配置状态上报失败:" + errorMsg);
    }

    @Override
    public void result(SIGLockResp siglockResp) {
        // A late answer after the screen closed sends and reports nothing more.
        if (isDestroyed()) {
            return;
        }
        // This index is computed before the queue head is removed below; doing the removal first
        // would shift it to the next record.
        mKeyList.get(mKeyList.size() - mFingerDataList.size()).errCode = siglockResp.errCode;
        // Codes other than 0 and 115 mark the record "3"; the raw code is kept either way for the
        // final report.
        if (siglockResp.errCode != 0 && siglockResp.errCode != 115) {
            mKeyList.get(mKeyList.size() - mFingerDataList.size()).setIs_success("3");
        }
        // The SDK action for this device's MAC is cancelled before any retry or next write is
        // scheduled.
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // For repeated -1 the count goes 0, 1, 2, 3 while the same entry is resent, and the fourth
        // -1 resets it and drops the entry, so one entry is sent at most four times.
        if (siglockResp.errCode == -1 && connectTryTimes < 3) {
            // errCode 为 -1 时重试当前指纹，最多 3 次
            connectTryTimes++;
        } else {
            connectTryTimes = 0;
            mFingerDataList.remove(0);
        }

        // An empty queue ends the batch with the status report; otherwise the next send runs 4000
        // ms later, and removing any pending message first keeps only one send queued.
        if (mFingerDataList.size() == 0) {
            updateFingerStatus();
        } else {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 4000);
        }
    }
}
