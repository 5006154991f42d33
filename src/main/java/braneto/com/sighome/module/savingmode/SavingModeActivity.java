/*
 * Lets the user pick one of three saving-mode rows for the device passed in the intent, and
 * applies the choice. On open it asks the server for the current interval and marks the matching
 * row; tapping a different row opens a confirm dialog. Confirming sends that row's time in one of
 * two ways: a net lock goes straight to the server, while any other lock is set first through the
 * SDK and then reported to the server. The highlighted row moves only when a server answer has
 * errcode "0". mSeletcPostion and mIntervalTime carry the pending choice between the tap and these
 * callbacks.
 */
package braneto.com.sighome.module.savingmode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivitySavingModeBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.savingmode.adapter.SavingModeAdapter;
import braneto.com.sighome.module.savingmode.entity.SavingModeItem;
import braneto.com.sighome.module.savingmode.present.NetLockSavingModePresent;
import braneto.com.sighome.module.savingmode.present.QueryBLESavingPresent;
import braneto.com.sighome.module.savingmode.present.UpLoadBLESavingPresent;
import braneto.com.sighome.module.savingmode.present.impl.NetLockSavingModePresentImpl;
import braneto.com.sighome.module.savingmode.present.impl.QueryBLESavingPresentImpl;
import braneto.com.sighome.module.savingmode.present.impl.UpLoadBLESavingPresentImpl;
import braneto.com.sighome.module.savingmode.view.NetLockSavingModeView;
import braneto.com.sighome.module.savingmode.view.QueryBLESavingView;
import braneto.com.sighome.module.savingmode.view.UpLoadBLESavingView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SavingModeListener;

public class SavingModeActivity extends BaseActivity implements NetLockSavingModeView,QueryBLESavingView,UpLoadBLESavingView {
    private ActivitySavingModeBinding mDatabiding;
    /**
     * Row order matters: notifyBLESavingREsult maps server intervals onto indexes 0, 1 and 2 of
     * this list.
     */
    private List<SavingModeItem> mModeList = new ArrayList<>(Arrays.asList(SavingModeItem.FunctionItem,SavingModeItem.SaveItem,SavingModeItem.SleepItem));
    private SavingModeAdapter mAdapter;
    private AlertDialog mConfigDialog;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private NetLockSavingModePresent mSavingPresent;
    private UpLoadBLESavingPresent mUpPresent;
    private QueryBLESavingPresent mQueryPresent;

