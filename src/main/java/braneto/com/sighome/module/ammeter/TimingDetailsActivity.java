/*
 * Runs the screen that creates or edits a timed on/off rule for one ammeter device. onCreate reads
 * a device id and an optional existing rule from the intent. A null rule means a new timer and a
 * non-null rule means an edit, and that choice decides which request and presenter are used. The
 * hour and minute wheels, seven weekday toggles and the on/off radio group fill request fields
 * that the activity keeps. On confirm, vailable() builds the time and week strings, and
 * requestSetTime() sends them through the set or modify presenter. That presenter's callback
 * closes the loading prompt and shows a success dialog that finishes the activity when dismissed.
 */
package braneto.com.sighome.module.ammeter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityTimingDetailsBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.request.SetAmmeterTimingRequest;
import braneto.com.sighome.http.model.entity.result.AmmeterTimingGetResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.ammeter.present.TimingModifyPresenter;
import braneto.com.sighome.module.ammeter.present.TimingSetPresenter;
import braneto.com.sighome.module.ammeter.present.impl.TimingModifyPresenterImpl;
import braneto.com.sighome.module.ammeter.present.impl.TimingSetPresenterImpl;
import braneto.com.sighome.module.ammeter.view.TimingModifyView;
import braneto.com.sighome.module.ammeter.view.TimingSetView;

public class TimingDetailsActivity extends BaseActivity implements View.OnClickListener, TimingSetView, TimingModifyView, RadioGroup.OnCheckedChangeListener {
    private ActivityTimingDetailsBinding mDatabinding;

    //星期一到周天状态 ，存放按钮是否点击
    private boolean[] weekdays = {false, false, false, false, false, false, false};
    /**
     * Binary string with Monday as the rightmost digit, rebuilt by vailable() on each confirm.
     */
    private String weekString;

    private TimingSetPresenter mPresenter;
    private TimingModifyPresenter mModifyPresenter;

    /**
     * Only one request/rule pair is sent per screen: the set pair when getRule is null, the modify
     * pair otherwise.
     */
    SetAmmeterTimingRequest setRequest = new SetAmmeterTimingRequest();
    ModifyAmmeterTimingRequest modifyRequest = new ModifyAmmeterTimingRequest();

    SetAmmeterTimingRequest.TimingRuleBean setRule = new SetAmmeterTimingRequest.TimingRuleBean();
    ModifyAmmeterTimingRequest.TimingRuleBean modifyRule = new ModifyAmmeterTimingRequest.TimingRuleBean();

