/*
 * Adds an IC card to a lock in four steps. After the confirm button is pressed, it fetches a user
 * id from the server, registers the card to get a card id, asks the lock through SIGLockApi to
 * enrol the card, and then uploads the card number the lock reports. Each presenter calls back
 * into this activity (useridResult, notifyICCardAdd, notifyCardNumUp), and each callback starts
 * the next step, so the steps run strictly in that order. The isConfig flag blocks leaving the
 * screen while the flow runs. mOutTimeHandler enforces 32-second timeouts on the lock steps, and a
 * failed or timed-out enrolment deletes the server-side card record.
 */
package braneto.com.sighome.module.keyset;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import braneto.com.sighome.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.keyset.present.CardNumUpPresenter;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.present.ICCardAddPresenter;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.present.impl.CardNumUpPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.GetUseridPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.module.keyset.view.CardNumUpView;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.module.keyset.view.ICCardAddView;
import braneto.com.sighome.module.tabmain.FaqActivity;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCardListener;

/**
 * Implements the three view interfaces so the presenters created in onCreate can deliver their
 * results to this activity.
 */
public class ICCardActivity extends BaseActivity implements ICCardAddView, GetUseridView, CardNumUpView {

    private FragmentIccardBinding mDatabinding;
    private ICCardAddPresenter mICAddPresenter;
    private ICCardDeletePresenter mICDelPresenter;
    private GetUseridPresenter mGetUseridPresent;
    private CardNumUpPresenter mCardNumUpPresenter;

    /**
     * Device, phone, name and validity window all come from the launching intent in onCreate; the
     * times default to 0 when the extras are absent.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String mPhone;
    private long mStarttime, mEndtime;
    private String mICName;

    /**
     * What codes for mOutTimeHandler: two 32-second timeouts for the lock steps and one delayed
     * finish after success.
     */
    private final static int CODE_SEARCH_CODE = 0;
    private final static int CODE_CONFIG_CODE = 1;
    private final static int CODE_SUCCESS = 2;

    /**
     * mUserid is set in useridResult and mCardId in startAddICCardSetAction; deleteCard and the
     * lock call both need them.
     */
    private String mUserid;
    private String mCardId;
    /**
     * True from showFindView until the flow ends in success or failure; while set, back and
     * toolbar navigation only show a toast.
     */
    private boolean isConfig = false;
    private byte[] mCodeIndex;
    AnimationDrawable animationDrawable;
    /**
     * Empty when the lock reports no number, in which case the upload step is skipped.
     */
    private String mSetCardNum;      //设置的卡号码
    /**
     * Passed to the lock call; true when the target phone equals the logged-in user's phone.
     */
    private boolean isAdmin;

