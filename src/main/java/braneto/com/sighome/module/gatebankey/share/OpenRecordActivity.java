/*
 * Shows a device's open-records list page by page from the server, and can also read records
 * straight off the lock over SIGLockApi and upload them. onCreate asks for the first page. Each
 * later page comes from the list footer or from the adapter's add-more callback, and
 * mLoadingRecords stops two page requests from running at once. The sync menu item runs a chain:
 * fetch the cloud time, write it to the lock, wait 1.5 s through mOutTimeHandler, read the lock's
 * records into mRecordList, then upload them. A successful upload clears mDatas and requestnum and
 * reloads from the first page.
 */
package braneto.com.sighome.module.gatebankey.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityOpenrecordListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.detail.adapter.GateOpenHisAdapter;
import braneto.com.sighome.module.gateban.present.GetOpenRecordsPresenter;
import braneto.com.sighome.module.gateban.present.impl.GetOpenRecordsPresenterImpl;
import braneto.com.sighome.module.gateban.view.GetOpenRecordsView;
import braneto.com.sighome.module.gatebankey.adapter.OpenRecordAdapter;
import braneto.com.sighome.module.keyset.present.SynRecordPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.module.keyset.view.SynRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * @类描述: 开锁记录
 */
public class OpenRecordActivity extends BaseActivity implements GetOpenRecordsView {