    private String mDeviceid;
    private String runTime;
    //判断是新增还是修改定时，判空
    private AmmeterTimingGetResult.TimingRulesBean getRule;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_timing_details);
        mDeviceid = getIntent().getStringExtra("extra_deviceid");
        getRule = (AmmeterTimingGetResult.TimingRulesBean) getIntent().getSerializableExtra("extra_rule");
        if (getRule != null) {
            // An enable value of "0" shows the rule as closed; any other value shows it as open.
            if (getRule.getEnable().equals("0")) {
                mDatabinding.tvTimingClose.setChecked(true);
            } else {
                mDatabinding.tvTimingOpen.setChecked(true);
            }
        } else {
            mDatabinding.tvTimingOpen.setChecked(true);
        }
        mDatabinding.setTitle(getString(R.string.str_timing_switch));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setViewData();
        initEvents();

        // Both presenters are created in either mode because onDestroy releases both.
        mPresenter = new TimingSetPresenterImpl(this);
        mModifyPresenter = new TimingModifyPresenterImpl(this);
    }

    private void initWheel() {
        mDatabinding.hourWheelview.setWheelAdapter(new ArrayWheelAdapter(this));
        mDatabinding.hourWheelview.setSkin(WheelView.Skin.Holo);
        mDatabinding.hourWheelview.setWheelData(createHours());
        // One style object is shared by both wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#FFBE96");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 30;
        style.textSize = 28;
        style.holoBorderColor = Color.GRAY;
        mDatabinding.hourWheelview.setStyle(style);

        mDatabinding.minuteWheelview.setWheelAdapter(new ArrayWheelAdapter(this));
        mDatabinding.minuteWheelview.setSkin(WheelView.Skin.Holo);
        mDatabinding.minuteWheelview.setWheelData(createMinutes());
        mDatabinding.minuteWheelview.setStyle(style);
    }

    /**
     * Builds "00" to "23", so each item's index equals its hour and setSelection(hour) picks that
     * hour directly.
     */
    private ArrayList<String> createHours() {
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        return hours;
    }

    /**
     * Builds "00" to "59"; as with hours, each item's index equals the minute value.
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }
        return minutes;
    }

    private void initEvents() {
        initWheel();
        // The radio listener is attached only after onCreate has set the initial check, so that
        // first check never reaches onCheckedChanged; the enable value is seeded here instead.
        // Edits keep the stored value, and new rules start as "1".
        if (getRule != null) {    //判断是增加 还是 修改，一些不用改变的变量存放
            modifyRule.setEnable(getRule.getEnable());
        } else {  //开启
            setRule.setEnable("1");
        }
        mDatabinding.timingSwitch.setOnCheckedChangeListener(this);
        mDatabinding.tvMon.setOnClickListener(this);
        mDatabinding.tvTues.setOnClickListener(this);
        mDatabinding.tvWednes.setOnClickListener(this);
        mDatabinding.tvThurs.setOnClickListener(this);
        mDatabinding.tvFri.setOnClickListener(this);
        mDatabinding.tvSatur.setOnClickListener(this);
        mDatabinding.tvSun.setOnClickListener(this);
        mDatabinding.btnSure.setOnClickListener(this);
    }


    private void setViewData() {
        if (getRule == null) {//为空则代表为新增定时
            Date date = new Date();
            // A new timer starts at the device's current local hour and minute.
            mDatabinding.hourWheelview.setSelection(date.getHours());
            mDatabinding.minuteWheelview.setSelection(date.getMinutes());
        } else {//修改定时
            // The stored runtime is split on ":" as hour and minute; Integer.valueOf turns "07"
            // into 7, which is the wheel index.
            mDatabinding.hourWheelview.setSelection(Integer.valueOf(getRule.getRuntime().split(":")[0]));
            mDatabinding.minuteWheelview.setSelection(Integer.valueOf(getRule.getRuntime().split(":")[1]));
            // Hands the stored week setting and the weekdays array to StringUtils.setWeekday
            // before the array is pushed to the toggles below.
            StringUtils.setWeekday(getRule.getWeekloopsetting(), weekdays);
        }
        mDatabinding.tvMon.setChecked(weekdays[0]);
        mDatabinding.tvTues.setChecked(weekdays[1]);
        mDatabinding.tvWednes.setChecked(weekdays[2]);
        mDatabinding.tvThurs.setChecked(weekdays[3]);
        mDatabinding.tvFri.setChecked(weekdays[4]);
        mDatabinding.tvSatur.setChecked(weekdays[5]);
        mDatabinding.tvSun.setChecked(weekdays[6]);
    }

    //按钮点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //周一
            case R.id.tv_mon:
                // Each tap flips the flag so it tracks the toggle's checked state; the array must
                // stay in step with the views, because only the array is read on confirm.
                weekdays[0] = !weekdays[0];
                break;
            //周二
            case R.id.tv_tues:
                weekdays[1] = !weekdays[1];
                break;
            //周三
            case R.id.tv_wednes:
                weekdays[2] = !weekdays[2];
                break;
            //周四
            case R.id.tv_thurs:
                weekdays[3] = !weekdays[3];
                break;
            //周五
            case R.id.tv_fri:
                weekdays[4] = !weekdays[4];
                break;
            //周六
            case R.id.tv_satur:
                weekdays[5] = !weekdays[5];
                break;
            //周日
            case R.id.tv_sun:
                weekdays[6] = !weekdays[6];
                break;
            //点击确认
            case R.id.btn_sure:
                // vailable() also opens the loading prompt when it returns true, so the request
                // only goes out after that prompt is showing.
                if (vailable()) {
                    requestSetTime();
                }
                break;
            default:
                break;
        }
    }

    //根据定时请求是新增还是修改来确定具体设置接口
    private void requestSetTime() {
        if (getRule == null) {  //为空则代表为新增定时
            setRequest.setDeviceid(mDeviceid);
            // Function type is always "1" for rules sent from this screen.
            setRule.setFunctype("1");
            setRule.setRuntime(runTime);
            // The binary week string is sent as a decimal: Monday alone gives "0000001" = 1,
            // Sunday alone gives "1000000" = 64, and both give 65.
            setRule.setWeekloopsetting(Integer.valueOf(weekString, 2).toString());
            setRequest.setTiming_rule(setRule);
            mPresenter.timingSetAction(setRequest);
        } else {//修改定时
            modifyRequest.setDeviceid(mDeviceid);
            // The original rule's id and uuid tell the server which rule to replace.
            modifyRule.setRuleid(getRule.getRuleid());
            modifyRule.setUuid(getRule.getUuid());
            modifyRule.setFunctype("1");
            modifyRule.setRuntime(runTime);
            modifyRule.setWeekloopsetting(Integer.valueOf(weekString, 2).toString());
            modifyRequest.setTiming_rule(modifyRule);
            mModifyPresenter.midifyTimingAction(modifyRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters created in onCreate, and nulls the fields after release.
        mPresenter.release();
        mPresenter = null;

        mModifyPresenter.release();
        mModifyPresenter = null;
    }

    private boolean vailable() {
        // Reparses the wheel texts and pads them again, so hour 7 and minute 5 become "07:05".
        runTime = String.format("%02d", Integer.valueOf(mDatabinding.hourWheelview.getSelectionItem().toString())) + ":" +
                String.format("%02d", Integer.valueOf(mDatabinding.minuteWheelview.getSelectionItem().toString()));
        weekString = "";
        boolean isWeekChoose = false;
        for (int i = 0; i < weekdays.length; i++) {
            if (weekdays[i]) {
                isWeekChoose = true;
                // Prepending means Monday (i = 0) ends up as the rightmost digit and Sunday as the
                // leftmost.
                weekString = "1" + weekString;
            } else {
                weekString = "0" + weekString;
            }
        }
        // With no day chosen the user gets a toast, and no request or loading prompt follows.
        if (!isWeekChoose) {
            showToast(getString(R.string.str_no_line_week_time));
            return false;
        }
        SimplePrompt.getIntance().showLoadingMessage(this, "正在设置，请稍后...", false);
        return true;
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void notifyTimingSet(SimpleResult result) {
        SimplePrompt.getIntance().dismiss();
        // Errcode "0" means success. Any other code goes to HttpErrorHandler with the server
        // message, or a generic one when that is null, and the activity stays open for another
        // try.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        showSuccessDialog(getString(R.string.str_timing_success));
    }

    private void showSuccessDialog(String result) {
        SimplePrompt.getIntance().showSuccessMessage(this, result);
        // The activity finishes only when the success message is dismissed.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void notifyTimingModify(SimpleResult result) {
        SimplePrompt.getIntance().dismiss();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        showSuccessDialog(getString(R.string.str_timing_modify_success));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            //关闭
            case R.id.tv_timing_close:
                setRule.setEnable("0");
                modifyRule.setEnable("0");
                break;
            //开启
            case R.id.tv_timing_open:
                setRule.setEnable("1");
                modifyRule.setEnable("1");
                break;
            default:
                break;
        }
    }

}
