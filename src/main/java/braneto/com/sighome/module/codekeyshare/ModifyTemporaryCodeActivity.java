/*
 * Edits the validity window and name of an existing temporary code key, then sends the change
 * either to the server or to the lock over the SIG lock SDK, depending on the device type.
 * onCreate reads the device and key bean from the intent, and initData copies the key's values
 * into static fields. checkButton then shows a single-use or time-limit fragment, chosen from
 * those fields. modifyCodeKeyRequest compares the requested window with the stored one and picks a
 * path. Presenter callbacks and SDK listeners end the flow with a success dialog, which finishes
 * the activity when dismissed, or with an error toast.
 */
package braneto.com.sighome.module.codekeyshare;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.fragment.ModifyOnceKeyFragment;
import braneto.com.sighome.module.codekeyshare.fragment.ModifyTimeLimitFragment;
import braneto.com.sighome.module.codekeyshare.present.ModifyNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.ModifyNumCodePresent;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyNumCodePresentImpl;
import braneto.com.sighome.module.codekeyshare.view.ModifyNetLockCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.ModifyNumCodeView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

public class ModifyTemporaryCodeActivity extends BaseActivity implements ModifyNetLockCodeKeyView , ModifyNumCodeView {

    private ActivityTemporaryKeyBinding binding;
    private FragmentManager fm;
    private ModifyTimeLimitFragment timeLimitFragment;
    private ModifyOnceKeyFragment onceKeyFragment;
    /**
     * Device the key belongs to; its type flags and product id decide which modify path
     * modifyCodeKeyRequest takes.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Key being edited, from the "extra_gateban_key" intent extra; initData and
     * updateModifyCodeSuccess dereference it, so the extra must be present.
     */
    private NumCodeResult.CodeListBean mCodeBean;
    /**
     * Presenter for the server-side modify request; it reports back through
     * notifyModifyNetLockCodeKey or showErrorMsg.
     */
    private ModifyNetLockCodeKeyPresent mPresent;
    /**
     * Presenter that records the new window after a lock-side change; it is released in onDestroy.
     */
    private ModifyNumCodePresent mNumCodePresent = null;
    /**
     * When true, the server path is forced even if the device flags would pick a Bluetooth path.
     */
    private boolean isWSLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_temporary_key);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isWSLock = getIntent().getBooleanExtra("isWSLock", false);
        mCodeBean = (NumCodeResult.CodeListBean) getIntent().getSerializableExtra("extra_gateban_key");
        binding.setTitle(getResources().getString(R.string.str_modify_codekey));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresent = new ModifyNetLockCodeKeyPresentImpl(this);
        mNumCodePresent = new ModifyNumCodePresentImpl(this);
        binding.buttonCheck.setVisibility(View.GONE);

        // initData must run before checkButton, because checkButton reads the static isSingle that
        // initData assigns.
        initData();
        checkButton();
   }

   /**
    * Timeout for the SDK calls: message 0 is posted with a 30000 ms delay before each lock call
    * and removed in the listener. If it fires first, the loading dialog is closed and a timeout
    * toast is shown.
    */
   private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_show_codekey_outtime));
            cancelAction();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAction();
        // Drops a pending timeout so it cannot show a toast after the activity is gone.
        mOutTimeHandler.removeMessages(0);
        mNumCodePresent.release();
    }

    /**
     * Sends the new window to the server as a ModifyCodeTimeRequest, built from the static name,
     * newStartTime and newEndTime. It must run only after modifyCodeKeyRequest has assigned those
     * fields.
     */
    private void updateModifyCodeSuccess() {
        ModifyCodeTimeRequest modifyCodeTimeRequest = new ModifyCodeTimeRequest();
        modifyCodeTimeRequest.setCode_id(mCodeBean.getCode_id());
        modifyCodeTimeRequest.setDeviceid(mCurrentDevice.getDeviceid());
        modifyCodeTimeRequest.setName(name);

        ModifyCodeTimeRequest.ValidTimeBean validTime = new ModifyCodeTimeRequest.ValidTimeBean();
        validTime.setBegin_time(newStartTime);
        validTime.setEnd_time(newEndTime);
        modifyCodeTimeRequest.setValid_time(validTime);
        mNumCodePresent.modifyNumCodeAction(modifyCodeTimeRequest);
    }

    private void cancelAction() {
    }

    private void  notifyCodeSuccess() {

    }

    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_codekey_success));
        // Registered after the message is shown, so closing the success prompt is what finishes
        // the activity.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Copies the key bean into static fields; getValid_time() must be non-null or this throws
     * during onCreate.
     */
    private void initData() {
        phone = mCodeBean.getPhone();
        name = mCodeBean.getName();
        codeId = mCodeBean.getCode_id();
        isSingle = mCodeBean.getSingle_use();
        startTime = mCodeBean.getValid_time().getBegin_time();
        endTime = mCodeBean.getValid_time().getEnd_time();

    }
    /**
     * Static, so these values are shared at class level rather than per instance; a second
     * instance would overwrite them.
     */
    public static String phone;
    public static String name;
    public static String codeId;
    public static String isSingle;
    public static String startTime;
    public static String endTime;

    /**
     * Decimal-string form of the requested times, kept as strings so they compare with equals
     * against startTime and endTime.
     */
    static public String newEndTime;
    static public String newStartTime;

    /**
     * Entry point for an edit. It stores the new values, then chooses a path: an unchanged window
     * goes straight to a success dialog, WS, net or third-party locks go to the server, and code
     * locks or 4X/new-BLE locks go through the SDK. Any other device gets an "unsupported" toast.
     */
    public void modifyCodeKeyRequest(String name, long starttime, long endtime) {
        showLoadingMessage("正在修改，请稍后...", false);

        newStartTime = starttime + "";
        newEndTime = endtime + "";
        ModifyTemporaryCodeActivity.name = name;
        // Compares as strings: a starttime of 1000 becomes "1000", which matches a stored "1000".
        // Only a name change can remain, and that is sent through updateModifyCodeSuccess without
        // contacting the lock.
        if (startTime.equals(newStartTime) && newEndTime.equals(endTime)) {
            showSuccessDialog();
            updateModifyCodeSuccess();
            return;
        }

        // The server path sends the original phone, code id and single-use flag with the new name
        // and window. The result arrives in notifyModifyNetLockCodeKey, which does not send a
        // ModifyCodeTimeRequest.
        if (isWSLock) {
            ModifyNetLockCodeKeyRequest modifyNetLockCodeKeyRequest = new ModifyNetLockCodeKeyRequest();
            modifyNetLockCodeKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
            ModifyNetLockCodeKeyRequest.ModifyingBean modifyingBean = new ModifyNetLockCodeKeyRequest.ModifyingBean();
            modifyingBean.setCode_id(codeId);
            modifyingBean.setPhone(phone);
            modifyingBean.setSingle_use(isSingle);
            modifyingBean.setName( name);
            ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean validTimeBean = new ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean();
            validTimeBean.setBegin_time(starttime + "");
            validTimeBean.setEnd_time(endtime + "");
            modifyingBean.setValid_time(validTimeBean);
            modifyNetLockCodeKeyRequest.setModifying(modifyingBean);
            mPresent.modifyNetLockCodeKeyAction(modifyNetLockCodeKeyRequest);
        } else {
            if (mCurrentDevice.isNetLock() || DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
                ModifyNetLockCodeKeyRequest modifyNetLockCodeKeyRequest = new ModifyNetLockCodeKeyRequest();
                modifyNetLockCodeKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
                ModifyNetLockCodeKeyRequest.ModifyingBean modifyingBean = new ModifyNetLockCodeKeyRequest.ModifyingBean();
                modifyingBean.setCode_id(codeId);
                modifyingBean.setPhone(phone);
                modifyingBean.setSingle_use(isSingle);
                modifyingBean.setName( name);
                ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean validTimeBean = new ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean();
                validTimeBean.setBegin_time(starttime + "");
                validTimeBean.setEnd_time(endtime + "");
                modifyingBean.setValid_time(validTimeBean);
                modifyNetLockCodeKeyRequest.setModifying(modifyingBean);
                mPresent.modifyNetLockCodeKeyAction(modifyNetLockCodeKeyRequest);
            } else {
                if(mCurrentDevice.isCodeLock()) {
                    // Starts the 30 s timeout before the SDK call; the listener removes it on any
                    // reply.
                    mOutTimeHandler.sendEmptyMessageDelayed(0, 30000);
                    SIGLockApi.getInstance().setTimeCodeKeyAction(mCurrentDevice, "", codeId, 10, starttime, endtime, true, new SetTimeCodeListener() {
                        @Override
                        public void result(SIGLockResp siglockReq) {
                            mOutTimeHandler.removeMessages(0);
                            // errCode 0 means the lock accepted the change, and only then is the
                            // server record updated. Any other code shows the SDK's errStr.
                            if (siglockReq.errCode == 0) {
                                updateModifyCodeSuccess();
                                showSuccessDialog();
                            } else {
                                dismissLoadingDialog();
                                showToast(siglockReq.errStr);
                            }
                        }
                    });

                    return;

                } else if (mCurrentDevice.is4XLock() || DevicesBean.isNewBleModle(mCurrentDevice.getProductid())) {
                    mOutTimeHandler.sendEmptyMessageDelayed(0, 30000);
                    SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice, 2, codeId, starttime, endtime, new X4ModifyKeyTimeListener() {
                        @Override
                        public void result(SIGLockResp siglockReq) {
                            mOutTimeHandler.removeMessages(0);
                            if (siglockReq.errCode == 0) {
                                showSuccessDialog();
                                updateModifyCodeSuccess();
                            } else {
                                dismissLoadingDialog();
                                showToast(siglockReq.errStr);
                            }
                        }
                    });
                } else {
                    // No path exists for this device type, so the loading dialog opened at the top
                    // is closed here.
                    dismissLoadingDialog();
                    showToast("暂不支持此功能");
                }

            }
        }



    }


    private void checkButton() {
        Drawable drawable = getResources().getDrawable(
                R.mipmap.line_below);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
        // first; otherwise the underline would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fm = getFragmentManager();


        timeLimitFragment = new ModifyTimeLimitFragment();
        onceKeyFragment = new ModifyOnceKeyFragment();
        if (isSingle.equals(AddNetLockCodeKeyRequest.SendSettingBean.IS_SINGLE_USE)){
            // Adds a fragment only when the container is empty, which avoids stacking a second one
            // when the activity is recreated.
            if (fm.findFragmentById(R.id.frame_pass_style) == null) {
                fm.beginTransaction().add(R.id.frame_pass_style, onceKeyFragment).commit();
            }
            binding.btnTimelimit.setTextColor(getResources().getColor(R.color.text_secondary));
            binding.btnOnce.setCompoundDrawables( null,null, null,drawable);
            binding.btnTimelimit.setCompoundDrawables(null,null, null,null);
            binding.btnOnce.setChecked(true);
            // The key type cannot be switched while editing, so the other tab is disabled and
            // shown in the secondary text color.
            binding.btnTimelimit.setEnabled(false);

        }else {
            if (fm.findFragmentById(R.id.frame_pass_style) == null) {
                fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment).commit();
            }
            binding.btnOnce.setTextColor(getResources().getColor(R.color.text_secondary));
            binding.btnOnce.setCompoundDrawables( null,null, null,null);
            binding.btnTimelimit.setCompoundDrawables(null,null, null,drawable);
            binding.btnTimelimit.setChecked(true);
            binding.btnOnce.setEnabled(false);

        }

    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    @Override
    public void notifyModifyNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();

        // Errcode "0" is success; any other code goes to HttpErrorHandler, which falls back to the
        // generic error string when errmsg is null.
        if(result.getErrcode().equals("0")){
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_codekey_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });

        }else{
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void notifyModifyNumCode(SimpleResult result) {

    }
}
