/*
 * Lets the user share a temporary digital password for the device passed in the intent, with a
 * time-limited form and a one-time form hosted in two fragments. shareCodeKeyRequest stores the
 * entered phone, name, code and validity window in fields, then picks a flow by device type. Net
 * locks, net gatebans and third-party locks get a server-only add. Purple-light, 4X and new-BLE
 * locks get a user-id lookup first. Other locks get a server code id followed by an SDK write to
 * the lock. Presenter callbacks on this activity continue each flow and read the fields set
 * earlier, so every share must start in shareCodeKeyRequest; a failed lock or server step removes
 * what was already written, and success shows a prompt that closes the screen.
 */
package braneto.com.sighome.module.codekeyshare;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;
import com.icintech.liblock.response.AddUserResponse;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.fragment.OnceKeyFragment;
import braneto.com.sighome.module.codekeyshare.fragment.TimeLimitFragment;
import braneto.com.sighome.module.codekeyshare.present.AddCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.AddNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.DeleteCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.NotifyCodeSuccessPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.AddCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.AddNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.NotifyCodeSuccessPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.AddCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.AddNetLockCodeKeyView;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.present.impl.GetUseridPresenterImpl;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;

/**
 * Implements three presenter view interfaces, so the add-net-lock, add-code-key and get-userid
 * presenters all report back through the callbacks below on this same instance.
 */
public class ShareTemporaryKeyActivity extends BaseActivity implements AddNetLockCodeKeyView, AddCodeKeyView, GetUseridView {

    private ActivityTemporaryKeyBinding binding;

    /**
     * Device being shared, read from the extra_gateban intent extra; every flow dereferences it,
     * so the extra is required.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;

    private AddNetLockCodeKeyPresent mPresent;
    private AddCodeKeyPresent mLocalPresent;
    private DeleteCodeKeyPresent mDeletePresent;
    private NotifyCodeSuccessPresent mSuccessPresent;
    private GetUseridPresenter mGetUseridPresent;

    private FragmentManager fm;
    /**
     * Both forms share the frame_pass_style container and are swapped by hide and show rather than
     * replaced.
     */
    private TimeLimitFragment timeLimitFragment;
    private OnceKeyFragment onceKeyFragment;

    /**
     * Server id of the code record, set in startAddCodeKeyAction and read later by deleteCodeKey
     * for rollback and by notifyCodeSuccess.
     */
    private String mCodeId;
    /**
     * Share inputs captured by shareCodeKeyRequest; the asynchronous callbacks read them from here
     * instead of receiving them as parameters, so a second share before the first finishes
     * overwrites them.
     */
    private String mPhone;
    private String name;
    private String isSingle;
    private long mStarttime;
    private long mEndtime;
    /**
     * Filled only by useridResult and passed on to the add requests and the person-code write.
     */
    private String mUserid;
    private String mCode;

    /**
     * Readd flag from the latest AddCodeKeyResult; it is set in notifyAddCodeKey before
     * startAddCodeKeyAction runs, and the person-code listener reads it.
     */
    private String isReAdd;

    private AlertDialog reAddDialog;

