/*
 * Runs the fingerprint enrollment for one lock and shows its progress and result. A click moves to
 * a busy panel and asks the server for a user id. That reply starts enrollment on the lock over
 * Bluetooth through PurpleLightLockManager. The fingerprint number and auth code the lock returns
 * are then reported to the server. If that report fails, the print is deleted from the lock again.
 * isConfig is shared across these steps and blocks back navigation and a second start while a run
 * is active. On success the page closes itself through mOutTimeHandler after a delay.
 */
package braneto.com.sighome.module.keyset;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;
import com.icintech.liblock.response.AddFingerprintResponse;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.FragmentIccardBinding;
import braneto.com.sighome.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.module.keyset.present.FingerAddPresenter;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.present.impl.FingerAddPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.GetUseridPresenterImpl;
import braneto.com.sighome.module.keyset.view.FingerAddView;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.module.tabmain.FaqActivity;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;

/**
 * 设置指纹
 */

public class PurpleFingerSetActivity extends BaseActivity implements FingerAddView, GetUseridView {
    /**
     * Device passed in under "extra_gateban"; its deviceid goes into both server requests and it
     * is the target of the lock add and delete calls.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private FragmentIccardBinding mDatabinding;
    /**
     * Start and end of the validity window from the intent, 0 when the extra is absent; both are
     * sent as decimal strings, so 0 becomes "0".
     */
    private long mStarttime;
    private long mEndtime;
    private String mPhone;
    private FingerAddPresenter mFingerAddPResenter;
    private String mFingerName;
    private GetUseridPresenter mGetUseridPresent;
    /**
     * Set only when the user-id reply has errcode "0"; notifyAddFinger reads its userid, and
     * deleteFinger needs it non-null to act.
     */
    private GetUseridResult getUseridResult;
    /**
     * Filled by the lock's fingerprint callback; its fingerprint number is reported to the server
     * and reused when deleting the print after a failure.
     */
    private AddFingerprintResponse addFingerprintResponse;
    private String authCode;
    /**
     * Message code for the delayed close after success; pending copies are cleared when a new
     * attempt starts and on destroy.
     */
    private final int CODE_SUCCESS = 2;
    /**
     * True from the start click until a result or error handler clears it; while set, back
     * navigation only shows a toast and the start and retry clicks do nothing.
     */
    private boolean isConfig = false;
    AnimationDrawable animationDrawable;

    /**
     * Reads the launch extras and wires the toolbar, the start button, the retry targets on the
     * result panel and the help link, then starts the hint animation; no server or lock work
     * begins until a click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.fragment_iccard);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone = getIntent().getStringExtra("phone");
        mFingerName = getIntent().getStringExtra("name");
        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);
        mDatabinding.setTitle(getResources().getString(R.string.str_add_finger));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfig) {
                    showToast(getString(R.string.str_confinging));
                } else {
                    finish();
                }
            }
        });
        mDatabinding.ivContent.setImageResource(R.mipmap.image_finger_hint);
        mDatabinding.tvFirst.setText(getString(R.string.str_finger_hint_first));
        mDatabinding.tvSecond.setText(getString(R.string.str_finger_hint_second));
        mFingerAddPResenter = new FingerAddPresenterImpl(this);
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConfig) {
                    showFindView();
                    initUserid();
                }

            }
        });
        // The animated drawable replaces the hint image, and the cast works because this resource
        // is an animation list.
        mDatabinding.ivContent.setImageResource(R.drawable.anim_new_finger);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();
        mGetUseridPresent = new GetUseridPresenterImpl(this);
        // Tapping the result image or its text retries the whole flow from the user-id request,
        // but only when no run is active.
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConfig) {
                    showFindView();
                    initUserid();
                }
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConfig) {
                    showFindView();
                    initUserid();
                }
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurpleFingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Asks the server for a user id bound to this device, the given phone and the validity window,
     * with send_sms and share both "0"; the answer arrives in useridResult.
     */
    private void initUserid() {
        GetUseridRequest getUseridRequest = new GetUseridRequest();
        getUseridRequest.setDeviceid(mCurrentDevice.getDeviceid());
        getUseridRequest.setAuthType(2);
        getUseridRequest.setSend_sms("0");
        GetUseridRequest.SendSettingBean sendSettingBean = new GetUseridRequest.SendSettingBean();
        sendSettingBean.setPhone(mPhone);
        sendSettingBean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean validTimeBean = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        sendSettingBean.setValid_time(validTimeBean);
        getUseridRequest.setSend_setting(sendSettingBean);
        mGetUseridPresent.getUseridAction(getUseridRequest);
    }

