/*
 * Shows and toggles two smart features of the air conditioner chosen in AirDetailsActivity: smart
 * sleep and temperature-based control. refresh reads device state from the kit into the switches,
 * and the two switch listeners write changes back. mIsFresh keeps updates made by refresh from
 * being sent to the device. The temperature feature opens SmartTempActivity when no settings exist
 * yet, or when the row is tapped on a device that supports it. The activity relies on
 * AirDetailsActivity's static handle and mInfo, and it receives kit events only between onStart
 * and onStop.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAirSmartModeBinding;
import braneto.com.sighome.widget.AlertDialog;

/**
 * Description: 智能模式设置
 */

public class SmartModeActivity extends BaseActivity implements View.OnClickListener, WukitEventHandler {
    private ActivityAirSmartModeBinding mDatabinding;
    /**
     * True only while refresh sets the switches, so their change listeners can tell a state
     * refresh from a user toggle.
     */
    private boolean mIsFresh = false;
    /**
     * Set in onCreate only when the application kit is an AirplugKit.
     */
    private AirplugKit acKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_air_smart_mode);
        mDatabinding.setTitle(AirDetailsActivity.mAir.getName());
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if(BaseApplication.getKit() instanceof AirplugKit)
        {
            acKit = (AirplugKit) BaseApplication.getKit();
        }
        initEvent();
        // refresh runs here and again in onStart, which follows onCreate, so the switches are
        // filled twice on first launch.
        refresh();
        // A notice shown on entry when the device lacks temperature control; nothing here disables
        // the switches.
        if (!AirDetailsActivity.mInfo.is_support_temp_ac_ctrl){
            new AlertDialog(this).builder()
                    .setTitle(getResources().getString(R.string.str_kindly_reminder))
                    .setMsg(getResources().getString(R.string.str_no_support))
                    .setNegativeButton(getResources().getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        }
    }

    public void initEvent()
    {
        mDatabinding.tvControlMode.setOnClickListener(this);
        mDatabinding.layTemp.setOnClickListener(this);
        mDatabinding.laySleep.setOnClickListener(this);
        mDatabinding.switchSleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsFresh) {
                    // Only the on flag is set; the other fields of the sleep parameter keep the
                    // defaults of a new object.
                    ClibAirconSmartSleepParam info = new ClibAirconSmartSleepParam();
                    info.on = isChecked;
                    acKit.smartSetSleepParam(AirDetailsActivity.handle, info);
                }
            }
        });
        mDatabinding.switchTemp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsFresh) {
                    // With no temperature settings stored, the toggle opens SmartTempActivity to
                    // create them instead of sending a command. Otherwise the enable flag is
                    // changed on the shared mInfo.tac and the whole object is sent. On return,
                    // onStart's refresh shows the switch off again if tac is still null.
                    if (AirDetailsActivity.mInfo.tac == null) {
                        Intent intent = new Intent();
                        intent.setClass(SmartModeActivity.this, SmartTempActivity.class);
                        SmartModeActivity.this.startActivity(intent);
                    } else {
                        AirDetailsActivity.mInfo.tac.enable = isChecked;
                        acKit.acSetTempCtrl(AirDetailsActivity.handle, AirDetailsActivity.mInfo.tac);
                    }
                }
            }
        });
        // This replaces the click listener set on layTemp earlier in this method, so taps on the
        // temperature row run this code instead of onClick.
        mDatabinding.layTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AirDetailsActivity.mInfo.is_support_temp_ac_ctrl) {
                    new AlertDialog(SmartModeActivity.this).builder()
                            .setTitle(getResources().getString(R.string.str_kindly_reminder))
                            .setMsg(getResources().getString(R.string.str_no_support))
                            .setNegativeButton(getResources().getString(R.string.str_know), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(SmartModeActivity.this, SmartTempActivity.class);
                    SmartModeActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity for two event ranges on the device handle; onStop removes it, so
        // the registration lasts only while the screen is started.
        BaseApplication.getKit().registerEvent(400, 499, AirDetailsActivity.handle, this);
        BaseApplication.getKit().registerEvent(0, 99, AirDetailsActivity.handle, this);
        // Refreshing on each start picks up changes made in SmartTempActivity, such as a newly
        // created tac.
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getKit().unRegisterEvent(this);
    }

    /**
     * Returns without touching the switches when the kit has no smart info for the handle.
     * setChecked fires the listeners, so mIsFresh must be true around these calls; otherwise each
     * refresh would send the same state back to the device. With no tac the temperature switch is
     * shown off.
     */
    private void refresh()
    {
        ClibSmartInfo info = acKit.smartGetInfo(AirDetailsActivity.handle);
        if(info==null) return;
        mIsFresh = true;
        mDatabinding.switchSleep.setChecked(info.smart_sleep_info.on);
        if (AirDetailsActivity.mInfo.tac == null){
            mDatabinding.switchTemp.setChecked(false);
        }else
            mDatabinding.switchTemp.setChecked(AirDetailsActivity.mInfo.tac.enable);
        mIsFresh = false;
    }

    @Override
    public void onClick(View v) {
        // Only the control-mode text is handled here, and it closes the screen like the toolbar's
        // back arrow.
        if(v.getId()== R.id.tv_control_mode) finish();

    }

    @Override
    public void callback(int type, int obj, int errcode) {

    }


}