    /**
     * Starts true and is set back to true after each failed server or lock step.
     */
    private boolean isAllowBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_key);

        // A missing extra leaves this null, and the visibility check at the end of onCreate then
        // throws.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        binding.setTitle("授权数字密码");
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The two add presenters and the user-id presenter get this activity as their view; the
        // delete and notify presenters get none, so their outcomes are never reported here.
        mPresent = new AddNetLockCodeKeyPresentImpl(this);
        mLocalPresent = new AddCodeKeyPresentImpl(this);

        mDeletePresent = new DeleteCodeKeyPresentImpl();
        mSuccessPresent = new NotifyCodeSuccessPresentImpl();
        mGetUseridPresent = new GetUseridPresenterImpl(this);
        checkButton();
        // Purple-light and third-party locks hide the mode selector, leaving only the time-limit
        // form that checkButton adds by default.
        binding.buttonCheck.setVisibility(mCurrentDevice.isPurpleLight(mCurrentDevice.getProductid()) || DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid()) ? View.GONE : View.VISIBLE);


    }

    /**
     * Finishing is tied to the prompt's dismissal, so the success message is seen before the
     * screen closes.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_share_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Reports a completed SDK write to the server with the code id and code; nothing waits for the
     * reply.
     */
    private void notifyCodeSuccess() {
        NotifyCodeSuccessRequest request = new NotifyCodeSuccessRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(mPhone);
        request.setCode_id(mCodeId);
        request.setDigital_code(mCode);
        mSuccessPresent.notifyCodeSuccessAction(request);
    }

    /**
     * Entry point for every share. An empty name falls back to the phone, e.g. name "" with phone
     * p is stored and sent as name p.
     */
    public void shareCodeKeyRequest(String phone, String name, String mCode, long mStarttime, long mEndtime, String isSingle) {
        showLoadingMessage("正在分享，请稍后...", false);
        this.mPhone = phone;
        this.name = name;
        this.mCode = mCode;
        this.mStarttime = mStarttime;
        this.mEndtime = mEndtime;
        this.isSingle = isSingle;
        if (TextUtils.isEmpty(name)) {
            this.name = phone;
        }

        // Branch order matters: a purple-light device is checked first, and a device that is both
        // 4X or new-BLE and a net lock takes the user-id route, after which useridResult sends it
        // to the net-lock add.
        if (mCurrentDevice.isPurpleLight(mCurrentDevice.getProductid())) {
            GetUseridRequest request = new GetUseridRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            // Unlike initUserid, this lookup also sets authType and send_sms.
            request.setAuthType(0);
            request.setSend_sms("0");
            GetUseridRequest.SendSettingBean setting = new GetUseridRequest.SendSettingBean();
            setting.setPhone(phone);
            setting.setShare("0");
            GetUseridRequest.SendSettingBean.ValidTimeBean time = new GetUseridRequest.SendSettingBean.ValidTimeBean();
            // Times go out as decimal strings of the long values, e.g. 1700000000 becomes
            // "1700000000".
            time.setBegin_time(mStarttime + "");
            time.setEnd_time(mEndtime + "");
            setting.setValid_time(time);
            request.setSend_setting(setting);
            mGetUseridPresent.getUseridAction(request);
        } else if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            // initUserid reads the fields set above, so it must run after them.
            initUserid();
        } else if (mCurrentDevice.isNetLock() || mCurrentDevice.isNetGateban() || DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
            AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            AddNetLockCodeKeyRequest.SendSettingBean setting = new AddNetLockCodeKeyRequest.SendSettingBean();
            setting.setPhone(phone);
            setting.setName(this.name);
            // digital_code is only sent when the user entered a code.
            if (!TextUtils.isEmpty(mCode)) {
                setting.setDigital_code(mCode);
            }
            setting.setSingle_use(isSingle);
            AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean time = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
            time.setBegin_time(mStarttime + "");
            time.setEnd_time(mEndtime + "");
            setting.setValid_time(time);
            request.setSend_setting(setting);
            // The reply arrives in notifyAddNetLockCodeKey, or in addNetLockErrorMsg on a request
            // failure.
            mPresent.addNetLockCodeKeyAction(request);
        } else {
            // The reply arrives in notifyAddCodeKey, which then drives the SDK write.
            requestCodeid();
        }

    }

    /**
     * Same lookup as the purple-light one but built from the stored fields; useridResult continues
     * the flow.
     */
    private void initUserid() {
        GetUseridRequest request = new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean setting = new GetUseridRequest.SendSettingBean();
        setting.setPhone(mPhone);
        setting.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean time = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        time.setBegin_time(mStarttime + "");
        time.setEnd_time(mEndtime + "");
        setting.setValid_time(time);
        request.setSend_setting(setting);
        mGetUseridPresent.getUseridAction(request);
    }

    /**
     * The code id is stored before the SDK call because the rollback and success paths both read
     * mCodeId. Only isAdmin "1" gives admin rights, and isAdmin must be non-null.
     */
    private void startAddCodeKeyAction(String coid, String isAdmin) {
        // Code locks take a time-code write; all other locks here take a person-code write that
        // also carries mUserid.
        if (mCurrentDevice.isCodeLock()) {
            mCodeId = coid;
            SIGLockApi.getInstance().setTimeCodeKeyAction(mCurrentDevice, mCode, mCodeId, 1, mStarttime, mEndtime, isAdmin.equals("1"), new SetTimeCodeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    dismissLoadingDialog();
                    // A non-zero errCode means the lock did not take the code, so the server
                    // record under mCodeId is deleted again.
                    if (resp.errCode != 0) {
                        deleteCodeKey(resp.errStr);
                    } else {
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        } else {
            mCodeId = coid;
            SIGLockApi.getInstance().setPersonCodeAction(mCurrentDevice, 31, mCodeId, mCode, mUserid, isAdmin.equals("1"), false, mStarttime, mEndtime, new SetPersonCodeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    dismissLoadingDialog();
                    if (resp.errCode != 0) {
                        // When isReAdd is not "1" the server record is rolled back; otherwise only
                        // a message is shown and the record is kept.
                        if (!isReAdd.equals("1")) {
                            deleteCodeKey(resp.errStr);
                        } else {
                            if (!TextUtils.isEmpty(resp.errStr)) {
                                showToast(resp.errStr);
                            } else {
                                showToast(getString(R.string.str_show_codekey_failed));
                            }
                        }
                    } else {
                        // Success is reported to the server before the prompt closes the screen.
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        }
    }

    /**
     * Rolls back the server code record named by mCodeId after a failed lock write, without
     * waiting for the delete to finish, then shows the SDK's error text or a generic message when
     * that text is empty.
     */
    private void deleteCodeKey(String errorMsg) {
        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCode_id(mCodeId);
        mDeletePresent.deleteCodeKeyAction(request);

        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        } else {
            showToast(getString(R.string.str_show_codekey_failed));
        }
        isAllowBack = true;
    }

    /**
     * Asks the server to create a code record; the reply in notifyAddCodeKey supplies the code id
     * and admin flag for the SDK write. Because shareCodeKeyRequest already replaced an empty
     * name, the phone fallback here only matters when both are empty.
     */
    private void requestCodeid() {
        AddCodeKeyRequest request = new AddCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(mPhone);
        if (!TextUtils.isEmpty(name)) {
            request.setName(name);
        } else {
            request.setName(mPhone);
        }

        AddCodeKeyRequest.ValidTimeBean time = new AddCodeKeyRequest.ValidTimeBean();
        time.setBegin_time(mStarttime + "");
        time.setEnd_time(mEndtime + "");
        request.setValid_time(time);

        mLocalPresent.addCodeKeyAction(request);
    }

    /**
     * Releases the two add presenters that hold this activity as their view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalPresent.release();
        mPresent.release();
    }

    /**
     * Sets up the two forms and the radio group that switches between them.
     */
    private void checkButton() {
        fm = getFragmentManager();
        // Lookup by tag reuses fragments the FragmentManager restored after recreation, instead of
        // adding duplicates to the frame.
        timeLimitFragment = (TimeLimitFragment) fm.findFragmentByTag("time_limit");
        onceKeyFragment = (OnceKeyFragment) fm.findFragmentByTag("once_key");
        if (onceKeyFragment == null) {
            onceKeyFragment = new OnceKeyFragment();
        }
        // Only the time-limit form is added up front, making it the default; the one-time form is
        // added on its first selection.
        if (timeLimitFragment == null) {
            timeLimitFragment = new TimeLimitFragment();
            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment, "time_limit").commit();
        }

        binding.buttonCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Drawable drawable = getResources().getDrawable(R.mipmap.line_below);
                // setCompoundDrawables draws nothing without explicit bounds, so they are set to
                // the drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                switch (i) {
                    case R.id.btn_timelimit:
                        binding.btnOnce.setCompoundDrawables(null, null, null, null);
                        binding.btnTimelimit.setCompoundDrawables(null, null, null, drawable);
                        // Hiding only when added and visible avoids a transaction on a fragment
                        // that is not in the manager.
                        if (onceKeyFragment.isAdded() && !onceKeyFragment.isHidden()) {
                            fm.beginTransaction().hide(onceKeyFragment).commit();
                        }
                        if (timeLimitFragment.isAdded()) {
                            fm.beginTransaction().show(timeLimitFragment).commit();
                        } else {
                            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment, "time_limit").commit();
                        }
                        break;
                    case R.id.btn_once:
                        // Gatebans refuse one-time codes: the selection is undone and the
                        // time-limit form stays.
                        if (mCurrentDevice.isCodeGateban()) {
                            showToast("门禁不支持此功能！");
                            binding.btnOnce.setChecked(false);
                            // Checking the time-limit button makes the group call this listener
                            // again with btn_timelimit, which restores that form and its
                            // underline.
                            binding.btnTimelimit.setChecked(true);
                            return;
                        }
                        binding.btnOnce.setCompoundDrawables(null, null, null, drawable);
                        binding.btnTimelimit.setCompoundDrawables(null, null, null, null);
                        if (timeLimitFragment.isAdded() && !timeLimitFragment.isHidden()) {
                            fm.beginTransaction().hide(timeLimitFragment).commit();
                        }
                        if (onceKeyFragment.isAdded()) {
                            fm.beginTransaction().show(onceKeyFragment).commit();
                        } else {
                            fm.beginTransaction().add(R.id.frame_pass_style, onceKeyFragment, "once_key").commit();
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }


    /**
     * Error callback from one of the view interfaces: clears the loading dialog and shows the
     * text.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void addNetLockErrorMsg(String msg) {
        // delePassWord runs first so a password already written to a purple-light lock is removed
        // when the server add fails; for other devices it stops at its guard.
        delePassWord();
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAddNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        // Error codes are compared as strings.
        if (result.getErrcode().equals("0")) {
            if (mCurrentDevice.isPurpleLight(mCurrentDevice.getProductid())) {
                // Drops all lock connections once the purple-light flow has finished.
                ICINLock.Companion.getInstance().disconnectAll();
            }
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_share_codekey_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            if (mCurrentDevice.isPurpleLight(mCurrentDevice.getProductid())) {
                // The purple-light password is already on the lock, so it is removed before the
                // error is handled.
                delePassWord();
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
                return;
            }
            // Code "209" is shown with the msg_sended text as a success and closes the screen like
            // one.
            if (result.getErrcode().equals("209")) {
                SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.msg_sended));
                SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
        }
    }

    @Override
    public void notifyAddCodeKey(AddCodeKeyResult result) {
        // Stored before the errcode check, so startAddCodeKeyAction sees the value from this
        // reply.
        isReAdd = result.getReadd();
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // A readd of "1" only shows the already-shared dialog; no SDK write happens and the
            // screen stays open.
            if (result.getReadd().equals("1")) {
                reAddDialog = new AlertDialog(this).builder().setMsg("您已经给该号码分享过钥匙,无法再次分享").setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reAddDialog.dismiss();
                    }
                });
                reAddDialog.show();
            } else {
                // The loading dialog was dismissed above, so it is shown again for the SDK write.
                showLoadingMessage("正在分享，请稍后...", false);
                startAddCodeKeyAction(result.getCode_id(), result.getIsadmin());
            }
        } else {
            // Server refused the code record, so there is nothing on the lock to roll back.
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);

    }

    /**
     * Set only after a purple-light password write succeeds; delePassWord treats an empty value as
     * nothing on the lock to remove.
     */
    private String authCode;

    /**
     * Last successful user-id lookup; it supplies the user id, key id and auth index for removing
     * the password.
     */
    private GetUseridResult getUseridResult;

    /**
     * Removes the purple-light password written by useridResult. It returns early unless a lookup
     * result and an auth code exist, so calling it on other devices or before a write does
     * nothing. The outcome is only logged, and all lock connections are dropped afterwards.
     */
    private void delePassWord() {
        if (null == mCurrentDevice || null == getUseridResult || TextUtils.isEmpty(authCode)) {
            return;
        }
        PurpleLightLockManager.deletePassword(mCurrentDevice, mCurrentDevice.getSuperAdminId(), getUseridResult.getUserid(),
                getUseridResult.getKeyId(), BaseApplication.getInstance().getUserId_2(), getUseridResult.getAuthIndex(), authCode, new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int code, String msg, AbsResponse response) {
                        Log.e("删除密码", code + "_______" + msg);
                        ICINLock.Companion.getInstance().disconnectAll();
                    }
                });
    }


    /**
     * Continues the purple-light, 4X and new-BLE flows once the server returns a user id.
     */
    @Override
    public void useridResult(GetUseridResult result) {
        if (!result.getErrcode().equals("0")) {
            dismissLoadingDialog();
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            mUserid = result.getUserid();
            getUseridResult = result;
            if (mCurrentDevice.isPurpleLight(mCurrentDevice.getProductid())) {
                // Writes the password to the lock first; the server record is only created once
                // the lock accepts it, and start and end are narrowed to int for this call.
                PurpleLightLockManager.addPassword(mCurrentDevice, result, mCode, (int) mStarttime, (int) mEndtime, new PurpleLightBleResultCallback() {
                    @Override
                    public void operateLockResult(int code, String msg, AbsResponse response) {
                        if (code == 0) {
                            // The lookup's auth code is preferred; otherwise it is taken from the
                            // lock's reply, which is cast to AddUserResponse.
                            if (!TextUtils.isEmpty(getUseridResult.getAuthCode())) {
                                authCode = getUseridResult.getAuthCode();
                            } else {
                                AddUserResponse addUserResponse = (AddUserResponse) response;
                                authCode = addUserResponse.getAuthCode();
                            }
                            AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
                            request.setDeviceid(mCurrentDevice.getDeviceid());
                            // Only the purple-light request carries is_data_report and the auth
                            // code.
                            request.setIs_data_report("1");
                            request.setAuth_code(authCode);
                            AddNetLockCodeKeyRequest.SendSettingBean setting = new AddNetLockCodeKeyRequest.SendSettingBean();
                            setting.setName(name);
                            setting.setUserid(mUserid);
                            setting.setPhone(mPhone);
                            if (!TextUtils.isEmpty(mCode)) {
                                setting.setDigital_code(mCode);
                            }
                            setting.setSingle_use("0");
                            setting.setCode_type("0");
                            AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean time = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
                            time.setBegin_time(mStarttime + "");
                            time.setEnd_time(mEndtime + "");
                            setting.setValid_time(time);
                            request.setSend_setting(setting);
                            mPresent.addNetLockCodeKeyAction(request);
                        } else {
                            // The lock refused the write, so nothing was stored and only the
                            // connection is dropped.
                            ICINLock.Companion.getInstance().disconnectAll();
                            dismissLoadingDialog();
                            showToast(msg);
                        }
                    }
                });
            } else if (mCurrentDevice.isNetLock()) {
                // Server-only add for a net lock that came through the user-id route, carrying the
                // looked-up user id.
                AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                AddNetLockCodeKeyRequest.SendSettingBean setting = new AddNetLockCodeKeyRequest.SendSettingBean();
                setting.setName(name);
                setting.setUserid(mUserid);
                setting.setPhone(mPhone);
                if (!TextUtils.isEmpty(mCode)) {
                    setting.setDigital_code(mCode);
                }
                setting.setSingle_use("0");
                setting.setCode_type("0");
                AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean time = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
                time.setBegin_time(mStarttime + "");
                time.setEnd_time(mEndtime + "");
                setting.setValid_time(time);
                request.setSend_setting(setting);
                mPresent.addNetLockCodeKeyAction(request);
            } else {
                // Other 4X and new-BLE locks: the record is tied to the user id, and the reply
                // goes through notifyAddCodeKey into the person-code write that uses mUserid.
                AddCodeKeyRequest request = new AddCodeKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setUserid(mUserid);
                request.setCode_type("0");
                request.setName(name);
                AddCodeKeyRequest.ValidTimeBean time = new AddCodeKeyRequest.ValidTimeBean();
                time.setBegin_time(mStarttime + "");
                time.setEnd_time(mEndtime + "");
                request.setValid_time(time);
                mLocalPresent.addCodeKeyAction(request);
            }
        }
    }
}