    /**
     * Set on tap and copied into mAdapter.selected only after a successful server answer; reset to
     * the shown row when the dialog is cancelled.
     */
    private int mSeletcPostion;//本地选择索引
    /**
     * Read by upSavingMode after the SDK reports success, so the server receives the time of the
     * tapped row.
     */
    private String mIntervalTime;//本地选择节能模式时间
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabiding = DataBindingUtil.setContentView(this, R.layout.activity_saving_mode);
        mDatabiding.setTitle(getString(R.string.str_savingmode_set));
        setSupportActionBar(mDatabiding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabiding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be non-null, because querySavingMode and sendOpenCmd dereference it without a
        // check.
        mCurrentDevice = (DevicesListResult.DevicesBean)getIntent().getSerializableExtra("extra_gateban");
        mSavingPresent = new NetLockSavingModePresentImpl(this);
        mUpPresent = new UpLoadBLESavingPresentImpl(this);
        mQueryPresent = new QueryBLESavingPresentImpl(this);
        querySavingMode();
        updateListView();
    }
    /**
     * Builds the adapter and click listener only on the first call; later calls just redraw the
     * rows.
     */
    private void updateListView() {
        if (mAdapter==null){
            mAdapter = new SavingModeAdapter(SavingModeActivity.this, mModeList);
            mDatabiding.lvSaving.setAdapter(mAdapter);
            mDatabiding.lvSaving.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping the row already marked as selected does nothing, so no command is
                    // resent for the current mode.
                    if (i!=mAdapter.selected){
                        showConfigDailog(mModeList.get(i));
                        mSeletcPostion = i;
                        mIntervalTime = mModeList.get(i).time;
                    }
                }
            });
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }
    public void showConfigDailog(final SavingModeItem item){
        // The dialog object is built once and reused; both button listeners are attached on every
        // call, so confirm sends the time of the item passed this time.
        if (mConfigDialog==null)
        mConfigDialog = new AlertDialog(this).builder();
        mConfigDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the pending index back to the confirmed row; mIntervalTime keeps
                // the value set by the tap.
                mSeletcPostion = mAdapter.selected;
            }
        }).setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    sendOpenCmd(item.time);
            }
        });
        mConfigDialog.setTitle(item.mode);
        mConfigDialog.setAlarmMsg(item.modeSuggest);
        mConfigDialog.show();
    }

    //查询当前节能模式设置
    private void querySavingMode(){
        // The loading indicator is closed by notifyBLESavingREsult or showErrorMsg.
        showLoadingMessage("",true);
        QuerySavingModeRequest request = new QuerySavingModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mQueryPresent.queryBLESavingAction(request);
    }

    private void sendOpenCmd(String timeInterval) {
        // Without a key for this device the method returns without showing loading or sending
        // anything.
        if (!hasBleKey(mCurrentDevice.getDeviceid()))return;
        // Net locks are configured through the server alone, and the answer arrives in
        // notifyNetLockSavingMode.
        if (mCurrentDevice.isNetLock()) {
            showLoadingMessage("",true);
            NetLockSavingModeRequest request = new NetLockSavingModeRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setTime_interval(timeInterval);
            mSavingPresent.netLockSavingModeAction(request);
        } else {
            showLoadingMessage("",true);
            // Long.valueOf needs the time as a decimal string; otherwise it throws
            // NumberFormatException before the SDK is called.
            SIGLockApi.getInstance().setSavingModeAction(mCurrentDevice, Long.valueOf(timeInterval), new SavingModeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    if (resp.errCode == 0) {//节能模式设置成功
                        // Loading stays visible here because the server upload still follows;
                        // notifyUpLoadBLESaving or showErrorMsg closes it.
                        upSavingMode();
                    }else if (resp.errCode==255){
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_device_not_support));
                    } else {
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_saving_set_failed));
                    }
                }
            });
        }
    }
    //根据本地选择的节能模式时间上报服务器
    private void upSavingMode() {
        // Uses mIntervalTime rather than the argument given to sendOpenCmd; both hold the tapped
        // row's time when the flow starts from the dialog.
        UpBLESavingModeRequest request = new UpBLESavingModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setTime_interval(mIntervalTime);
        mUpPresent.upLoadBLESavingAction(request);
    }
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }
    //网关节能设置
    @Override
    public void notifyNetLockSavingMode(SimpleResult res) {
        dismissLoadingDialog();
        if (res.getErrcode().equals("0")){
            SimplePrompt.getIntance().showSuccessMessage(SavingModeActivity.this, "节能模式设置成功");
            mAdapter.selected = mSeletcPostion;
            mAdapter.notifyDataSetChanged();
        }else{
            // On "209" a sent message is shown and the activity closes once that prompt is
            // dismissed, without moving the selection.
            if (res.getErrcode().equals("209")){
                SimplePrompt.getIntance().showSuccessMessage(SavingModeActivity.this, getString(R.string.msg_sended));
                //添加提示框消失监听器，关闭当前页面
                SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SavingModeActivity.this.finish();
                    }
                });
            }else {
                HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg()!=null?res.getErrmsg():getString(R.string.str_normal_error), true,SavingModeActivity.this);
            }
        }
    }
    //查询当前节能模式
    @Override
    public void notifyBLESavingREsult(QueryBLESavingResult res) {
        dismissLoadingDialog();
        if (res.getErrcode().equals("0")){
            // Intervals map to row indexes: "150" to 0, "500" to 1, "1000" to 2. Any other value
            // leaves selected as it was, which is -1 on the first load.
            if (res.getTime_interval().equals("150")){
               mAdapter.selected = 0;
            }else if (res.getTime_interval().equals("500")){
                mAdapter.selected = 1;
            }else if (res.getTime_interval().equals("1000")){
                mAdapter.selected = 2;
            }
            // Syncs the pending index so a later cancel restores the row just read from the
            // server.
            mSeletcPostion = mAdapter.selected;
            mAdapter.notifyDataSetChanged();
        }else{
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg()!=null?res.getErrmsg():getString(R.string.str_normal_error), true,SavingModeActivity.this);
        }
    }

    @Override
    public void notifyUpLoadBLESaving(SimpleResult res) {
        dismissLoadingDialog();
        if (res.getErrcode().equals("0")){
            SimplePrompt.getIntance().showSuccessMessage(SavingModeActivity.this, "节能模式设置成功");
            // The BLE path commits the tapped row only here, after both the lock and the server
            // have accepted it.
            mAdapter.selected = mSeletcPostion;
            mAdapter.notifyDataSetChanged();
        }else{
            HttpErrorHandler.handlerError(res.getErrcode(), res.getErrmsg()!=null?res.getErrmsg():getString(R.string.str_normal_error), true,SavingModeActivity.this);
        }
    }

    private void cancelAction() {

    }
    /**
     * Every message posted to this handler is treated as a timeout: an error toast, the loading
     * indicator closed, then cancelAction.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showErrorMsg(getString(R.string.str_saving_timeout));
            dismissLoadingDialog();
            cancelAction();
        }
    };
}
