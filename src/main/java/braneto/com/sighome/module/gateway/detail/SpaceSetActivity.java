/*
 * Lets the user view and change two periods for one gateway device, the heartbeat period and the
 * sync period, each kept as a count of seconds in string form. On creation it reads the device
 * from the intent and asks SpaceInfoPresentImpl for the current values, and notifySpaceInfo fills
 * the two labels and the spaceTime/elecTime fields. Each row opens a picker that is built on first
 * use, and its selection overwrites the matching field and label. The submit button sends
 * whichever fields are non-empty through SpaceSetPresentImpl. notifySpaceSet then either passes a
 * server error code to HttpErrorHandler or shows a success prompt and closes the screen once that
 * prompt is dismissed.
 */
package braneto.com.sighome.module.gateway.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivitySpaceSetBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.SpaceInfoRequest;
import braneto.com.sighome.http.model.entity.request.SpaceSetRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.SpaceInfoResult;
import braneto.com.sighome.module.gateway.presenter.SpaceInfoPresent;
import braneto.com.sighome.module.gateway.presenter.SpaceSetPresent;
import braneto.com.sighome.module.gateway.presenter.impl.SpaceInfoPresentImpl;
import braneto.com.sighome.module.gateway.presenter.impl.SpaceSetPresentImpl;
import braneto.com.sighome.module.gateway.view.SpaceInfoView;
import braneto.com.sighome.module.gateway.view.SpaceSetView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.CustomPickerView;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class SpaceSetActivity extends BaseActivity implements SpaceSetView, SpaceInfoView {

    private ActivitySpaceSetBinding mDatabinding;
    /**
     * Device being edited; its device id keys both the info query and the settings request, so it
     * must be set before either call is made.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private SpaceSetPresent mPresent;
    private SpaceInfoPresent mSpaceInfoPresent;

    /**
     * Picker for the sync period, built on first use by showDatePicker and then reused, so its
     * wheel setup is done only once.
     */
    private CustomPickerView mPvTime;
    /**
     * Picker for the heartbeat period, built on first use by showMinSecondPicker and then reused.
     */
    private CustomPickerView mMinSecTime;
    /**
     * Chosen or loaded periods as decimal strings that the code splits by 3600 and 60 as seconds;
     * null or empty means not set, and such a period is left out of the request.
     */
    private String spaceTime,elecTime;

    /**
     * Sets up the toolbar and listeners first and starts the info request last, because the reply
     * comes back through this activity as the SpaceInfoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_space_set);
        mDatabinding.setTitle(getString(R.string.str_space_set));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        // The intent must carry the device under this key; without it this stays null and the info
        // request at the end of onCreate throws a NullPointerException.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDatabinding.layoutSpace.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showMinSecondPicker();
            }
        });
        mDatabinding.layoutElec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mDatabinding.btnLogin.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                mDatabinding.btnLogin.isLoading = false;
                // At least one period is needed; with both empty, only a hint is shown and nothing
                // is sent.
                if(TextUtils.isEmpty(spaceTime)&&TextUtils.isEmpty(elecTime)) {
                    showToast(getString(R.string.str_space_hint));
                }else {
                    requestSpaceSet();
                }
            }
        });
        mPresent = new SpaceSetPresentImpl(this);
        mSpaceInfoPresent = new SpaceInfoPresentImpl(this);
        mSpaceInfoPresent.spaceInfoAction(new SpaceInfoRequest(mCurrentDevice.getDeviceid()));

    }
    /**
     * Puts only the periods that are set into the setting, so a period the user never picked or
     * loaded is not sent.
     */
    private void requestSpaceSet() {
        // The loading dialog shown here is dismissed by notifySpaceSet on a reply or by showErrmsg
        // on a failure.
        showLoadingMessage("",true);
        SpaceSetRequest spaceSetRequest = new SpaceSetRequest();
        spaceSetRequest.setDeviceid(mCurrentDevice.getDeviceid());
        SpaceSetRequest.SettingBean setting = new SpaceSetRequest.SettingBean();
        if (!TextUtils.isEmpty(spaceTime)){
            setting.setHeartbeat_period(spaceTime);
        }
        if (!TextUtils.isEmpty(elecTime)){
            setting.setSync_period(elecTime);
        }
        spaceSetRequest.setSetting(setting);
        mPresent.spaceSetAction(spaceSetRequest);
    }
    /**
     * Opens the heartbeat picker (minutes 1 to 5 plus seconds), preset from spaceTime.
     */
    private void showMinSecondPicker(){
        if (mMinSecTime == null) {
            mMinSecTime = new CustomPickerView(this, TimePickerView.Type.MINS_SECONDS);
            mMinSecTime.setCyclic(false);
            mMinSecTime.setCancelable(true);
            mMinSecTime.wheelTime.setStartMin(1);
            mMinSecTime.wheelTime.setEndMin(5);
            mMinSecTime.setOnTimeSelectListener(new CustomPickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String time) {
                    // The picked string is stored as-is and parsed as an integer for the label, so
                    // it must be a whole number or Integer.valueOf throws NumberFormatException.
                    spaceTime=time;
                    mDatabinding.tvSpace.setText(StringUtils.toTime(Integer.valueOf(spaceTime)));
                    mDatabinding.tvSpace.setTextColor(getResources().getColor(R.color.color_text_grey));
                }
            });
        }

        if(TextUtils.isEmpty(spaceTime)){
            mMinSecTime.setTime(0,0,0);
        }else{
            // Integer division splits the seconds into hours, minutes and seconds; for example
            // "125" gives h=0, m=2, s=5.
            int h = (int)Math.floor(Integer.valueOf(spaceTime)/3600);
            int m = (int)(Math.floor(Integer.valueOf(spaceTime)/60)-h*60);
            int s = Integer.valueOf(spaceTime)-h*3600-m*60;
            // Any value under one minute presets the wheels to zero. Otherwise the minute is
            // passed one lower, matching the start minute of 1, so "125" becomes setTime(0, 1, 5).
            if(h==0&&m==0&&s<60){
                mMinSecTime.setTime(0,0,0);
            }else{
                mMinSecTime.setTime(h,m-1,s);
            }
        }
        mMinSecTime.show();
    }
    /**
     * Opens the sync picker (hours and minutes, minutes starting at 5), preset from elecTime.
     */
    private void showDatePicker() {
        if (mPvTime == null) {
            mPvTime = new CustomPickerView(this, TimePickerView.Type.HOURS_MINS);
            mPvTime.setCyclic(false);
            mPvTime.setCancelable(true);
            mPvTime.wheelTime.setStartMin(5);
            mPvTime.setOnTimeSelectListener(new CustomPickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String time) {
                    elecTime=time;
                    mDatabinding.tvElec.setText(StringUtils.toTime(Integer.valueOf(elecTime)));
                    mDatabinding.tvElec.setTextColor(getResources().getColor(R.color.color_text_grey));
                }
            });
        }

        if(TextUtils.isEmpty(elecTime)){
            mPvTime.setTime(0,0,0);
        }else{
            int h = (int)Math.floor(Integer.valueOf(elecTime)/3600);
            int m = (int)(Math.floor(Integer.valueOf(elecTime)/60)-h*60);
            int s = Integer.valueOf(elecTime)-h*3600-m*60;
            // The minute is shifted by the start minute of 5 only when there are no whole hours.
            // "600" (h=0, m=10, s=0) becomes setTime(0, 5, 0), while "3900" (h=1, m=5, s=0) is
            // passed unchanged as setTime(1, 5, 0).
            if(h==0){
                mPvTime.setTime(h,m-5,s);
            }else{
                mPvTime.setTime(h,m,s);
            }
        }
        mPvTime.show();
    }

    /**
     * Any error code other than "0" goes to HttpErrorHandler, with a null message replaced by an
     * empty string, and the screen stays open.
     */
    @Override
    public void notifySpaceSet(SimpleResult simpleResult) {
        dismissLoadingDialog();
        if (!simpleResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,"间隔配置成功");
        // Dismissing the success prompt also closes this screen.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    /**
     * Network failures from SpaceInfoPresentImpl arrive here as well, because this activity is the
     * view for both presenters.
     */
    @Override
    public void showErrmsg(String errmsg) {
        dismissLoadingDialog();
        showToast(errmsg);
    }

    /**
     * Fills each label and field only when the server returned that period. A reply that arrives
     * after the user has already picked a value overwrites that choice.
     */
    @Override
    public void notifySpaceInfo(SpaceInfoResult spaceInfo) {
        dismissLoadingDialog();
        if (!spaceInfo.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(spaceInfo.getErrcode(), spaceInfo.getErrmsg() != null ? spaceInfo.getErrmsg() : "", true, this);
            return;
        }
        if(!TextUtils.isEmpty(spaceInfo.getHeartbeat_period())) {
            mDatabinding.tvSpace.setText(StringUtils.toTime(Integer.valueOf(spaceInfo.getHeartbeat_period())));
            spaceTime = spaceInfo.getHeartbeat_period();
        }
        if(!TextUtils.isEmpty( spaceInfo.getSync_period())) {
            mDatabinding.tvElec.setText(StringUtils.toTime(Integer.valueOf(spaceInfo.getSync_period())));
            elecTime = spaceInfo.getSync_period();
        }
    }
}
