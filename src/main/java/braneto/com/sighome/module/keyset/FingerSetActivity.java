/*
 * Enrols a fingerprint on a lock for one phone in three stages: a server request for a user id, a
 * server request for a finger id, then the lock SDK call that records the finger. onCreate reads
 * the device, phone, name and validity window from the intent, and the confirm button starts the
 * chain. Each presenter callback, useridResult and then notifyFingerAdd, starts the next stage.
 * The isConfig flag is set while a stage is pending and blocks back and toolbar navigation. After
 * a finger id exists, any failure or timeout goes through deleteFinger, which asks the server to
 * remove that finger record and shows the failure screen with retry buttons.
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

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FragmentIccardBinding;
import braneto.com.sighome.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.module.keyset.present.FingerAddPresenter;
import braneto.com.sighome.module.keyset.present.FingerDeletePresenter;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.present.impl.FingerAddPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.FingerDeletePresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.GetUseridPresenterImpl;
import braneto.com.sighome.module.keyset.view.FingerAddView;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.module.tabmain.FaqActivity;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerListener;

public class FingerSetActivity extends BaseActivity implements FingerAddView, GetUseridView {

    AnimationDrawable animationDrawable;
    private FragmentIccardBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * True when the target phone matches the logged-in phone; the lock SDK receives it as the
     * admin flag.
     */
    private boolean isAdmin;
    private FingerAddPresenter mFingerAddPResenter;
    private FingerDeletePresenter mFingerDeltePresenter;
    private byte[] mCodeIndex;
    private String mFingerId;
    private String mUserid;
    private GetUseridPresenter mGetUseridPresent;


    /**
     * Validity window from the intent extras, 0 when absent. Both server requests get it as
     * decimal strings and the SDK gets it as longs, so all three stages see the same window.
     */
    private long mStarttime;
    private long mEndtime;
    private String mPhone;
    private String mNotifyPhone;
    /**
     * Set from showFindView until a result or error screen appears; while set, back and toolbar
     * navigation show a toast instead of closing.
     */
    private boolean isConfig = false;
    private String mFingerName;
    /**
     * Defaults to false. When true it selects the alternate title, finger_type "1" and the notify
     * phone.
     */
    private boolean isIncase;
    /**
     * Set only when the finger id request succeeds. deleteFinger reads its finger id, so
     * deleteFinger must not run before that.
     */
    private FingerAddResult mFingerAddResult;
    /**
     * Message codes for mOutTimeHandler. The first two are timeouts that delete the pending finger
     * record, and the last closes the screen after success.
     */
    private static final int CODE_SEARCH_CODE = 0;
    private static final int CODE_CONFIG_CODE = 1;
    private static final int CODE_SUCCESS = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(FingerSetActivity.this, R.layout.fragment_iccard);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone = getIntent().getStringExtra("phone");
        mFingerName = getIntent().getStringExtra("name");
        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);
        // Requires the phone extra, because a missing one makes equals throw. The phone held by
        // BaseApplication is treated as the current user.
        isAdmin = mPhone.equals(BaseApplication.getInstance().getPhone());
        // The notify phone is the same phone extra, read only when isIncase is true.
        if (isIncase) {
            mNotifyPhone = getIntent().getStringExtra("phone");
        }

        mDatabinding.setTitle(getResources().getString(isIncase ? R.string.str_add_finger_incase : R.string.str_add_finger));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        mFingerDeltePresenter = new FingerDeletePresenterImpl();

        // Confirm starts enrolment. showFindView sets isConfig before initUserid, so navigation is
        // blocked while the request runs.
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initUserid();

            }
        });
        // Replaces the hint image set above. The cast needs anim_new_finger to be an
        // animation-list drawable, or the cast throws.
        mDatabinding.ivContent.setImageResource(R.drawable.anim_new_finger);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();

        // Assigned at the end of onCreate, before any click can reach initUserid, so the presenter
        // exists when it is first used.
        this.mGetUseridPresent = new GetUseridPresenterImpl(this);
    }

    /**
     * First step of enrolment. The result arrives in useridResult, which continues with initFingerId
     * on success.
     */
    private void initUserid() {
        GetUseridRequest getUseridRequest = new GetUseridRequest();
        getUseridRequest.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean sendSettingBean = new GetUseridRequest.SendSettingBean();
        sendSettingBean.setPhone(mPhone);
        sendSettingBean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean validTimeBean = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        // Times are sent as decimal strings; with no extras both become "0".
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        sendSettingBean.setValid_time(validTimeBean);
        getUseridRequest.setSend_setting(sendSettingBean);
        mGetUseridPresent.getUseridAction(getUseridRequest);
    }

    /**
     * Same guard as the toolbar navigation: while isConfig is true, the press shows a toast and is
     * consumed.
     */
    @Override
    public void onBackPressed() {
        if (isConfig) {
            showToast(getString(R.string.str_confinging));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches to the progress layout and marks the flow as busy. Each retry path calls it again
     * before restarting a stage.
     */
    private void showFindView() {
        isConfig = true;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);

        startRotate();
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity, the main thread, and its cases can touch views directly.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Lock-search timeout: clears the loading dialog and removes the server finger
                // record with the message for code -1. It relies on mFingerAddResult being set.
                case CODE_SEARCH_CODE:
                    dismissLoadingDialog();
                    cancelAction();
                    deleteFinger(StringUtils.getErrmsg(-1));
                    break;
                // Configuration timeout armed in startConfigFinger. It does the same cleanup with
                // the message for code -2, without dismissing the loading dialog.
                case CODE_CONFIG_CODE:
                    cancelAction();
                    deleteFinger(StringUtils.getErrmsg(-2));
                    break;
                case CODE_SUCCESS:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


    private void startRotate() {
        // A linear interpolator makes the spinner turn at constant speed instead of easing at each
        // cycle.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lir = new LinearInterpolator();//创建插值器
        rotate.setInterpolator(lir);
        mDatabinding.updateLoading.startAnimation(rotate);
    }


    /**
     * Second stage: builds the finger add request from mUserid and the intent values, and the
     * reply arrives in notifyFingerAdd. It expects mUserid to be set by a successful useridResult.
     */
    private void initFingerId() {
        FingerAddRequest fingerAddRequest = new FingerAddRequest();
        fingerAddRequest.setDeviceid(mCurrentDevice.getDeviceid());
        FingerAddRequest.FpSettingBean fpSettingBean = new FingerAddRequest.FpSettingBean();
        fpSettingBean.setUserid(mUserid);
        fpSettingBean.setFinger_name(mFingerName);
        // finger_type is "1" for the isIncase variant, which also carries the notify phone;
        // otherwise it is "0" with no notify phone.
        fpSettingBean.setFinger_type(isIncase ? "1" : "0");
        if (isIncase) {
            fpSettingBean.setNotify_phone(mNotifyPhone);
        }

        FingerAddRequest.FpSettingBean.ValidTimeBean validTimeBean = new FingerAddRequest.FpSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        fpSettingBean.setValid_time(validTimeBean);
        fingerAddRequest.setFp_setting(fpSettingBean);
        mFingerAddPResenter.fingerAddAction(fingerAddRequest);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenters and drops pending handler messages when the screen is destroyed.
        mFingerDeltePresenter.release();
        mFingerAddPResenter.release();
        mGetUseridPresent.release();
        mOutTimeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows success on the result layout, hides the error text and help link, and schedules
     * CODE_SUCCESS to close the screen 1000 ms later.
     */
    private void showSuccessDialog() {
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_finger_result_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 1000);

    }

    /**
     * Third stage, entered from notifyFingerAdd with the server's finger id. Integer.valueOf
     * requires a decimal integer string: "12" parses to 12 before int2byte, while "a1" throws
     * NumberFormatException.
     */
    private void startAddFingerSetAction(String fingerId) {
        this.mFingerId = fingerId;
        this.mCodeIndex = StringUtils.int2byte(Integer.valueOf(fingerId));
        if (!DevicesListResult.DevicesBean.isWsLock(mCurrentDevice.getProductid())) {
            // Enrolment through the SDK runs only when isWsLock returns false for the product id.
            // The finger id, user id, admin flag and validity window given to the lock must match
            // what was sent to the server in initFingerId.
            SIGLockApi.getInstance().setFingerAction(mCurrentDevice, 1, mFingerId, mUserid, isAdmin, false, mStarttime, mEndtime, new SetFingerListener() {
                @Override
                public void startConfigFinger() {
                    // The lock has started configuring, so the search timeout is dropped and a
                    // 30000 ms configuration timeout is armed. If no result arrives within 30 s,
                    // the handler deletes the record.
                    mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                    mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 30000);

                }

                @Override
                public void result(SIGLockResp resp) {
                    Log.e("BLUE", "配置指纹" + resp.errCode);
                    dismissLoadingDialog();
                    int errcode = resp.errCode;
                    // Cancels the configuration timeout so it cannot delete a finger whose result
                    // has already arrived.
                    mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                    if (errcode == 0) {
                        showSuccessDialog();
                    } else {
                        // Any non-zero code deletes the server record and shows the SDK's errStr.
                        // An empty errStr falls back to the not-found text in deleteFinger.
                        deleteFinger(resp.errStr);
                    }
                    // Cleared here for the success path; deleteFinger already clears it on
                    // failure.
                    isConfig = false;

                }
            });
        } else {
            // For products where isWsLock is true, the server record is removed at once with the
            // general error message.
            deleteFinger(getString(R.string.str_normal_error));
        }

    }


    // 删除指纹
    private void deleteFinger(String errMsg) {

        // Rolls back the record created by the finger add request: set_failed is "1" and the ids
        // come from mFingerAddResult and mUserid. is_data_report "1" is added only for new BLE
        // devices that are not network locks.
        FingerDeleteRequest fingerDeleteRequest = new FingerDeleteRequest();
        fingerDeleteRequest.setDeviceid(mCurrentDevice.getDeviceid());
        fingerDeleteRequest.setFingerid(mFingerAddResult.getFingerid());
        fingerDeleteRequest.setSet_failed("1");
        fingerDeleteRequest.setUserid(mUserid);
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            fingerDeleteRequest.setIs_data_report("1");
        }
        mFingerDeltePresenter.fingerDeleteAction(fingerDeleteRequest);


        // The failure screen is shown at once, without waiting for the delete reply.
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        // Uses the given message when non-empty, otherwise the not-found text; for example
        // deleteFinger("") shows str_set_failed_nofound.
        if (!TextUtils.isEmpty(errMsg)) {
            mDatabinding.tvErrMsg.setText(errMsg);
        } else {
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        }
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);


        // Retry goes straight to initFingerId and reuses the user id already in mUserid, so the user
        // id request is not repeated.
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initFingerId();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initFingerId();
            }
        });
        // The help link opens FaqActivity and leaves this screen on the back stack.
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(msg);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);


        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initFingerId();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initFingerId();
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void notifyFingerAdd(FingerAddResult fingerAddResult) {
        dismissLoadingDialog();
        // Errcode "0" means a finger id was assigned. getErrcode must not return null, or equals
        // throws.
        if (fingerAddResult.getErrcode().equals("0"))//获取指纹ID成功
        {
            // Stored before the SDK call because timeouts and failures reach deleteFinger, which
            // reads this result.
            this.mFingerAddResult = fingerAddResult;
            startAddFingerSetAction(mFingerAddResult.getFingerid());
        } else {
            // A null errmsg falls back to the general error text.
            showErrMsg(fingerAddResult.getErrmsg() != null ? fingerAddResult.getErrmsg() : getString(R.string.str_normal_error));
            isConfig = false;

        }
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


        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                // Retry picks the stage to restart: with no user id yet it requests one, otherwise
                // it only repeats the finger id request.
                if (mUserid == null) {
                    initUserid();
                } else {
                    initFingerId();
                }
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                if (mUserid == null) {
                    initUserid();
                } else {
                    initFingerId();
                }
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void useridResult(GetUseridResult getUseridResult) {
        // On success the user id is stored before initFingerId, which sends it in the finger
        // request.
        if (getUseridResult.getErrcode().equals("0"))//获取用户ID成功
        {

            mUserid = getUseridResult.getUserid();
            initFingerId();
        } else {
            // isConfig is cleared here as well as inside showErrMsg.
            isConfig = false;
            showErrMsg(getUseridResult.getErrmsg() != null ? getUseridResult.getErrmsg() : getString(R.string.str_normal_error));
        }
    }

    /**
     * Both timeout cases call this before deleteFinger; its body is empty, so the call has no
     * effect.
     */
    private void cancelAction() {
    }


}
