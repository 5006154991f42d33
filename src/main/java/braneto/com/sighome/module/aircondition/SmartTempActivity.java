/*
 * Edits an air-conditioner plug's temperature control: a temperature range, an hour range, a mode
 * switch and the weekdays it repeats on. onCreate builds the two-level picker lists and the
 * weekday box list. If AirDetailsActivity.mInfo holds a control, onCreate then copies it into the
 * views and the range fields. The pickers overwrite tempMin/tempMax and timeMin/timeMax. The save
 * button writes those fields into tac and sends it with acSetTempCtrl on the shared
 * AirDetailsActivity.handle. While started, the screen listens for kit events and redraws from tac
 * on 401 and 402.
 */
package braneto.com.sighome.module.aircondition;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivitySmartTempBinding;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.OptionsPickerView;
import braneto.com.sighome.widget.datetimepicker.RegionInfo;

public class SmartTempActivity extends BaseActivity implements View.OnClickListener, WukitEventHandler {

    private static final String TAG = "SmartTempActivity";
    private ActivitySmartTempBinding mDatabinding;
    private ClibAirplugTempCtrl tac;
    private OptionsPickerView pvOptions;

    private ArrayList<RegionInfo> tempItem;
    private ArrayList<ArrayList<RegionInfo>> tempItem2;
    private OptionsPickerView timeOptions;
    /**
     * Ranges that save writes out; each is cast to byte, and the pickers only offer 16 to 30 for
     * temperature and 0 to 24 for hours.
     */
    private int tempMax, tempMin, timeMax, timeMin;
    private ArrayList<RegionInfo> timeItem;
    private ArrayList<ArrayList<RegionInfo>> timeItem2;
    private AirplugKit acKit;
    /**
     * Seven weekday boxes where index i is bit i of tac.week, with Sunday at bit 0 and Saturday at
     * bit 6.
     */
    private List<CheckBox> mRepeatday = new ArrayList<CheckBox>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_smart_temp);
        mDatabinding.setTitle(getString(R.string.str_smart_temp));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(SmartTempActivity.this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartTempActivity.this.finish();
            }
        });
        // initData must run before refreashData, because refreashData reads mRepeatday.get(0..6),
        // which would fail on the still empty list.
        initData();
        // With no saved control, tac stays null and the fields keep the defaults set in initData.
        if (AirDetailsActivity.mInfo.tac != null) {
            tac = AirDetailsActivity.mInfo.tac;
            refreashData();
        }
        // acKit is assigned only when the application's kit is an AirplugKit.
        if (BaseApplication.getKit() instanceof AirplugKit)
            acKit = (AirplugKit) BaseApplication.getKit();
        initEvents();
    }

    private void refreashData() {
        if (tac == null) return;
        mDatabinding.tvTempRange.setText(getString(R.string.str_temp_range_value, tac.temp_min, tac.temp_max));
        mDatabinding.tvTimeRange.setText(getString(R.string.str_time_range_value, tac.begin_hour + ""
                , tac.end_hour + ""));
        // Mode 0 shows the switch checked; save maps checked back to 0 and unchecked to 1.
        mDatabinding.switchTemp.setChecked(tac.mode == 0);
        for (int i = 0; i < 7; i++) {
            Log.e(TAG, i + "=====" + (tac.week & (1 << i)));
            // Example: week 34 (binary 0100010) checks Monday (bit 1) and Friday (bit 5).
            mRepeatday.get(i).setChecked((tac.week & (1 << i)) != 0);
        }
        // Copying tac into the fields means saving without opening a picker resends the same
        // ranges.
        tempMax = tac.temp_max;
        tempMin = tac.temp_min;
        timeMin = tac.begin_hour;
        timeMax = tac.end_hour;
    }

    private void initEvents() {
        mDatabinding.ivModifyTemp.setOnClickListener(this);
        mDatabinding.ivModifyTime.setOnClickListener(this);
        mDatabinding.btnKeep.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                if (tac == null) {
                    tac = new ClibAirplugTempCtrl();
                }
                tac.temp_max = (byte) tempMax;
                tac.temp_min = (byte) tempMin;
                tac.begin_hour = (byte) timeMin;
                tac.end_hour = (byte) timeMax;
                tac.enable = true;
                tac.mode = (byte) (mDatabinding.switchTemp.isChecked() ? 0 : 1);
                boolean anyDayChecked = false;
                // Builds the weekday mask bit by bit; Sunday and Saturday checked gives 1 | 64 =
                // 65.
                byte dayOfWeek = 0;
                for (int i = 0; i < mRepeatday.size(); i++) {
                    if (mRepeatday.get(i).isChecked()) {
                        dayOfWeek = (byte) (dayOfWeek | (1 << i));
                        anyDayChecked = true;
                    }
                }
                // At least one day is required; otherwise nothing is sent, and the button's
                // loading state is cleared so it can be pressed again.
                if (anyDayChecked) {
                    tac.week = dayOfWeek;
                    int ret;
                    ret = acKit.acSetTempCtrl(AirDetailsActivity.handle, tac);
                    // Return 0 closes the screen. Any other value, -2 included, shows the same
                    // failure toast and clears isLoading.
                    if (ret == 0) {
                        showToast(getString(R.string.str_set_success));
                        finish();
                    } else if (ret == -2) {
                        showToast(getString(R.string.str_set_failed));
                        mDatabinding.btnKeep.isLoading = false;
                    } else {
                        showToast(getString(R.string.str_set_failed));
                        mDatabinding.btnKeep.isLoading = false;
                    }
                } else {
                    mDatabinding.btnKeep.isLoading = false;
                    showToast(getString(R.string.str_no_line_week_time));
                }
            }
        });
    }

    private void initData() {
        //选项1
        tempItem = new ArrayList<>();
        //选项2
        tempItem2 = new ArrayList<>();
        // Temperatures 16 to 30. The second-level list for row i starts at i, so the maximum can
        // never be below the minimum; the row for 28 holds 28, 29 and 30.
        for (int i = 16; i < 31; i++) {
            tempItem.add(new RegionInfo(i, 0, "" + i));
            ArrayList<RegionInfo> temptemp = new ArrayList<>();
            for (int j = i; j < 31; j++) {
                temptemp.add(new RegionInfo(j, i, "" + j));
            }
            tempItem2.add(temptemp);
        }
        timeItem = new ArrayList<>();
        //选项2
        timeItem2 = new ArrayList<>();
        // Hours 0 to 24, built the same way; the row for 24 holds only 24.
        for (int i = 0; i < 25; i++) {
            timeItem.add(new RegionInfo(i, 0, "" + i));
            ArrayList<RegionInfo> temptemp = new ArrayList<>();
            for (int j = i; j < 25; j++) {
                temptemp.add(new RegionInfo(j, i, "" + j));
            }
            timeItem2.add(temptemp);
        }
        // Until a saved control or a picker choice replaces them, the ranges match the pickers'
        // first rows.
        tempMin = Integer.valueOf(tempItem.get(0).getName());
        // The first entry of the first row is 16/16 for temperature and 0/0 for hours.
        tempMax = Integer.valueOf(tempItem2.get(0).get(0).getName());
        timeMin = Integer.valueOf(timeItem.get(0).getName());
        timeMax = Integer.valueOf(timeItem2.get(0).get(0).getName());
        // Sunday goes first so that list index matches the bit position in tac.week.
        mRepeatday.add(mDatabinding.tvSun);
        mRepeatday.add(mDatabinding.tvMon);
        mRepeatday.add(mDatabinding.tvTues);
        mRepeatday.add(mDatabinding.tvWednes);
        mRepeatday.add(mDatabinding.tvThurs);
        mRepeatday.add(mDatabinding.tvFri);
        mRepeatday.add(mDatabinding.tvSatur);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for events 400 to 499 and 0 to 99 on the device handle; onStop unregisters, so
        // callbacks arrive only while the screen is started.
        BaseApplication.getKit().registerEvent(400, 499, AirDetailsActivity.handle, this);
        BaseApplication.getKit().registerEvent(0, 99, AirDetailsActivity.handle, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getKit().unRegisterEvent(this);
    }

    private void showTempPickerView() {// 弹出选择器
        // The picker is built once and reused. Its listener turns positions back into values
        // through each entry's name.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerView<>(SmartTempActivity.this);
            pvOptions.setPicker(tempItem, tempItem2, true);
            //设置是否循环滚动
            pvOptions.setCyclic(true, true, true);

            pvOptions.setTitle(getString(R.string.str_keep_temp));

            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    Log.e(TAG, "options1===" + options1 + "   option2=" + option2);                //返回的分别是三个级别的选中位置
                    tempMin = Integer.valueOf(tempItem.get(options1).getName());
                    // Example: options1 2 selects 18. tempItem2.get(2) starts at 18, so option2 3
                    // gives 21.
                    tempMax = Integer.valueOf(tempItem2.get(options1).get(option2).getName());
                    mDatabinding.tvTempRange.setText(getString(R.string.str_temp_range_value, tempMin, tempMax));
                }
            });
        }
        // The picker starts from the first row and first entry. It moves only if tac's own range
        // is found, so its position comes from tac, not from the fields that picker choices
        // change.
        pvOptions.setSelectOptions(0, 0);
        if (tac != null) {
            for (int i = 0; i < tempItem.size(); i++) {
                // Once the minimum's row is found, the outer loop stops even if that row lacks
                // tac's maximum. In that case the selection stays at 0, 0.
                if (Integer.valueOf(tempItem.get(i).getName()) == tac.temp_min) {
                    for (int j = 0; j < tempItem2.get(i).size(); j++) {
                        if (Integer.valueOf(tempItem2.get(i).get(j).getName()) == tac.temp_max) {
                            pvOptions.setSelectOptions(i, j);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        pvOptions.show();
    }

    //打开时间选择器
    private void showTimePickerView() {// 弹出选择器
        if (timeOptions == null) {
            timeOptions = new OptionsPickerView<>(SmartTempActivity.this);
            timeOptions.setPicker(timeItem, timeItem2, true);
            //设置是否循环滚动
            timeOptions.setCyclic(true, true, true);

            timeOptions.setSelectOptions(0, 0);
            timeOptions.setTitle(getString(R.string.str_times_set));
            timeOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    Log.e(TAG, "options1===" + options1 + "   option2=" + option2);                //返回的分别是三个级别的选中位置
                    timeMin = Integer.valueOf(timeItem.get(options1).getName());
                    timeMax = Integer.valueOf(timeItem2.get(options1).get(option2).getName());
                    mDatabinding.tvTimeRange.setText(getString(R.string.str_time_range_value, timeMin, timeMax));
                }
            });
        }
        // Same preselection as the temperature picker, matched against tac.begin_hour and
        // tac.end_hour.
        timeOptions.setSelectOptions(0, 0);
        if (tac != null) {
            for (int i = 0; i < timeItem.size(); i++) {
                if (Integer.valueOf(timeItem.get(i).getName()) == tac.begin_hour) {
                    for (int j = 0; j < timeItem2.get(i).size(); j++) {
                        if (Integer.valueOf(timeItem2.get(i).get(j).getName()) == tac.end_hour) {
                            timeOptions.setSelectOptions(i, j);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        timeOptions.show();
    }

    @Override
    public void onClick(View v) {
        // Only the two modify icons are registered with this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_modify_temp:
                showTempPickerView();
                break;
            case R.id.iv_modify_time:
                showTimePickerView();
                break;
        }
    }

    @Override
    public void callback(int event, int arg1, int arg2) {
        switch (event) {
            // 401 redraws and also resets the save button; 402 only redraws.
            case 401:
                refreashData();
                mDatabinding.btnKeep.resetButton();
                break;
            case 402:
                refreashData();
                break;
        }
    }
}
