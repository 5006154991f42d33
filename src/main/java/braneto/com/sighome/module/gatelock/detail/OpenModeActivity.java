/*
 * Lets the user pick a door-opening mode for the lock passed in the intent, and saves that choice.
 * onCreate picks a two-row option list by lock type, registers a broadcast receiver and asks the
 * status presenter for the lock's current mode. notifyLockStatus stores that mode and builds the
 * list through initData. Tapping a different row sends the mode to the server at once for network
 * locks; Bluetooth locks first get the mode written through SIGLockApi, and the server save runs
 * only if that write succeeds. The server reply lands in setOpenModeAction, which closes the
 * screen after a success prompt.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import braneto.com.sighome.databinding.ActivityOpenModeBinding;
import braneto.com.sighome.entity.OpenModeItem;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.SetOpenModeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.gatelock.adapter.OpenModeAdapter;
import braneto.com.sighome.module.gatelock.present.GateLockStatusPresenter;
import braneto.com.sighome.module.gatelock.present.SetOpenmodePresenter;
import braneto.com.sighome.module.gatelock.present.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.SetOpenmodePresenterImpl;
import braneto.com.sighome.module.gatelock.view.GateLockStatusView;
import braneto.com.sighome.module.gatelock.view.SetOpenModeView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenModeListener;

/**
 * 门锁开门模式设置界面
 */
public class OpenModeActivity extends BaseActivity implements SetOpenModeView,GateLockStatusView{

    /**
     * Mode string read from the lock or picked by tap; the receiver and the Bluetooth path both
     * save this value to the server.
     */
    private String mode;

    private String chooseMode = "";

    private List<OpenModeItem> mModeList;

    private OpenModeAdapter mAdapter;

    /**
     * Mode reported by the lock status call; it is read only when the adapter is first built, to
     * choose the highlighted row.
     */
    private String curMode;

    //当前连接设备
    private DevicesListResult.DevicesBean mCurrentDevice;

    private ActivityOpenModeBinding binding;

    private SetOpenmodePresenter openmodePresenter;
    private GateLockStatusPresenter statusPresenter;

    /**
     * Row of the current choice, set when the list is built and again on each tap of a new row.
     */
    private int mSeletcPostion;

    /**
     * Handles the open-mode action broadcast. A missing status extra defaults to 0, so it counts
     * as success and triggers the server save of mode.
     */
    private BroadcastReceiver mOpenModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("extra_set_codekey_status", 0);
            // Clears any pending timeout message (what = 0) before the result is handled, so the
            // timeout toast cannot follow a real answer.
            mOutTimeHandler.removeMessages(0);

