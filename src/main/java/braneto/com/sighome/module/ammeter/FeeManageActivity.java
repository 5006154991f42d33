/*
 * Manages the fees of one electricity meter: on open it fetches the meter's balance, lets the user
 * top up an amount, and, for meters outside two product ids, lets the user switch between prepaid
 * ("1") and postpaid charging. onCreate reads the device and fee mode from the intent, wires the
 * views and four presenters, then requests the balance. Each request shows a loading dialog that
 * the matching notify callback or showErrorMsg dismisses. A top-up goes to one of two presenters
 * chosen by product id. MoneyValueFilter keeps the amount field a non-negative decimal with at
 * most two fractional digits.
 */
package braneto.com.sighome.module.ammeter;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityFeeManagerBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AmeterYueRequest;
import braneto.com.sighome.http.model.entity.request.AmmeterchongzhiRequest;
import braneto.com.sighome.http.model.entity.request.ChaoyiChongzhiRequest;
import braneto.com.sighome.http.model.entity.request.FeeModeRequest;
import braneto.com.sighome.http.model.entity.result.AmeterYueResult;
import braneto.com.sighome.http.model.entity.result.ChaoyiChongzhiResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ammeter.present.AmmeterChongzhiPresenter;
import braneto.com.sighome.module.ammeter.present.AmmeterYuePresenter;
import braneto.com.sighome.module.ammeter.present.ChaoyiChongzhiPresenter;
import braneto.com.sighome.module.ammeter.present.FeeModePresenter;
import braneto.com.sighome.module.ammeter.present.impl.AmmeterChongzhiPresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.AmmeterYuePresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.ChaoyiChongzhiPresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.FeeModePresenterImpl;
import braneto.com.sighome.module.ammeter.view.AmmeterChongzhiView;
import braneto.com.sighome.module.ammeter.view.AmmeterYueView;
import braneto.com.sighome.module.ammeter.view.ChaoyiChongzhiView;
import braneto.com.sighome.module.ammeter.view.FeeModeView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;

public class FeeManageActivity extends BaseActivity implements ChaoyiChongzhiView,AmmeterYueView,AmmeterChongzhiView,FeeModeView{

    private ActivityFeeManagerBinding mDatabinding;
    private DevicesListResult.DevicesBean mAmmeter;
    private ChaoyiChongzhiPresenter mChaoyiPresenter;
    private AmmeterYuePresenter mYuePresenter;
    private FeeModePresenter mFeeModePresenter;
    private String  mCount;  //充值金额
    /**
     * Stays NaN if the balance request fails or has not returned, so notifyChaoyiChongzhi skips
     * its local update instead of adding the top-up to an unknown value.
     */
    private double mYue = Double.NaN;  //当前余额, NaN until the first balance fetch succeeds

