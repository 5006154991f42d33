/*
 * Controls one gate device passed in through the "extra_gateban" intent extra. It sends remote
 * open commands for two doors and pages through the device's open records. For devices whose
 * authority is "0" it also offers unbind, rename and warning-record menu actions. Each action goes
 * to a presenter created with this activity as its view, and that presenter reports back through
 * the callback methods below, which dismiss the loading dialog, send any errcode other than "0" to
 * HttpErrorHandler and update the screen. Open records build up in mDatas, which sets the offset
 * of the next record request and also feeds the adapter.
 */
package braneto.com.sighome.module.gateban.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityManagerSluiceBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.GetOpenRecordsPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GetOpenRecordsPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.GetOpenRecordsView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatebankey.adapter.OpenRecordAdapter;
import braneto.com.sighome.module.gatebankey.share.GateBanWarnListActivity;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.present.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.widget.AlertDialog;

/**
 * 闸门控制界面
 */

public class SluiceActivity extends BaseActivity implements RemoteLockView, GetOpenRecordsView, GatebanView,
        UnBindView{

    /**
     * Records from every page loaded since the last refresh. Its size is sent as the offset of the
     * next request, so it only grows by appending results or is cleared as a whole on refresh.
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mDatas = new ArrayList<>();
    private ActivityManagerSluiceBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;

    private OpenRecordAdapter mAdapter;
    private GetOpenRecordsPresenter mPresenter;
    private RemoteLockPresenter mRemotePresenter;
    private UnBindPresenter unBindPresenter;
    private GatebanPresenter mRenamePresenter;
    /**
     * Counts record requests since the last refresh. It is 1 after the first request, so the "no
     * more records" toast only appears for later load-more requests that come back empty.
     */
    private int requestnum = 0;//查询历史记录

    private AlertDialog unBindDialog;	//解绑的弹出框
    private AlertDialog modifyNameDialog;//修改名称
    /**
     * Holds the name entered in the rename dialog until notifySetDevice runs, which copies it into
     * mCurrentDevice only when the server reports success.
     */
    private String modifyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_manager_sluice);
        // The intent must carry a DevicesBean under this key. Without it mCurrentDevice is null
        // and the next line throws.
        mCurrentDevice = (DevicesListResult.DevicesBean)getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(mCurrentDevice.getName());

        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every presenter gets this activity as its view, so results come back through the
        // callback methods of the four implemented interfaces.
        unBindPresenter = new UnBindPresenterImpl(this);
        mRenamePresenter = new GatebanPresenterImpl(this);
        mPresenter = new GetOpenRecordsPresenterImpl(this);
        mRemotePresenter = new RemoteLockPresenterImpl(this);

        mDatabinding.tvInDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Door id "1" is sent for the in-door button and "2" for the out-door button. The
                // loading dialog shown here is dismissed in notifyRemoteLock.
                SluiceActivity.this.showLoadingMessage("",true);
                SluiceActivity.this.sendRemoteCmd("1");
            }
        });

        mDatabinding.tvOutDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SluiceActivity.this.showLoadingMessage("",true);
                SluiceActivity.this.sendRemoteCmd("2");
            }
        });
        // The first request runs with requestnum 0 and an empty list, so it asks from offset 0.
        requestOpenRecord();
        mDatabinding.swipeRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh resets the counter and empties the list first. updateOpenRecordListview
                // then shows the empty image until new records arrive, and the new request starts
                // again at offset 0.
                requestnum = 0;
                mDatas.clear();
                if (mAdapter != null) {
                    mAdapter.update(mDatas);
                }
                updateOpenRecordListview();
                requestOpenRecord();
            }

            @Override
            public void loadMore() {
                // Load-more keeps the list and the counter, so the request asks from the current
                // mDatas.size(), after the records already shown.
                requestOpenRecord();
            }
        });
    }

    private void requestOpenRecord(){
        // Both gestures stay off until getOpenRecordsSuccess or getOpenRecordsFailed turns them
        // back on. Because of this, no second request can read the same mDatas.size() before the
        // previous page has been appended.
        mDatabinding.swipeRefreshLayout.setCanLoadMore(false);
        mDatabinding.swipeRefreshLayout.setCanRefresh(false);

        requestnum++;
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();

        GateOpenRecordsRequest.TimeLimitBean timeLimitBean = new GateOpenRecordsRequest.TimeLimitBean();
        GateOpenRecordsRequest.NumberLimit numberLimit = new GateOpenRecordsRequest.NumberLimit();
        // The time window runs from 0 to the current time in whole seconds. For example,
        // 1,700,000,000,123 ms divided by 1000 gives "1700000000".
        timeLimitBean.setBegin_time("0");

        // min is the number of records already held (10 after two full pages of five), and max is
        // always 5.
        numberLimit.setMin(mDatas.size());
        numberLimit.setMax(5);
        request.setNumber_limit(numberLimit);

        long time = System.currentTimeMillis();
        time = time/1000;

        timeLimitBean.setEnd_time(String.valueOf(time));
        request.setTime_limit(timeLimitBean);

        request.setDeviceid(mCurrentDevice.getDeviceid());
        mPresenter.getOpenRecordsAction(request);
    }

    @Override
    public void getOpenRecordsFailed(String error) {
        dismissLoadingDialog();
        showToast(error);

        // Both animations are finished because either gesture may have started the request.
        // Re-enabling both lets the user retry after a failure.
        mDatabinding.swipeRefreshLayout.finishLoadMore();
        mDatabinding.swipeRefreshLayout.finishRefresh();

        mDatabinding.swipeRefreshLayout.setCanLoadMore(true);
        mDatabinding.swipeRefreshLayout.setCanRefresh(true);
    }

    @Override
    public void getOpenRecordsSuccess(GateOpenRecordsResult result) {
        dismissLoadingDialog();

        mDatabinding.swipeRefreshLayout.finishLoadMore();
        mDatabinding.swipeRefreshLayout.finishRefresh();

        mDatabinding.swipeRefreshLayout.setCanLoadMore(true);
        mDatabinding.swipeRefreshLayout.setCanRefresh(true);
        // Only errcode "0" counts as success. Any other code goes to HttpErrorHandler with an
        // empty string when errmsg is null, and the list stays unchanged.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() !=null ? result.getErrmsg() :"" ,true,this);
            return;
        }

        if (result.getOpen_records() != null && result.getOpen_records().size() > 0){
            mDatas.addAll(result.getOpen_records());

            updateOpenRecordListview();

        }else {
            // An empty first response shows no toast. Any later empty response means paging has
            // reached the end.
            if (requestnum > 1){
                showToast("没有更多的开门记录");
            }
        }

    }

    /**
     * Shows the list when mDatas has records and the empty image otherwise. The adapter is created
     * lazily on the first non-empty data and after that only receives update calls with the same
     * list.
     */
    private void updateOpenRecordListview(){
        if (mDatas == null || mDatas.size() == 0){
            mDatabinding.deviceList.setVisibility(View.GONE);
            mDatabinding.ivNoInfo.setVisibility(View.VISIBLE);
        }else {
            mDatabinding.deviceList.setVisibility(View.VISIBLE);
            mDatabinding.ivNoInfo.setVisibility(View.GONE);
            if (mAdapter == null) {
                // The adapter is given mDatas itself, with null as the third argument.
                mAdapter = new OpenRecordAdapter(this, mDatas, null);

                mDatabinding.deviceList.setAdapter(mAdapter);

            }else {
                mAdapter.update(mDatas);
            }
        }
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifyRemoteLock(SimpleResult result) {
        dismissLoadingDialog();
        // When errmsg is null, the generic error string is passed to HttpErrorHandler instead.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error) ,true,this);
        }else {
            SimplePrompt.getIntance().showSuccessMessage(this, "开门成功");
        }
    }

    private void sendRemoteCmd(String doorId){
        RemoteLockRequest request = new RemoteLockRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setDoorid(doorId);
        // Only deviceid and doorid vary between the two buttons. is_open is always sent as an
        // empty string.
        request.setIs_open("");
        mRemotePresenter.remoteLockAction(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (mCurrentDevice.getAuthority().equals("0")){
            getMenuInflater().inflate(R.menu.menu_sluice, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()){
            case R.id.action_unbind:
                showUnbindDialog();
                break;
            case R.id.action_change_name:
                showModifyNameDialog();
                break;
            case R.id.action_warnning_record:
                // The warning list receives the same device under the same extra key this activity
                // reads.
                Intent intent = new Intent();
                intent.putExtra("extra_gateban",mCurrentDevice);
                intent.setClass(this, GateBanWarnListActivity.class);
                startActivity(intent);
                break;
        }

        // Falls through to the superclass for any item not handled here and returns its result.
        return super.onOptionsItemSelected(item);
    }

    public void showUnbindDialog(){
        // The dialog is built once and reused. Its button listeners refer to the field, which is
        // already assigned by the time a click happens.
        if (unBindDialog == null){
            unBindDialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                            // The unbind request is sent only after the user confirms. The cancel
                            // button just closes the dialog.
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }

    private void unBindRequest(){
        showLoadingMessage("",true);
        UnBindRequest unBindRequest = new UnBindRequest();
        unBindRequest.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(unBindRequest);
    }

    private void showModifyNameDialog(){
        if (modifyNameDialog == null){
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name)).setEdit_hint(getString(R.string.str_in_username));
            // Input in the name field is capped at 16 characters.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name and a name rejected by StringUtils.isLengthName each show
                    // their own error toast and show the dialog again. Only a name that passes
                    // both checks is sent, after which the dialog closes.
                    modifyName = modifyNameDialog.getEdit_name();
                    if (TextUtils.isEmpty(modifyName)){
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    }else {
                        if (!StringUtils.isLengthName(modifyName)){
                            showErrorMsg(getResources().getString(R.string.str_name_length));
                            modifyNameDialog.show();
                        }else {
                            requestModifyName();
                            modifyNameDialog.dismiss();
                        }
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        // Runs on every display, so a reused dialog is refilled with the current device name
        // rather than keeping earlier input.
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();
    }

    private void requestModifyName(){
        showLoadingMessage(getString(R.string.str_modifying),true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        // The device's current logotype and info are sent unchanged along with the new name.
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mRenamePresenter.setDeviceInfoAction(request);
    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error) ,true,this);
            return;
        }

        // The name is updated only after success. On an error the local device and the title keep
        // the old name.
        mCurrentDevice.setName(modifyName);
        mDatabinding.setTitle(mCurrentDevice.getName());
    }

    /**
     * These three callbacks come from the implemented view interfaces and do nothing on this
     * screen.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    @Override
    public void UnBindFailed(String error) {
        dismissLoadingDialog();
        // Shows a fixed failure string and ignores the error text it receives.
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg() : "" ,true,this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        // The activity finishes only after the success prompt is dismissed, so the user sees the
        // message before the screen closes.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }
}
