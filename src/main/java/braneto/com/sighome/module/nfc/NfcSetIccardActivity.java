/*
 * Registers an NFC IC card for a lock, first with the server and then on the lock itself. The
 * first tag delivered to onNewIntent fixes the card number, and initCardId then posts an add
 * request. The server's answer arrives in notifyICCardAdd, which either ends at once or writes the
 * card to the lock through the SDK. The lock's verdict comes back through the SDK listener or the
 * broadcast receiver, and a failure there makes deleteCard withdraw the server record. The
 * isConfig flag is raised by showFindView and lowered on each outcome; while it is up, back
 * navigation is refused. mOutTimeHandler holds the two timeouts and the delayed close.
 */
package braneto.com.sighome.module.nfc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseNfcActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FragmentNfcIccardBinding;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.module.keyset.present.ICCardAddPresenter;
import braneto.com.sighome.module.keyset.present.ICCardDeletePresenter;
import braneto.com.sighome.module.keyset.present.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.module.keyset.present.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.module.keyset.view.ICCardAddView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;

public class NfcSetIccardActivity extends BaseNfcActivity implements ICCardAddView {
    /**
     * Message codes for mOutTimeHandler: the first two are timeouts that fail the setup through
     * deleteCard, and the third closes the screen after success.
     */
    private static final int CODE_SEARCH_CODE = 0;
    private static final int CODE_CONFIG_CODE = 1;
    private static final int CODE_SUCCESS = 2;

    private AnimationDrawable animationDrawable;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private FragmentNfcIccardBinding mDatabinding;
    private boolean isAdmin;
    private boolean isConfig = false;
    private String mTagText;
    private String mPhone;
    private String mICName;
    private String mCardId;
    private long mStarttime;
    private long mEndtime;
    private boolean isIncase;
    /**
     * Raw id of the first tag read; once set it is never cleared, so retries from the failure view
     * reuse this same card.
     */
    private byte[] nfcid;
    private ICCardAddPresenter mICAddPresenter;
    private ICCardDeletePresenter mICDelPresenter;
    private byte[] mCodeIndex;