    private String mFeeMode; // 当前收费方式
    /**
     * Holds the requested mode between feeModeRequest and notifyFeeMode, which copies it into
     * mFeeMode only when the server reports success.
     */
    private String mTargetMode; // 目标收费方式
    private AmmeterChongzhiPresenter mAmmeterPresnetr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_fee_manager);

        // Every request below reads the device id from this object, so the launching intent must
        // supply a DevicesBean under this key.
        mAmmeter = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(getString(R.string.str_fee_manager));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For these two product ids the fee mode section is hidden and mFeeMode stays null, so
        // neither mode option below can open the switch dialog.
        if("SA4BCYA".equals(mAmmeter.getProductid()) || "SA4BCYW".equals(mAmmeter.getProductid())) {  // 超一电表
            mDatabinding.layFeeMode.setVisibility(View.GONE);
        } else {
            mDatabinding.layFeeMode.setVisibility(View.VISIBLE);
            mFeeMode = getIntent().getStringExtra("feemode");
            // Any value other than "1", including a missing extra, is treated as postpaid and
            // hides the top-up section.
            if("1".equals(mFeeMode)) {   // 预付费
                mDatabinding.tvYufufeiSelected.setVisibility(View.VISIBLE);
                mDatabinding.tvHoufufeiSelected.setVisibility(View.GONE);
                mDatabinding.layChongzhi.setVisibility(View.VISIBLE);
            }else {  // 后付费
                mDatabinding.layChongzhi.setVisibility(View.GONE);
                mDatabinding.tvYufufeiSelected.setVisibility(View.GONE);
                mDatabinding.tvHoufufeiSelected.setVisibility(View.VISIBLE);
            }
        }

        mDatabinding.btnConfig.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                mDatabinding.btnConfig.isLoading = false;
                mCount = mDatabinding.etCount.getText().toString().trim();
                if(TextUtils.isEmpty(mCount)) {
                    showToast(getString(R.string.str_input_jine));
                    return;
                }

                // The same product id test as in onCreate picks the endpoint: the first sends the
                // amount as money, the other as fee.
                if("SA4BCYA".equals(mAmmeter.getProductid()) || "SA4BCYW".equals(mAmmeter.getProductid())) {  // 超一电表
                    chaoyiChongzhiRequest();
                }else {
                    ammeterChongzhiRequest();
                }
            }
        });

        mDatabinding.layYu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the tapped option differs from the current mode;
                // tapping the mode already selected does nothing.
                if("0".equals(mFeeMode)) {
                    showChangeDailog("当前付费方式为后付费，是否切换为预付费?","1");
                }
            }
        });

        mDatabinding.layHou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(mFeeMode)) {
                    showChangeDailog("当前付费方式为预付费，是否切换为后付费?","0");
                }
            }
        });

        mDatabinding.etCount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mFeeModePresenter = new FeeModePresenterImpl(this);
        mChaoyiPresenter = new ChaoyiChongzhiPresenterImpl(this);
        mYuePresenter = new AmmeterYuePresenterImpl(this);
        mAmmeterPresnetr = new AmmeterChongzhiPresenterImpl(this);

        // The balance request carries a one-element id list, which is why notifyAmmeterYue reads
        // only the first returned fee.
        showLoadingMessage("", true);
        AmeterYueRequest request = new AmeterYueRequest();
        List<String> ammeterids = new ArrayList<>();
        ammeterids.add(mAmmeter.getDeviceid());
        request.setDeviceid_list(ammeterids);
        mYuePresenter.ammeterYueAction(request);
    }

    private void ammeterChongzhiRequest() {
        showLoadingMessage("", true);
        AmmeterchongzhiRequest request = new AmmeterchongzhiRequest();
        request.setFee(mCount);
        request.setDeviceid(mAmmeter.getDeviceid());
        mAmmeterPresnetr.ammeterChongzhiAction(request);
    }

    /**
     * Cancel only closes the dialog; confirm sends the switch, and the shown mode changes only
     * after the server answers.
     */
    private void showChangeDailog(String msg, final String targetMode) {
        new AlertDialog(this).builder()
                .setTitle("付费方式切换")
                .setMsg(msg)
                .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feeModeRequest(targetMode);
            }
        })
                .show();
    }

    private void feeModeRequest(String charge_mod) {
        // Stored before sending so the success callback knows which mode to apply.
        mTargetMode = charge_mod;
        showLoadingMessage("", true);
        FeeModeRequest request = new FeeModeRequest();
        request.setCharge_mod(charge_mod);
        request.setDeviceid(mAmmeter.getDeviceid());
        mFeeModePresenter.feeModeAction(request);
    }

    private void chaoyiChongzhiRequest() {
        showLoadingMessage("", true);

        ChaoyiChongzhiRequest request =new ChaoyiChongzhiRequest();
        request.setDeviceid(mAmmeter.getDeviceid());
        request.setMoney(mCount);
        mChaoyiPresenter.chaoyiChongzhiAction(request);
    }


    /**
     * Shared by all four views: it only dismisses the dialog and shows the message, leaving mYue
     * and mFeeMode as they were.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override   //超一电表充值
    public void notifyChaoyiChongzhi(ChaoyiChongzhiResult result) {
        dismissLoadingDialog();
        // An errcode of "0" means success; any other code goes to HttpErrorHandler, with an empty
        // message when errmsg is null.
        if(!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "",true, FeeManageActivity.this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,"充值成功");
        if (!Double.isNaN(mYue)) {
            // BigDecimal keeps the shown sum exact: a balance of 0.1 topped up with "0.2" shows
            // 0.3, where double addition would give 0.30000000000000004.
            BigDecimal sum = BigDecimal.valueOf(mYue).add(new BigDecimal(mCount));
            mYue = sum.doubleValue();
            mDatabinding.tvYue.setText("当前余额:"+sum.toPlainString());
        }
    }

    @Override //获取电表余额
    public void notifyAmmeterYue(AmeterYueResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "",true, FeeManageActivity.this);
            return;
        }
        // The server string is shown as received, then parsed into mYue so a later top-up can be
        // added to it.
        mDatabinding.tvYue.setText("当前余额:"+result.getFees().get(0).getFee());
        mYue = Double.valueOf(result.getFees().get(0).getFee());
    }

    @Override  //电表充值
    public void notifyAmmeterChongzhi(SimpleResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "",true, FeeManageActivity.this);
            return;
        }
        // This path changes neither mYue nor the shown balance, so the balance on screen stays as
        // fetched until the screen is reopened.
        SimplePrompt.getIntance().showSuccessMessage(this,"充值成功,稍后同步至设备中，请稍等");
    }

    @Override  // 切换收费方式回调
    public void notifyFeeMode(SimpleResult result) {
        dismissLoadingDialog();
        if(!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "",true, FeeManageActivity.this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,"模式切换成功");
        // Committed only after success, so a failed switch leaves the current mode and the dialogs
        // offered unchanged.
        mFeeMode = mTargetMode;
        if("1".equals(mFeeMode)) {
            mDatabinding.tvYufufeiSelected.setVisibility(View.VISIBLE);
            mDatabinding.tvHoufufeiSelected.setVisibility(View.GONE);
            mDatabinding.layChongzhi.setVisibility(View.VISIBLE);
        }else {
            mDatabinding.layChongzhi.setVisibility(View.GONE);
            mDatabinding.tvYufufeiSelected.setVisibility(View.GONE);
            mDatabinding.tvHoufufeiSelected.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The parent is built as unsigned with a decimal point, so only digits and '.' reach the
     * checks below; digits caps the fractional length at 2 unless setDigits changes it.
     */
    public class MoneyValueFilter extends DigitsKeyListener {

        private static final String TAG = "MoneyValueFilter";

        public MoneyValueFilter() {
            super(false, true);
        }

        private int digits = 2;

        public MoneyValueFilter setDigits(int d) {
            digits = d;
            return this;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The parent returns null when it accepts the input unchanged, or else a stripped
            // copy, which then replaces the source range.
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);

            // if changed, replace the source
            if (out != null) {
                source = out;
                start = 0;
                end = out.length();
            }

            int len = end - start;

            // if deleting, source is empty
            // and deleting can't break anything
            if (len == 0) {
                return source;
            }

            // Typing a dot at the start yields "0." so the amount never begins with a bare point.
            if(source.toString().equals(".")&&dstart==0){
                return "0.";
            }

            /*
             * 首位不为0，并且不是输入小数点。
             * 判断第一位是不是0，如果是0后面必须带个小数点。
             * */
            if(!source.toString().equals(".")&&dest.toString().equals("0")){
                // When the field holds exactly "0", anything but a dot is rejected: typing "5"
                // into "0" returns "" and the field stays "0", so no leading-zero integers form.
                return "";
            }


            int dlen = dest.length();

            // Find the position of the decimal .
            for (int i = 0; i < dstart; i++) {
                // A dot before the insertion point means the input lands in the fraction; e.g.
                // "3.4" plus "5" gives 3-2+1=2 digits and is kept, but "3.45" plus "6" gives 3 and
                // is dropped.
                if (dest.charAt(i) == '.') {
                    // being here means, that a number has
                    // been inserted after the dot
                    // check if the amount of digits is right
                    return (dlen-(i+1) + len > digits) ?
                            "" :
                            new SpannableStringBuilder(source, start, end);
                }
            }

            // When the input itself holds a dot, count the digits that would follow it: dest chars
            // after dend plus source chars after the dot; e.g. "." inserted at 1 in "123" gives
            // 3-1+1-1=2, so "1.23" is allowed.
            for (int i = start; i < end; ++i) {
                if (source.charAt(i) == '.') {
                    // being here means, dot has been inserted
                    // check if the amount of decimals left is ok
                    // nb: if the user selected some part of the decimals
                    //   and is now pasting some number over it, this
                    //   will make the source string smaller and the
                    //   test still works
                    if ((!(dlen-dend + end-(i+1) <= digits)))
                        return "";
                    else
                        break;
                }
            }

            return new SpannableStringBuilder(source, start, end);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all four presenters created in onCreate.
        mFeeModePresenter.release();
        mChaoyiPresenter.release();
        mYuePresenter.release();
        mAmmeterPresnetr.release();
    }
}
