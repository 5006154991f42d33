/*
 * Shows the code keys shared for one device and lets the user add or delete them. The list is
 * fetched from the server on every resume, and the presenters report back through the notify
 * callbacks. Add buttons open one of two share screens depending on device type. Deleting takes
 * one of two paths: net locks and code gatebans need a single server request; other devices first
 * clear the password on the lock through SIGLockApi, with a 30 second timeout and a broadcast as a
 * second completion signal, and then tell the server. mDeletePosition and mDeleteCodeid carry the
 * pending delete between those steps.
 */
package braneto.com.sighome.module.codekeyshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityCodekeyListBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.adapter.CodeKeyAdapter;
import braneto.com.sighome.module.codekeyshare.present.CodeKeyListPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.CodeKeyListPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.CodeKeyListView;
import braneto.com.sighome.module.codekeyshare.view.DeleteCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.DeleteNetLockCodeKeyView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;

/**
 * Acts as the view for three presenters, which call back into notifyCodeKeyList,
 * notifyDeleteCodeKey, notifyDeleteNetLockCodeKey and showErrorMsg.
 */
public class CodeKeyShareListActivity extends BaseActivity implements CodeKeyListView, DeleteCodeKeyView, DeleteNetLockCodeKeyView {
    /**
     * Created and registered lazily on the first lock-side delete, then unregistered after its
     * first matching broadcast or in onDestroy.
     */
    private BroadcastReceiver mDeleteCodeKeyReceiver;
    /**
     * The same list instance is handed to CodeKeyAdapter and is only changed in place with clear,
     * addAll and remove, never reassigned, so showListData's notifyDataSetChanged sees the
     * changes.
     */
    private List<NumCodeResult.CodeListBean> mCodeList = new ArrayList<>();
    /**
     * -1 means no delete is pending; deleteExitKey sets it and a successful server reply resets
     * it, while error paths leave it as it was.
     */
    private int mDeletePosition = -1;
    /**
     * Code id of the key being removed on the lock path, read later by deleteCodeKey once the lock
     * confirms.
     */
    private String mDeleteCodeid;