    private GetOpenRecordsPresenter mPresenter;
    private ActivityOpenrecordListBinding mDataBinding;
    /**
     * Holds every page received so far; its size is the offset sent with the next page request.
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mDatas = new ArrayList<GateOpenRecordsResult.OpenRecordsBean>();
    private OpenRecordAdapter mAdapter;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Counts page requests since the last reset, so an empty first page (count 1) shows no "no
     * more" toast.
     */
    private int requestnum = 0;
    /**
     * Set when a page request starts and cleared in both presenter callbacks; while set, further
     * requests are dropped.
     */
    private boolean mLoadingRecords = false;
    /**
     * Load-more row placed after the records; it is hidden once a later page comes back empty.
     */
    View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_openrecord_list);
        // Later methods read the device id and product id from this object without a null check,
        // so the extra must be supplied.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        getIntent().getBooleanExtra("WSLock", false);
        mDataBinding.setTitle(getString(R.string.str_open_recods_title));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenRecordActivity.this.finish();
            }
        });

        mPresenter = new GetOpenRecordsPresenterImpl(this);
        // Closed by either presenter callback of the first page request.
        showLoadingMessage("",true);
        requestOpenRecord();
        // Inflated with the list as parent but not attached, so addFooterView can add it with
        // proper layout params.
        footer = LayoutInflater.from(this).inflate(R.layout.view_foot_refresh, mDataBinding.lvWarnlist, false);
        mDataBinding.lvWarnlist.addFooterView(footer);
        mDataBinding.lvWarnlist.requestFocus();

        mDataBinding.lvWarnlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header is added, so records take positions 0 to count-1 and the footer sits
                // at count; with 20 records, tapping position 20 loads the next page.
                if (i == mAdapter.getCount()) {
                    requestOpenRecord();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a delayed ACTION_SYN_RECORD cannot start a lock read after the
        // screen is gone.
        mOutTimeHandler.removeMessages(ACTION_SEARCH_OUT_TIME);
        mOutTimeHandler.removeMessages(ACTION_SYN_OUT_TIME);
        mOutTimeHandler.removeMessages(ACTION_SYN_RECORD);
        mPresenter.release();

    }

    /**
     * Builds one page request for the current device; returns at once if a request is still
     * pending.
     */
    private void requestOpenRecord() {
        if (mLoadingRecords) {
            return;
        }
        mLoadingRecords = true;
        requestnum++;
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        GateOpenRecordsRequest.TimeLimitBean time_limit = new GateOpenRecordsRequest.TimeLimitBean();
        GateOpenRecordsRequest.NumberLimit number_limit = new GateOpenRecordsRequest.NumberLimit();
        // The time window runs from 0 to the current epoch seconds, so the filter is the record
        // count, not a date range.
        time_limit.setBegin_time("0");

        // Offset is the number of records held; e.g. with 40 loaded, the request carries min 40
        // and max 20.
        number_limit.setMin(mDatas.size());
        number_limit.setMax(20);

        request.setNumber_limit(number_limit);
        String end_time = String.valueOf(System.currentTimeMillis() / 1000);
        time_limit.setEnd_time(end_time);
        request.setTime_limit(time_limit);
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mPresenter.getOpenRecordsAction(request);
    }

    @Override
    public void getOpenRecordsFailed(String errMsg) {
        mLoadingRecords = false;
        dismissLoadingDialog();
        showToast(errMsg);
    }

    @Override
    public void getOpenRecordsSuccess(GateOpenRecordsResult entity) {
        mLoadingRecords = false;
        dismissLoadingDialog();
        // The server signals success with the string "0" in errcode.
        if (entity.getErrcode().equals("0")) {

            if (entity.getOpen_records() != null && entity.getOpen_records().size() > 0) {
                // Appends rather than replaces, so pages build up in mDatas until a sync reset
                // clears it.
                mDatas.addAll(entity.getOpen_records());
                updateWarnListview();


            } else {
                // An empty page after the first means the server has no more records; the footer
                // goes away so it can't be tapped again.
                if (requestnum > 1) {
                    showToast("没有更多的开门记录");
                    footer.setVisibility(View.GONE);
                }

            }
        } else {
            String errmsg = "";
            if (entity.getErrmsg() != null) {
                errmsg = entity.getErrmsg();
            }
            // A null errmsg becomes an empty string before the code is handed to the shared HTTP
            // error handler.
            HttpErrorHandler.handlerError(entity.getErrcode(), errmsg, true, this);
        }
    }

    /**
     * Switches between the list and the no-info image, creates the adapter once on first data, and
     * afterwards passes the same growing list to update.
     */
    private void updateWarnListview() {
        if (mDatas == null || mDatas.size() == 0) {
            mDataBinding.lvWarnlist.setVisibility(View.GONE);
            mDataBinding.ivNoInfo.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.lvWarnlist.setVisibility(View.VISIBLE);
            mDataBinding.ivNoInfo.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new OpenRecordAdapter(this, mDatas, addMoreListener);
                mDataBinding.lvWarnlist.setAdapter(mAdapter);
            } else {
                mAdapter.update(mDatas);

            }

        }
    }


    /**
     * The adapter's add-more tap ignores the position and just asks for the next page, sharing the
     * mLoadingRecords guard with the footer.
     */
    private GateOpenHisAdapter.AddMoreListener addMoreListener = new GateOpenHisAdapter.AddMoreListener() {

        @Override
        public void addOnClick(int position) {
            requestOpenRecord();
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Devices opened with the WSLock flag get no sync menu at all.
        boolean isWSLock = getIntent().getBooleanExtra("WSLock", false);
        if (isWSLock) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_syn_rec, menu);
        //部分锁不支持同步开门记录
        if (mCurrentDevice.getProductid().equals("TB0002") || DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            // Only hides the item; the click listener below is still attached.
            menu.findItem(R.id.action_syn_rec).setVisible(false);
        }
        menu.findItem(R.id.action_syn_rec).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                //开始同步开门记录
                showLoadingMessage("",false);
                startCheckTime();

                // Returning false leaves the menu's normal item handling to run as well.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    //校验云端时间
    private void startCheckTime() {
        // Asks the server for its time so the lock clock is set from it; if the request fails, the
        // phone clock in epoch seconds is used instead.
        CloudTimePresentImpl presenter = new CloudTimePresentImpl(new CloudTimeView() {
            @Override
            public void showErrorMsg(String msg) {
                //云端出现异常就取系统时间进行写操作
                int timestamp = (int) (System.currentTimeMillis() / 1000);
                writeTime(timestamp);
            }

            @Override
            public void notifyCloudTime(CloudTimeResult result) {
                int timestap = Integer.valueOf(result.getTimestamp());
                writeTime(timestap);
            }
        });
        CloudTimeRequest request = new CloudTimeRequest();
        presenter.cloudTimeAction(request);
    }
    //写时间到蓝牙锁 返回result接口后发消息延时1.5s
    private void writeTime(int timestap) {
        // The lock's reply is not checked: any result schedules the record read.
        SIGLockApi.getInstance().synLockTimeAction(mCurrentDevice, timestap, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp resp) {
                // Removing first keeps at most one pending read; a second reply within 1.5 s
                // pushes the read back instead of queuing two.
                mOutTimeHandler.removeMessages(ACTION_SYN_RECORD);
                mOutTimeHandler.sendEmptyMessageDelayed(ACTION_SYN_RECORD,1500);
            }
        });
    }

    /**
     * Records read from the lock, built up by readedRecordData before the upload.
     */
    private List<SynRecordRequest.OpenRecordsBean> mRecordList = new ArrayList<>();

    //开始读锁开门记录
    private void startSynRecord() {
        Log.e("blue", "开始读开门记录=======================");
        SIGLockApi.getInstance().synRecordAction(mCurrentDevice, new RecordSynListener() {
            @Override
            public void readedRecordData(OpenRecordsBean data) {
                // Records pile up across callbacks until the upload answers. The two upload
                // replies and a failed lock read clear this list.
                mRecordList.add(new SynRecordRequest.OpenRecordsBean(data));
            }

            @Override
            public void result(SIGLockResp resp) {
                dismissLoadingDialog();
                // errCode 0 means the lock finished sending records; an empty list then means
                // there is nothing to upload.
                if (resp.errCode == 0) {
                    if (mRecordList.size() == 0) {
                        dismissLoadingDialog();
                        SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_no_records_syn));
                    } else {
                        SynRecordRequest request = new SynRecordRequest();
                        request.setDeviceid(mCurrentDevice.getDeviceid());
                        // The request gets its own copy, so clearing mRecordList in the upload
                        // callbacks doesn't change the list already sent.
                        List<SynRecordRequest.OpenRecordsBean> synList = new ArrayList<>();
                        synList.addAll(mRecordList);
                        request.setOpen_records(synList);
                        SynRecordPresenterImpl synRecordPresenter = new SynRecordPresenterImpl(new SynRecordView() {
                            @Override
                            public void showErrorMsg(String msg) {
                                mRecordList.clear();
                                dismissLoadingDialog();
                                SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_records_syn_request));
                            }

                            @Override
                            public void notifySynRecord(SimpleResult result) {
                                mRecordList.clear();
                                dismissLoadingDialog();
                                if (result.getErrcode().equals("0")) {
                                    SimplePrompt.getIntance().showSuccessMessage(OpenRecordActivity.this, getString(R.string.str_syn_record_success));
                                    // Clearing the list and setting requestnum to 0 makes the next
                                    // request start at offset 0, so the uploaded records show in a
                                    // fresh first page.
                                    mDatas.clear();
                                    requestnum = 0;
                                    requestOpenRecord();
                                } else {
                                    SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_records_syn_request));
                                }

                            }
                        });
                        synRecordPresenter.synRecordAction(request);

                    }

                } else {
                    // A failed lock read throws away the partial records, so the next attempt
                    // starts from an empty list.
                    mRecordList.clear();
                    dismissLoadingDialog();
                    // The SDK's own error text is shown as is.
                    SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this,resp.errStr);
                }
            }
        });
    }
    private void cancelAction() {
    }

    /**
     * Message codes for mOutTimeHandler; ACTION_SYN_RECORD is the one sent by writeTime.
     */
    private final int ACTION_SEARCH_OUT_TIME = 0;
    private final int ACTION_SYN_OUT_TIME = 1;
    private final int ACTION_SYN_RECORD = 2;
    private final int DELAY_TIME = 10 * 1000;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, which is the main thread here.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both timeout cases close the dialog, show a retry toast and clear both timeout
                // messages so only one toast appears.
                case ACTION_SEARCH_OUT_TIME:
                    dismissLoadingDialog();
                    showToast("连接设备超时，请重新尝试");
                    cancelAction();
                    mOutTimeHandler.removeMessages(ACTION_SEARCH_OUT_TIME);
                    mOutTimeHandler.removeMessages(ACTION_SYN_OUT_TIME);
                    break;
                case ACTION_SYN_OUT_TIME:
                    dismissLoadingDialog();
                    showToast("同步超时，请重新尝试");
                    cancelAction();
                    mOutTimeHandler.removeMessages(ACTION_SEARCH_OUT_TIME);
                    mOutTimeHandler.removeMessages(ACTION_SYN_OUT_TIME);
                    break;
                // Fired 1.5 s after the lock time write; it clears any duplicate copies and starts
                // reading the lock's records.
                case ACTION_SYN_RECORD:
                    cancelAction();
                    removeMessages(ACTION_SYN_RECORD);
                    startSynRecord();
                    break;
            }

        }
    };

}