    /**
     * Receives the "sighoe_gateban_set_nfc_action" broadcast, which carries either a write
     * acknowledgement in "extra_write_success" or a final result code in "result".
     */
    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("extra_write_success"))) {//通知已经下发到蓝牙
                // An acknowledgement swaps the search timeout for a 12-second wait on the lock's
                // answer, after which CODE_CONFIG_CODE fails the setup.
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 12000);
            } else {
                dismissLoadingDialog();
                // A missing "result" extra reads as 0, so it is taken as success.
                int error_code = intent.getIntExtra("result", 0);
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);// 移除等待超时
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);

                if (error_code != 0) {
                    deleteCard(StringUtils.getErrmsg(error_code));
                } else {
                    showSuccessDialog();
                }
                isConfig = false;
            }
        }
    };

    /**
     * On a timeout it fills the failure view through deleteCard, using StringUtils.getErrmsg(-1)
     * for the search wait or getErrmsg(-2) for the configuration wait; only the search case also
     * dismisses the loading dialog.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SEARCH_CODE:
                    dismissLoadingDialog();
                    deleteCard(StringUtils.getErrmsg(-1));
                    break;
                case CODE_CONFIG_CODE:
                    deleteCard(StringUtils.getErrmsg(-2));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(NfcSetIccardActivity.this, R.layout.fragment_nfc_iccard);
        // The device, phone, name and validity window come from the launching intent; missing
        // times default to 0, and a missing "phone" extra makes the equals call below throw.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone = getIntent().getStringExtra("phone");
        mICName = getIntent().getStringExtra("name");
        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);
        isAdmin = mPhone.equals(BaseApplication.getInstance().getPhone());

        mDatabinding.setTitle(getResources().getString(R.string.str_nfc_ic));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfig) {
                    showToast(getString(R.string.str_confinging));
                    return;
                }
                finish();
            }
        });


        mICAddPresenter = new ICCardAddPresenterImpl(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_gateban_set_nfc_action");
        // Registered as not exported, so only broadcasts sent from within the app reach the
        // receiver.
        ContextCompat.registerReceiver(this, mAddCodeKeyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        mICDelPresenter = new ICCardDeletePresenterImpl();
        mDatabinding.ivContent.setImageResource(R.drawable.anim_nfc_iccard);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();
    }

    /**
     * Runs when the lock rejects or never confirms the card. It asks the server to delete card
     * mCardId with set_failed "1", then shows the failure view. Tapping the icon or text retries
     * with the same tag.
     */
    private void deleteCard(String errMsg) {
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCardid(mCardId);
        request.setSet_failed("1");
        // is_data_report is set to "1" only for new-BLE-model devices that are not network locks;
        // otherwise the field is left unset.
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        mICDelPresenter.iccardDeleteAction(request);
        // Lowering isConfig here lets the back arrow leave the failure screen.
        isConfig = false;

        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);

        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        if (!TextUtils.isEmpty(errMsg)) {
            mDatabinding.tvErrMsg.setText(errMsg);
        } else {
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        }
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);

        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        // Any later tap is dropped here, so a running or retried round can never switch to a
        // different card.
        if (nfcid != null) return;
        nfcid = tag.getId();
        mTagText = StringUtils.bytesToHexString(tag.getId());
        showFindView();
        initCardId();
    }

    private void initCardId() {
        ICCardAddRequest request = new ICCardAddRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // For purple-light products the card number is rebuilt from nfcid through
        // getDoubleNegation on every call, so a retry never transforms an already transformed
        // value; these products send is_data_report "0", all others "1".
        if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            request.setIs_data_report("0");
            mTagText = StringUtils.getDoubleNegation(StringUtils.bytesToHexString(nfcid));
        }else {
            request.setIs_data_report("1");
        }

        ICCardAddRequest.CardSettingBean cardSettingBean = new ICCardAddRequest.CardSettingBean();
        cardSettingBean.setCard_name(mICName);
        cardSettingBean.setName(mICName);
        cardSettingBean.setCard_num(mTagText);
        cardSettingBean.setPhone(mPhone);
        ICCardAddRequest.CardSettingBean.ValidTimeBean validTimeBean = new ICCardAddRequest.CardSettingBean.ValidTimeBean();
        // The times go out as decimal strings of the raw longs, so an absent extra is sent as "0".
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        cardSettingBean.setValid_time(validTimeBean);

        request.setCard_setting(cardSettingBean);
        mICAddPresenter.iccardAddAction(request);
    }

    /**
     * Reuses the failure panel with the success image and black text, hides the message and help
     * rows, then posts CODE_SUCCESS so the activity closes 2 seconds later.
     */
    private void showSuccessDialog() {
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);

        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_ic_set_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);

        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 2000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and clears both timeouts, so neither can
        // run deleteCard once the screen is gone.
        unregisterReceiver(mAddCodeKeyReceiver);
        mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
        mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
    }

    /**
     * Runs after the server has assigned cardid; the id is kept in mCardId so that deleteCard can
     * withdraw that server record if the lock rejects the card.
     */
    private void startAddICCardSetAction(String cardid) {
        mCardId = cardid;
        // Integer.valueOf throws NumberFormatException when cardid is not a decimal integer,
        // before anything is sent to the lock.
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(cardid));

        CardEntity entity = new CardEntity();
        entity.setCardNum(mTagText);
        entity.setStartTime(mStarttime);
        entity.setEndTime(mEndtime);
        // Sends the card number and validity window with operation code 1; the listener treats the
        // lock's answer like a final broadcast result, clearing both timeouts before showing
        // success or calling deleteCard with the SDK's error text.
        SIGLockApi.getInstance().nfcCardAction(mCurrentDevice, entity, 1, new NFCCardListener() {
            @Override
            public void result(SIGLockResp resp) {
                dismissLoadingDialog();
                int error_code = resp.errCode;
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);// 移除等待超时
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);

                if (error_code != 0) {//设置失败
                    deleteCard(resp.errStr);
                } else {
                    showSuccessDialog();
                }
                isConfig = false;
            }
        });
    }

    @Override
    public void notifyICCardAdd(ICCardAddResult result) {
        dismissLoadingDialog();
        // The error code is compared as a string, so a null errcode would throw here.
        if (result.getErrcode().equals("0")) {
            // A network lock that returns no card id needs no SDK write, so success is shown at
            // once; otherwise the returned id drives the write to the lock.
            if (mCurrentDevice.isNetLock() && TextUtils.isEmpty(result.getCardid())) {
                showSuccessDialog();
            } else {
                startAddICCardSetAction(result.getCardid());
            }
        } else if (result.getErrcode().equals("209")) {// 指令已下发
            // Shows the purple-light or the general "sent" message, then treats the round as
            // successful.
            showToast(getString(DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())?R.string.msg_sended_purple:R.string.msg_sended));
            showSuccessDialog();
        } else {
            // Any other code shows the failure view without sending a delete request, falling back
            // to a generic string when errmsg is null.
            showErrMsg(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error));
            isConfig = false;
        }
    }

    /**
     * Shared failure view for add errors; unlike deleteCard it sends nothing to the server, and
     * tapping the image or result text restarts a round with the stored tag.
     */
    @Override
    public void showErrMsg(String errmsg) {
        dismissLoadingDialog();
        isConfig = false;

        // 添加失败
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);

        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(errmsg);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);

        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
    }

    /**
     * Marks a round as in flight, which blocks the back arrow, and switches to the progress panel
     * with a spinning lock icon.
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
        // The linear interpolator keeps the spinner at constant speed instead of the loaded
        // animation's default easing.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        mDatabinding.updateLoading.startAnimation(rotate);
    }
}