            if (errCode != 0) {//失败
                dismissLoadingDialog();
                // Code 75 gets the same reset-lock dialog as in the SDK callback in
                // startLockOpenMode.
                if(errCode == 75) {
                    AppManager.getAppManager().showResetLockDailog();
                }else{
                    showToast(getString(R.string.str_openmode_failed));
                }
            } else { //设置成功
                dismissLoadingDialog();
                //保存模式到服务端
                setOpenMode(mode);
            }
        }
    };

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyLockStatus(GateLockStatusResult result) {
        dismissLoadingDialog();
        // Errcode is compared as a string; anything but "0" goes to HttpErrorHandler, with a null
        // errmsg passed as an empty string.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), null == result.getErrmsg() ? "" : result.getErrmsg(), false, this);
        } else {
            // Both fields take the lock's mode type: curMode drives the first highlight and mode
            // is the value a later save would send.
            mode = curMode=result.getLock_status().getMode_type();
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_mode);
        // The device extra is dereferenced below without a null check, so whoever starts this
        // screen must supply it.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.setTitle("开门模式设置");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openmodePresenter = new SetOpenmodePresenterImpl(this);
        statusPresenter = new GateLockStatusPresenterImpl(this);
        //根据蓝牙锁型号，显示对应的开门模式选项
        if(mCurrentDevice.isFingerLock()){
            // Finger locks get the GroupItem/SingleItem pair and all other locks the X5 pair;
            // either way row 0 is the group item and row 1 the single item.
            mModeList = new ArrayList<>(Arrays.asList(OpenModeItem.GroupItem,
                    OpenModeItem.SingleItem));
        }else{
            mModeList = new ArrayList<>(Arrays.asList(OpenModeItem.X5GroupItem,
                    OpenModeItem.X5SingleItem));
        }

        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighome_gatelock_set_personol_openmode_action");
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(mOpenModeReceiver, filter);

        showLoadingMessage("",true);
        getLockDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mOpenModeReceiver);
    }

    private void initData(){
        // The adapter and click listener are built only once; later status results only refresh
        // the list.
        if(mAdapter == null) {
            mAdapter = new OpenModeAdapter(this, mModeList);
            binding.listOpenStyle.setAdapter(mAdapter);
            if(curMode != null) {
                // Mode "1" highlights row 1 and "2" highlights row 0. A null mode also gives row
                // 0, and any other string keeps the adapter's own default. For example, a lock
                // reporting "1" opens with the single-item row marked.
                if (curMode.equals("1")) {//根据当前门锁状态绑定适配器
                    mAdapter.selected = 1;
                } else if (curMode.equals("2")) {
                    mAdapter.selected = 0;
                }
            }else{
                mAdapter.selected = 0;
            }
            mSeletcPostion = mAdapter.selected;
            mAdapter.notifyDataSetChanged();
            binding.listOpenStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the row already marked does nothing, so no write or request is sent.
                    if (position == mAdapter.selected)
                        return;
                       mSeletcPostion = position;
                    // The item's num becomes the mode type. The Bluetooth path parses it with
                    // Integer.valueOf, so it must be numeric.
                    mode = mModeList.get(position).num;
                    // Network locks skip the Bluetooth write and go straight to the server.
                    if (mCurrentDevice.isNetLock()) {
                        setOpenMode(mode);
                    } else {//蓝牙锁
                        startLockOpenMode(mode);
                    }
                }
            });
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }




    /**
     * 下设门锁开门模式
     */
    private void startLockOpenMode(final String mode) {
        showLoadingMessage("",false);
        // Integer.valueOf throws NumberFormatException if mode is not a number. The listener
        // reports the lock's answer in errCode, where 0 means success.
        SIGLockApi.getInstance().setOpenMode(mCurrentDevice, Integer.valueOf(mode), new OpenModeListener() {
            @Override
            public void result(SIGLockResp siglockResp) {
                int errorCode = siglockResp.errCode;
                if(errorCode != 0) {//失败
                    dismissLoadingDialog();
                    if (errorCode == 75) {
                        //门锁如果已经锁死，就因该显示重置门锁的提示
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        showToast(siglockResp.errStr);
                    }
                }else {
                    dismissLoadingDialog();
                    // The server save runs only after the lock accepts the mode, so the stored
                    // mode stays in step with the lock.
                    setOpenMode(mode);
                }


            }
        });
    }

    /**
     * 保存开门模式到服务端
     */
    private void setOpenMode(String modeType) {
        showLoadingMessage("",true);
        SetOpenModeRequest request = new SetOpenModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setMode_type(modeType);
        //新蓝牙门锁设置上传服务器要做特殊处理
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        openmodePresenter.setOpenModeAction(request);
    }

    @Override
    public void setOpenModeAction(SimpleResult simpleResult) {
        dismissLoadingDialog();
        if (!simpleResult.getErrcode().equals("0")) {
            // Code 209 shows the msg_sended toast instead of the generic error handling.
            if(simpleResult.getErrcode().equals("209")){
                showToast(getString(R.string.msg_sended));
            }else {
                // A null errmsg is replaced by the generic error string before it is handed to the
                // handler.
                HttpErrorHandler.handlerError(simpleResult.getErrcode(), null == simpleResult.getErrmsg() ? getString(R.string.str_normal_error) : simpleResult.getErrmsg(), true, this);
            }
        } else {
            //设置模式成功
            SimplePrompt.getIntance().showSuccessMessage(this,"设置成功");
            // finish is deferred until the success prompt is dismissed, so the user sees the
            // confirmation first.
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                  finish();
                }
            });

        }
    }

    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    /**
     * Timeout path for a mode write: it hides the loading dialog and shows the timeout toast.
     * Built with the no-argument Handler constructor, it runs on the looper of the thread that
     * creates the activity.
     */
    private Handler mOutTimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_openmode_outime));
            cancelAction();
        }
    };

    private void cancelAction() {
    }

    /**
     * Requests lock status by device id; a successful reply arrives in notifyLockStatus, which
     * then fills the list.
     */
    private void getLockDetail() {
        showLoadingMessage("",true);
        GateLockStatusRequest request = new GateLockStatusRequest(mCurrentDevice.getDeviceid());
        statusPresenter.getLockStatusAction(request);
    }

}