    @Override
    public void onBackPressed() {
        if (isConfig) {
            showToast(getString(R.string.str_confinging));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.fragment_iccard);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone = getIntent().getStringExtra("phone");
        mICName = getIntent().getStringExtra("name");
        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);
        // The intent must carry a non-null "phone" extra, or this call throws.
        isAdmin = mPhone.equals(BaseApplication.getInstance().getPhone());
        mDatabinding.setTitle(getResources().getString(R.string.str_add_ic));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as onBackPressed, so leaving by either route is blocked mid-flow.
                if (isConfig) {
                    showToast(getString(R.string.str_confinging));
                } else {
                    finish();
                }
            }
        });
        mICAddPresenter = new ICCardAddPresenterImpl(this);
        mICDelPresenter = new ICCardDeletePresenterImpl();
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开始添加IC卡设置
                showFindView();
                initUserid();
            }
        });
        //动画
        mDatabinding.ivContent.setImageResource(R.drawable.anim_new_iccard);
        // The cast requires anim_new_iccard to be an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start(); //开始动画
        mGetUseridPresent = new GetUseridPresenterImpl(this);
        mCardNumUpPresenter = new CardNumUpPresenterImpl(this);

    }

    /**
     * Sets isConfig before any request is sent, so navigation is blocked even while the first
     * server call is pending.
     */
    private void showFindView() {
        isConfig = true;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);
        startRotate();
    }

    private void startRotate() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        mDatabinding.updateLoading.startAnimation(rotateAnimation);
    }

    /**
     * 删除卡片
     */
    private void deleteCard(String errmsg) {
        // Removes the card record created by initCardId, because the lock did not store the card;
        // set_failed "1" is sent with every such delete.
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCardid(mCardId);
        request.setUserid(mUserid);
        request.setSet_failed("1");
        // is_data_report is added only for a new BLE model that is not a network lock.
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        mICDelPresenter.iccardDeleteAction(request);

        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        // A null or empty lock error string falls back to the generic not-found text.
        if (!TextUtils.isEmpty(errmsg)) {
            mDatabinding.tvErrMsg.setText(errmsg);
        } else {
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        }
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        // Retrying restarts from initUserid, so a fresh user id and card id are requested rather
        // than reusing the deleted ones.
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initUserid();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initUserid();
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ICCardActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 添加ic-card
     */
    private void initCardId() {
        // Requires mUserid from useridResult; the times go out as decimal strings, for example
        // 1500 becomes "1500".
        ICCardAddRequest request = new ICCardAddRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        ICCardAddRequest.CardSettingBean cardSettingBean = new ICCardAddRequest.CardSettingBean();
        cardSettingBean.setUserid(mUserid);
        cardSettingBean.setCard_name(mICName);

        ICCardAddRequest.CardSettingBean.ValidTimeBean validTimeBean = new ICCardAddRequest.CardSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        cardSettingBean.setValid_time(validTimeBean);
        request.setCard_setting(cardSettingBean);
        mICAddPresenter.iccardAddAction(request);
    }

    /**
     * 添加卡号成功
     */
    private void showSuccessDialog() {
        // Reuses the error layout with a success image and black text, hiding the message and help
        // link.
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_ic_set_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);
        // The screen closes one second later through CODE_SUCCESS in mOutTimeHandler.
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 1000);
    }

    private void upCardNum() {
        // The loading dialog is dismissed in notifyCardNumUp or showErrorMsg.
        showLoadingMessage("", true);
        CardNumUpRequest request = new CardNumUpRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCard_num(mSetCardNum);
        request.setCardid(mCardId);
        mCardNumUpPresenter.cardNumUpAction(request);
    }

    @Override
    public void showErrorMsg(String errmsg) {
        dismissLoadingDialog();
        // The card is already enrolled on the lock at this point, so only a toast is shown and no
        // delete request is sent.
        showToast("IC卡配置成功，但卡号上传失败:" + errmsg);

    }

    @Override
    public void notifyCardNumUp(SimpleResult result) {
        dismissLoadingDialog();
        // On a non-zero errcode only a toast appears; the success screen is not shown and the
        // activity stays open.
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            //错误
            showToast("IC卡配置成功，但卡号上传失败:" + (result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending timeouts so cancelAction and deleteCard cannot run after the activity is
        // gone.
        mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
        mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
        mCardNumUpPresenter.release();
    }

    /**
     * 开始添加ic卡设置
     */
    private void startAddICCardSetAction(String cardid) {
        this.mCardId = cardid;
        // Integer.valueOf throws NumberFormatException if the server card id is not a decimal int.
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(cardid));
        // Search timeout: if the lock neither answers nor calls startConfigCard within 32 * 1000 =
        // 32000 ms, the handler cancels and deletes the card.
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SEARCH_CODE, 32 * 1000);
        // Sends the server card id, user id, admin flag and validity window to the lock; result
        // and startConfigCard arrive on the listener below.
        SIGLockApi.getInstance().setPersonIccardAcion(mCurrentDevice, 31, mCardId, mUserid, isAdmin, mStarttime, mEndtime, new SetPersonCardListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String num) {
                dismissLoadingDialog();
                mSetCardNum = num;
                // errCode 0 means the lock stored the card; any other value goes to deleteCard
                // with the lock's error text.
                int status = sigLockResp.errCode;
                // The result has arrived, so neither timeout may fire later and delete a card the
                // lock already handled.
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                if (status != 0) {
                    deleteCard(sigLockResp.errStr);
                } else {
                    //成功,上传卡号
                    if (TextUtils.isEmpty(mSetCardNum)) {
                        showSuccessDialog();
                    } else {
                        upCardNum();
                    }
                }
                // Cleared after the branch, so while upCardNum is still pending the user can
                // already leave.
                isConfig = false;
            }

            @Override
            public void startConfigCard() {
                // The lock has moved to the card-tap phase, so the search timeout is replaced by a
                // fresh 32-second configuration timeout.
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 32 * 1000);
            }
        });
    }

    /**
     * 停止配置锁当前操作
     */
    private void cancelAction() {
        // Stops the lock operation identified by the device MAC; both timeouts call this before
        // deleting the card.
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's Looper and may update views directly.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SEARCH_CODE:
                    // The search timeout also dismisses the loading dialog.
                    dismissLoadingDialog();
                    cancelAction();
                    //搜索超时
                    ICCardActivity.this.deleteCard(StringUtils.getErrmsg(-1));
                    break;

                case CODE_CONFIG_CODE:
                    cancelAction();
                    //配置ic卡超时
                    ICCardActivity.this.deleteCard(StringUtils.getErrmsg(-2));
                    break;
                case CODE_SUCCESS:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void notifyICCardAdd(ICCardAddResult result) {
        dismissLoadingDialog();
        // Only a zero errcode with a card id moves on to the lock step; otherwise the flow stops
        // on the failure screen.
        if (result.getErrcode().equals("0")) {
            startAddICCardSetAction(result.getCardid());
        } else {
            showErrMsg(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error));
            isConfig = false;
        }
    }

    @Override
    public void showErrMsg(String errmsg) {
        // Failure screen for the server steps before enrolment; since no card reached the lock,
        // nothing is deleted here.
        dismissLoadingDialog();
        //失败
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(errmsg);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        // Both retry targets restart the whole flow, as in deleteCard.
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initUserid();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindView();
                initUserid();
            }
        });
    }

    /**
     * First network step of the flow; its result arrives in useridResult, which calls initCardId
     * on success.
     */
    private void initUserid() {
        GetUseridRequest request = new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean sendSettingBean = new GetUseridRequest.SendSettingBean();
        sendSettingBean.setPhone(mPhone);
        // share is always "0" in this request.
        sendSettingBean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean validTimeBean = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        sendSettingBean.setValid_time(validTimeBean);
        request.setSend_setting(sendSettingBean);
        mGetUseridPresent.getUseridAction(request);
    }

    /**
     * 获取userid结果
     */
    @Override
    public void useridResult(GetUseridResult result) {
        // A non-zero errcode ends the flow on the failure screen, using the server message or the
        // generic error text.
        if (result.getErrcode().equals("0")) {
            mUserid = result.getUserid();
            initCardId();
        } else {
            isConfig = false;
            showErrMsg(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error));
        }
    }

}