    private ActivityCodekeyListBinding mDatabinding;
    /**
     * Deserialized from the "extra_gateban" extra and dereferenced everywhere without a null
     * check, so the starting intent must supply it.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private CodeKeyAdapter mAdapter;


    private CodeKeyListPresent mListPresent;
    private DeleteCodeKeyPresent mDeletePresent;
    private DeleteNetLockCodeKeyPresent mNetDeletePresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_codekey_list);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        mDatabinding.setTitle(getResources().getString(R.string.str_codekey));

        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDatabinding.btnAdd.pressed();
        mDatabinding.btnAddBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCodekey();
            }
        });

        mDatabinding.tvClickAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCodekey();
            }
        });
        mDatabinding.btnAdd.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                mDatabinding.btnAdd.isLoading = false;
                // Counts the last loaded list: with 15 keys a share screen opens, with 16 the
                // limit toast is shown instead.
                if (mCodeList.size() < 16){
                    shareCodekey();
                } else {
                    showToast("最多只能分享16把钥匙！");
                }
            }
        });

        mListPresent = new CodeKeyListPresentImpl(this);
        mDeletePresent = new DeleteCodeKeyPresentImpl(this);
        mNetDeletePresent =  new DeleteNetLockCodeKeyPresentImpl(this);

        // The spinner stays up until notifyCodeKeyList or showErrorMsg dismisses it; the request
        // itself is sent from onResume, which follows onCreate.
        showLoadingMessage("",true);

        // Only these device types get a row click that opens the edit screen; for other devices
        // rows do nothing when tapped.
        if (mCurrentDevice.isNetLock() || mCurrentDevice.isCodeGateban()){
            mDatabinding.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_gateban",mCurrentDevice);
                    // The cast requires CodeListBean to be Serializable at runtime, otherwise it
                    // throws ClassCastException.
                    intent.putExtra("extra_gateban_key", (Serializable) mCodeList.get(position));
                    intent.setClass(CodeKeyShareListActivity.this, ModifyTemporaryCodeActivity.class);
                    CodeKeyShareListActivity.this.startActivity(intent);
                }
            });
        }
        // Empty view is shown until the first non-empty result arrives.
        mDatabinding.tvNoTiming.setVisibility(View.VISIBLE);
        mDatabinding.layoutAccreditList.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume makes keys added or edited in the child screens appear on
        // return.
        requestListData();
    }

    private void requestListData() {
        NumCodeRequest request = new NumCodeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mListPresent.codeKeyListAction(request);
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
    }

    private void shareCodekey(){
        // A plain gateban (isGateban true, isCodeGateban false) goes to CodeKeyShareActivity;
        // every other device, including code gatebans, goes to ShareTemporaryKeyActivity.
        if (!mCurrentDevice.isGateban() || mCurrentDevice.isCodeGateban()){
            Intent intent = new Intent();
            intent.putExtra("extra_gateban",mCurrentDevice);
            intent.setClass(CodeKeyShareListActivity.this, ShareTemporaryKeyActivity.class);
            CodeKeyShareListActivity.this.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_gateban",mCurrentDevice);
            intent.setClass(CodeKeyShareListActivity.this, CodeKeyShareActivity.class);
            CodeKeyShareListActivity.this.startActivity(intent);
        }
    }

    @Override
    public void notifyCodeKeyList(NumCodeResult result) {
        dismissLoadingDialog();
        // Errcode "0" means success; getErrcode must be non-null or equals throws.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!= null ? result.getErrmsg() : getString(R.string.str_normal_error),true,this);
            return;
        }

        // A non-empty list replaces mCodeList; a null or empty one clears it and shows the empty view.
        if (result.getCode_list() != null  && result.getCode_list().size() > 0){
            mCodeList.clear();
            mCodeList.addAll(result.getCode_list());
            showListData();
        } else {
            mCodeList.clear();
            showNodata();
        }
    }

    private void showListData(){
        mDatabinding.tvNoTiming.setVisibility(View.GONE);
        mDatabinding.layoutAccreditList.setVisibility(View.VISIBLE);
        // The adapter is built on the first non-empty result, and later results only trigger a
        // refresh.
        if (mAdapter == null){
            mAdapter = new CodeKeyAdapter(this,mCodeList,mCurrentDevice);
            mDatabinding.timeList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showNodata(){
        mDatabinding.tvNoTiming.setVisibility(View.VISIBLE);
        mDatabinding.layoutAccreditList.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are released, pending timeout messages removed so no timeout toast fires
        // after destruction, and a still-registered receiver is unregistered.
        mListPresent.release();
        mListPresent = null;
        mDeletePresent.release();
        mDeletePresent = null;
        mNetDeletePresent.release();
        mNetDeletePresent = null;
        mOutTimeHandler.removeMessages(0);
       if (mDeleteCodeKeyReceiver != null){
           unregisterReceiver(mDeleteCodeKeyReceiver);
           mDeleteCodeKeyReceiver = null;
       }
    }

    /**
     * Entry point for deleting by list position; position must be a valid index into mCodeList.
     */
    public void deleteExitKey(int position){
        showLoadingMessage("正在删除设备数据...", false);
        mDeletePosition = position;

        if (mCurrentDevice.isNetLock() || mCurrentDevice.isCodeGateban()) {
            DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setCode_id(mCodeList.get(position).getCode_id());
            mNetDeletePresent.deleteNetLockCodeKeyAction(request);
        } else {
            // Reuses an already registered receiver so a repeated delete does not register it
            // twice.
            if (mDeleteCodeKeyReceiver == null) {
                mDeleteCodeKeyReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Like the SDK callback below, this cancels the timeout and moves on to
                        // the server step on success.
                        if (intent.getAction().equals("sighoe_gateban_set_codekey_action")) {
                            mOutTimeHandler.removeMessages(0);
                            if (intent.getBooleanExtra("extra_set_codekey_status", false))
                                deleteCodeKey();
                            else {
                                showToast(getString(R.string.str_delete_codekey_failed));
                                dismissLoadingDialog();
                            }

                            // one-shot receiver: unregister after the first matching broadcast
                            unregisterReceiver(mDeleteCodeKeyReceiver);
                            mDeleteCodeKeyReceiver = null;
                        }
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("sighoe_gateban_set_codekey_action");
                // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the
                // receiver.
                ContextCompat.registerReceiver(this, mDeleteCodeKeyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            mDeleteCodeid = mCodeList.get(position).getCode_id();
            StringUtils.int2byte(Integer.valueOf(mDeleteCodeid));
            // 30000 ms gives the lock 30 seconds; what 0 matches removeMessages(0) in both
            // completion paths and onDestroy.
            mOutTimeHandler.sendEmptyMessageDelayed(0, 30000);
            // Integer.valueOf throws NumberFormatException if the code id is not a decimal
            // integer; the remaining arguments are passed as they stand.
            SIGLockApi.getInstance().setLockPasswordWithDeviceId(mCurrentDevice, Integer.valueOf(mDeleteCodeid), "", 2, new SetLockPasswordListener() {
                @Override
                public void result(SIGLockResp sigLockResp) {
                    mOutTimeHandler.removeMessages(0);
                    // errCode 0 is treated as a successful removal on the lock.
                    if (sigLockResp.errCode == 0){
                        deleteCodeKey();
                    } else {
                        showToast(getString(R.string.str_delete_codekey_failed));
                        dismissLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * Second step of a lock-side delete; it sends mDeleteCodeid rather than reading the list, so
     * it does not depend on the current list position.
     */
    private void deleteCodeKey(){
        showLoadingMessage("正在同步云端数据...", false);
        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCode_id(mDeleteCodeid);
        mDeletePresent.deleteCodeKeyAction(request);
    }

    @Override
    public void notifyDeleteCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!= null ? result.getErrmsg() : getString(R.string.str_normal_error),true,this);
            return;
        }

        // Removes by index only when a delete is pending: with 3 keys and position 1, two remain
        // and showListData runs; removing the last key shows the empty view.
        if (mDeletePosition >= 0) {
            mCodeList.remove(mDeletePosition);
            if (mCodeList.size() > 0) {
                showListData();
            } else
                showNodata();

            mDeletePosition = -1;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity; any message
     * that reaches it means neither the SDK nor the broadcast answered in time.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_delete_codekey_outtime));
            cancelAction();
        }
    };

    private void cancelAction(){

    }

    @Override
    public void notifyDeleteNetLockCodeKey(SimpleResult result) {
        // Dismisses first so every branch below ends with the dialog hidden unless it is reshown.
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // "209": request already sent; reload the list
            if (result.getErrcode().equals("209")){
                showToast(getString(R.string.msg_sended));
                // The spinner is reshown because it was just dismissed, and the list is reloaded
                // from the server instead of removing the row locally.
                showLoadingMessage("",true);
                requestListData();
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
            return;
        }

        // Same local removal as notifyDeleteCodeKey, used here for net locks and code gatebans
        // whose delete needed only the server request.
        if (mDeletePosition >= 0){
            mCodeList.remove(mDeletePosition);
            if (mCodeList.size()> 0){
                showListData();
            } else
                showNodata();

            mDeletePosition = -1;
        }
    }
}