    @Override
    public void useridResult(GetUseridResult getUseridResult) {
        // Any errcode other than "0" ends the attempt before the lock is contacted, so there is
        // nothing to roll back on the lock.
        if (!getUseridResult.getErrcode().equals("0")) {
            isConfig = false;
            showErrMsg(getUseridResult.getErrmsg() != null ? getUseridResult.getErrmsg() : getString(R.string.str_normal_error));
            return;
        }
        this.getUseridResult = getUseridResult;
        PurpleLightLockManager.addFingerprint(mCurrentDevice, getUseridResult, new PurpleLightBleResultCallback() {
            @Override
            public void operateLockResult(int result, String errorMsg, AbsResponse response) {
                // Reaching this callback ends the attempt as a failure showing errorMsg, and every
                // lock connection is dropped.
                isConfig = false;
                showErrMsg(errorMsg);
                ICINLock.Companion.getInstance().disconnectAll();
            }

            @Override
            public void fingerResult(int result, String errorMsg, AbsResponse response, String authCode) {
                // Keeps the lock's response and auth code for the server report and for a possible
                // delete; the connection stays open until the server answers.
                addFingerprintResponse = ((AddFingerprintResponse) response);
                PurpleFingerSetActivity.this.authCode = authCode;
                notifyAddFinger();
            }
        });

    }

    @Override
    public void showErrMsg(String msg) {
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(msg);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (isConfig) {
            showToast(getString(R.string.str_confinging));
        } else {
            super.onBackPressed();
        }
    }

    private void showFindView() {
        // Setting the busy flag first makes repeated clicks no-ops until a result arrives.
        isConfig = true;
        // Cancels a close still pending from an earlier success, so a new run started from the
        // result panel is not cut short by finish.
        mOutTimeHandler.removeMessages(CODE_SUCCESS);
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);
        startRotate();
    }

    private void startRotate() {
        // The linear interpolator keeps the spinner rotating at a constant speed instead of easing
        // at each cycle.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        mDatabinding.updateLoading.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops queued messages, so the delayed finish is not delivered
        // after the activity is destroyed.
        mFingerAddPResenter.release();
        mOutTimeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 操作成功
     */
    private void showSuccessDialog() {
        // Reuses the result panel, swapping in the success image and text and hiding the message
        // and help link.
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_finger_result_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);
        //延迟2s关闭
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 2000);
    }

    /**
     * Joins the userid from the server, the fingerprint number and auth code from the lock, and
     * the name and validity window from the intent; the reply comes back through notifyFingerAdd
     * or showErrorMsg.
     */
    private void notifyAddFinger() {
        FingerAddRequest fingerAddRequest = new FingerAddRequest();
        fingerAddRequest.setDeviceid(mCurrentDevice.getDeviceid());
        FingerAddRequest.FpSettingBean fpSettingBean = new FingerAddRequest.FpSettingBean();
        fpSettingBean.setUserid(getUseridResult.getUserid());
        fpSettingBean.setFinger_name(mFingerName);
        fpSettingBean.setFinger_type("0");
        fpSettingBean.setFpNo(addFingerprintResponse.getFingerprintNo());
        fingerAddRequest.setIs_data_report("1");
        fingerAddRequest.setAuth_Code(authCode);
        FingerAddRequest.FpSettingBean.ValidTimeBean validTimeBean = new FingerAddRequest.FpSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        fpSettingBean.setValid_time(validTimeBean);
        fingerAddRequest.setFp_setting(fpSettingBean);
        mFingerAddPResenter.fingerAddAction(fingerAddRequest);
    }

    @Override
    public void showErrorMsg(String error) {
        // The presenter failed to report the enrollment, so after showing the failure the print
        // already stored on the lock is removed.
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(error);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        deleteFinger();//联网失败删除指纹
    }

    /**
     * 通知添加结果
     *
     * @param fingerAddResult
     */
    @Override
    public void notifyFingerAdd(FingerAddResult fingerAddResult) {
        // Cleared before branching, so back navigation works on both the success and the failure
        // panel.
        isConfig = false;
        if (fingerAddResult.getErrcode().equals("0")) {
            // Drops the lock connection before showing success; the panel then closes itself after
            // 2000 ms.
            ICINLock.Companion.getInstance().disconnectAll();
            showSuccessDialog();
        } else {
            showErrMsg(fingerAddResult.getErrmsg() != null ? fingerAddResult.getErrmsg() : getString(R.string.str_normal_error));
            deleteFinger();//通知平台失败
        }
    }

    /**
     * 失败的时候删除 指纹
     */
    private void deleteFinger() {
        // Acts only when the device, the user-id result and a non-empty auth code from the lock
        // are all present; otherwise the call does nothing.
        if (mCurrentDevice != null && getUseridResult != null && !TextUtils.isEmpty(authCode)) {
            PurpleLightLockManager.deleteFingerprint(mCurrentDevice, mCurrentDevice.getSuperAdminId(), getUseridResult.getUserid(), getUseridResult.getKeyId(), BaseApplication.getInstance().getUserId_2(), addFingerprintResponse.getFingerprintNo(), authCode, new PurpleLightBleResultCallback() {
                @Override
                public void operateLockResult(int result, String errorMsg, AbsResponse response) {
                    // The delete outcome is only logged, and the connections are dropped whatever
                    // the result.
                    Log.e("删除指纹", result + "_______" + errorMsg);
                    ICINLock.Companion.getInstance().disconnectAll();
                }
            });
        }
    }

    /**
     * Created during construction on the UI thread with that thread's looper; it only handles the
     * delayed close after success.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CODE_SUCCESS) {
                //指纹退出当前页面
                finish();
            }

        }
    };
}
