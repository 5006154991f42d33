/*
 * Shows one water meter's detail screen: the device comes in through the launching intent, and the
 * header is styled by its product id. The screen fetches yesterday's total reading and a usage
 * history, which it plots as a line chart. Four presenters make the network calls and report back
 * through the view interfaces this activity implements; each callback dismisses the loading dialog
 * and updates the views. The shared recordsRequest type ("1" for this month by day, "2" for twelve
 * months by month) is set by the radio group and read by the request builder, setData and the
 * chart's value formatter. Owners (authority "0") get menu items for renaming, sharing and
 * unbinding; a rename also updates the local database copy of the device.
 */
package braneto.com.sighome.module.watermeter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.chart.DayAxisValueFormatter;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityWaterDetailBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetWaterNumRequest;
import braneto.com.sighome.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetWaterNumResult;
import braneto.com.sighome.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.ammeter.AccreditListActivity;
import braneto.com.sighome.module.ammeter.FeeManageActivity;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.watermeter.presenter.GetWaterNumPresenter;
import braneto.com.sighome.module.watermeter.presenter.GetWaterNumPresenterImpl;
import braneto.com.sighome.module.watermeter.presenter.GetWaterRecordsPresenter;
import braneto.com.sighome.module.watermeter.presenter.GetWaterRecordsPresenterImpl;
import braneto.com.sighome.module.watermeter.view.GetWaterNumView;
import braneto.com.sighome.module.watermeter.view.GetWaterRecordsView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.widget.AlertDialog;

public class WaterDetailActivity extends BaseActivity implements GatebanView, UnBindView, GetWaterNumView, GetWaterRecordsView {
    /**
     * Device read from the "extra_gateban" extra; handed on under the same key to child screens,
     * and renamed in place after a successful rename.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ActivityWaterDetailBinding mDataBinding;
    private ActivityWaterDetailBinding showErrMsgmDataBinding;
    /**
     * Holds the dialog text from validation until notifySetDevice copies it into the device, so
     * the name shown changes only after the server accepts it.
     */
    private String modifyName = "";
    /**
     * Both dialogs are built on first use and then reused, so their listeners are attached only
     * once.
     */
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;
    private GatebanPresenter modifyNamePresenter;
    private UnBindPresenter unBindPresenter;
    private GetWaterNumPresenter getWaterNumPresenter;
    private GetWaterRecordsPresenter getWaterRecordsPresenter;
    /**
     * One request object reused for every records query; its type string decides the time window,
     * the chart's x values and the label formatting.
     */
    private GetWaterRecordsRequest recordsRequest = new GetWaterRecordsRequest();
    private Calendar firstOfMonth;
    private Calendar endOfMonth;
    private Calendar firstOfYear;
    private Calendar endOfYear;
    /**
     * Set by getData from the current date: curMonth is 1 to 12, curDay is the day of the month
     * and caps the number of daily points.
     */
    private int curMonth;
    private int curyear;
    private int curDay;
    /**
     * Last records response, kept even when its errcode is not "0"; setData reads it to fill the
     * chart.
     */
    private GetWaterRecordsResult recordsResult;
    /**
     * Local database rows matching this device id and the current user, loaded once; only the
     * first row is renamed.
     */
    List<Device> mDatalist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_water_detail);
        // Precondition: the launching intent must carry a DevicesBean under this key, or the
        // getName call below throws.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.setTitle(mCurrentDevice.getName());
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DS_DIGIB.TTF");
        mDataBinding.tvWater.setTypeface(typeface);
        setSupportActionBar(mDataBinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);

        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_cold_water);
        Drawable hotDrawable = getResources().getDrawable(R.mipmap.icon_hot_water);
        // setCompoundDrawables draws a drawable at its own bounds, so both icons get their minimum
        // size here; without this they would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        hotDrawable.setBounds(0, 0, hotDrawable.getMinimumWidth(), hotDrawable.getMinimumHeight());
        // SW1BJD gets the cold-water image, colors and label ("cold water total"), SW2BJD the
        // hot-water ones; any other product id keeps the layout defaults.
        if (mCurrentDevice.getProductid().equals("SW1BJD")) {
            mDataBinding.ivWatermeter.setImageDrawable(getResources().getDrawable(R.mipmap.image_cold_meter_detail));
            mDataBinding.layoutCold.setBackground(getResources().getDrawable(R.drawable.bg_cold_water));
            mDataBinding.tvSumWater.setCompoundDrawables(drawable, null, null, null);
            mDataBinding.tvSumWater.setText("冷水总量");
            mDataBinding.tvWater.setTextColor(getResources().getColor(R.color.color_cold_text));
        } else if (mCurrentDevice.getProductid().equals("SW2BJD")) {
            mDataBinding.ivWatermeter.setImageDrawable(getResources().getDrawable(R.mipmap.image_hot_meter_detail));
            mDataBinding.layoutCold.setBackground(getResources().getDrawable(R.drawable.bg_hot_water));
            mDataBinding.tvSumWater.setCompoundDrawables(hotDrawable, null, null, null);
            mDataBinding.tvSumWater.setText("热水总量");
            mDataBinding.tvWater.setTextColor(getResources().getColor(R.color.color_hot_text));
        }
        modifyNamePresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        getWaterNumPresenter = new GetWaterNumPresenterImpl(this);
        getWaterRecordsPresenter = new GetWaterRecordsPresenterImpl(this);
        // Loaded once here so a later rename can update the stored row without querying again.
        mDatalist = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        requestGetWaterNum();
        // getData must run before requestWaterRecords: it sets the request type and the date
        // fields that the request reads, and getType() would be null without it.
        getData();
        requestWaterRecords();
    }

    /**
     * Sets the default type "1" (monthly view) and installs the toggle that re-queries with type
     * "1" or "2". It also captures today's date parts, which the window math and the chart rely
     * on.
     */
    public void getData() {
        recordsRequest.setType("1");
        mDataBinding.rgTimeUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_time_unit_month:
                        recordsRequest.setType("1");
                        requestWaterRecords();
                        break;
                    case R.id.btn_time_unit_year:
                        recordsRequest.setType("2");
                        requestWaterRecords();
                        break;
                }
            }
        });

        firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfMonth.getTime();
        endOfMonth = Calendar.getInstance();
        endOfMonth.set(Calendar.DAY_OF_MONTH, endOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfMonth.getTime();


        Calendar date = Calendar.getInstance();
        curyear = date.get(Calendar.YEAR);
        curDay = date.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; for example, May gives 5.
        curMonth = date.get(Calendar.MONTH) + 1;
        firstOfYear = Calendar.getInstance();
        // clear() resets every field, so setting only the year gives January 1 at midnight of that
        // year.
        firstOfYear.clear();
        firstOfYear.set(Calendar.YEAR, curyear);
        firstOfYear.getTime();
        endOfYear = Calendar.getInstance();
        endOfYear.clear();
        endOfYear.set(Calendar.YEAR, curyear);
        // roll changes the day-of-year without carrying into the year, so stepping back from
        // January 1 wraps to December 31 of the same year.
        endOfYear.roll(Calendar.DAY_OF_YEAR, -1);
        endOfYear.getTime();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_watermeter, menu);
        return true;
    }

    /**
     * Owner devices (authority "0") show rename, sharing and unbind, plus fee management only for
     * product SA4BCYW. The water switch item is hidden in both branches. For non-owners the fee
     * item keeps whatever visibility the menu resource gives it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mCurrentDevice.getAuthority().equals("0")) {
            menu.findItem(R.id.action_water_switch).setVisible(false);
            menu.findItem(R.id.action_modify_name).setVisible(true);
            menu.findItem(R.id.action_water_accredit).setVisible(true);
            menu.findItem(R.id.action_unbind).setVisible(true);
            if ("SA4BCYW".equals(mCurrentDevice.getProductid())) {
                menu.findItem(R.id.action_fee_manager).setVisible(true);
            } else {
                menu.findItem(R.id.action_fee_manager).setVisible(false);
            }
        } else {
            menu.findItem(R.id.action_water_switch).setVisible(false);
            menu.findItem(R.id.action_modify_name).setVisible(false);
            menu.findItem(R.id.action_water_accredit).setVisible(false);
            menu.findItem(R.id.action_unbind).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each navigation item passes the device under "extra_gateban", the same key onCreate reads.
     * Every id, including ones not matched here, still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_water_switch:
                intent = new Intent();
                intent.setClass(WaterDetailActivity.this, WatermeterSwitchActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                startActivity(intent);
                break;
            case R.id.action_modify_name:
                showModifyNameDialog();
                break;
            case R.id.action_unbind:
                showUnbindDialog();
                break;
            case R.id.action_water_accredit:
                intent = new Intent();
                intent.setClass(WaterDetailActivity.this, AccreditListActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                startActivity(intent);
                break;
            case R.id.action_fee_manager:
                intent = new Intent();
                intent.setClass(WaterDetailActivity.this, FeeManageActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On confirm, an empty name or one failing StringUtils.isLengthName gives a toast and shows
     * the dialog again so the user can correct it. A valid name is sent first, and then the dialog
     * is dismissed.
     */
    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name))
                    .setEdit_hint(getString(R.string.str_in_username));
            // Limits the input to 16 characters before the length rule is checked on confirm.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R
                    .string.str_change), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    modifyName = modifyNameDialog.getEdit_name();
                    if (TextUtils.isEmpty(modifyName)) {
                        // showErrorMsg also dismisses the loading dialog; that is harmless here
                        // because none is showing.
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    } else {
                        if (!StringUtils.isLengthName(modifyName)) {
                            showErrorMsg(getResources()
                                    .getString(R.string.str_name_length));
                            modifyNameDialog.show();
                        } else {
                            requestModifyName();
                            modifyNameDialog.dismiss();
                        }
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        modifyNameDialog.show();
    }

    /**
     * Builds the records query with times in epoch seconds. Type "1" runs from the start of this
     * month to now. Type "2" runs from the first day of the month after curMonth one year back to
     * now. For example, curMonth 5 starts at the first day of month 6 of the previous year.
     */
    private void requestWaterRecords() {
        showLoadingMessage("", true);
        recordsRequest.setDeviceid(mCurrentDevice.getDeviceid());
        GetWaterRecordsRequest.TimePeriodBean timePeriodBean = new GetWaterRecordsRequest.TimePeriodBean();
        if (recordsRequest.getType().equals("1")) {
            // getTimesMonthmorning is in milliseconds, and the server takes whole seconds, hence
            // the division by 1000.
            timePeriodBean.setBegin_time(String.valueOf(DateUtils.getTimesMonthmorning() / 1000));
            timePeriodBean.setEnd_time(String.valueOf((System.currentTimeMillis()) / 1000));

        } else if (recordsRequest.getType().equals("2")) {
            try {
                // When curMonth is 12 the window starts in January of curyear, so it covers
                // January through December of this year.
                timePeriodBean.setBegin_time(String.valueOf(DateUtils.stringDateToTamp(curMonth == 12
                        ? DateUtils.getFirstDayOfMonth(curyear, 1)
                        : DateUtils.getFirstDayOfMonth(curyear - 1, curMonth + 1))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timePeriodBean.setEnd_time(String.valueOf((System.currentTimeMillis()) / 1000));
        }
        // A new period object is built on every call and replaces the last one, so nothing is left
        // over from the other type.
        recordsRequest.setTime_period(timePeriodBean);
        getWaterRecordsPresenter.getWaterRecordsAction(recordsRequest);
    }

    /**
     * Asks for the total as of exactly one day (86400 seconds) before now. The date label shows
     * that day at once, and getWaterNumSuccess may replace it with the server's date.
     */
    private void requestGetWaterNum() {
        showLoadingMessage("", true);
        String lastDayTimeTemp = String.valueOf(System.currentTimeMillis() / 1000 - (60 * 60 * 24));//当前时间减去一天的秒数
        GetWaterNumRequest getWaterNumRequest = new GetWaterNumRequest();
        getWaterNumRequest.setDate(lastDayTimeTemp);
        // The timestamp is kept in seconds for the request and multiplied back to milliseconds for
        // formatting.
        mDataBinding.tvTimeRule.setText("截止到" + DateUtils.formatLongTime(Long.valueOf(lastDayTimeTemp) * 1000, "yyyy- MM- dd"));
        getWaterNumRequest.setDeviceid(mCurrentDevice.getDeviceid());
        getWaterNumPresenter.getWaterNumAction(getWaterNumRequest);
    }

    /**
     * Sends the device's current logotype and info along with the new name, so the update carries
     * them unchanged.
     */
    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest setRequest = new SetDeviceInfoRequest();
        setRequest.setDeviceid(mCurrentDevice.getDeviceid());
        setRequest.setName(modifyName);
        setRequest.setLogotype(mCurrentDevice.getLogotype());
        setRequest.setInfo(mCurrentDevice.getInfo());
        modifyNamePresenter.setDeviceInfoAction(setRequest);
    }

    /**
     * Confirming dismisses the dialog before sending the unbind request. The activity finishes
     * only when UnBindSuccess reports errcode "0".
     */
    public void showUnbindDialog() {
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder().setMsg(getResources()
                    .getString(R.string.str_if_unbind)).setNegativeButton(getResources().getString(R
                    .string.str_cancel), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    unBindDialog.dismiss();
                }
            }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener
                    () {

                @Override
                public void onClick(View v) {
                    unBindDialog.dismiss();
                    unBindRequest();
                }
            });
        }
        unBindDialog.show();
    }

    private void unBindRequest() {
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }


    /**
     * Sets the chart to scroll and zoom on the x axis only and hides both y axes. It then fills
     * the data, animates, limits the view to 3 to 7 x units, and scrolls to the last x so the
     * newest point is in view.
     */
    private void showDataChart() {
        // 表格的描述
        mDataBinding.dataChart.setDescription("");
        // 没有数据的时候显示
        mDataBinding.dataChart.setNoDataTextDescription("暂无数据");

        // 是否可以触摸
        mDataBinding.dataChart.setTouchEnabled(true);

        // 是否可以拖拽
        mDataBinding.dataChart.setDragEnabled(true);
        mDataBinding.dataChart.setScaleXEnabled(true);
        mDataBinding.dataChart.setScaleYEnabled(false);

        mDataBinding.dataChart.setPinchZoom(true);

        mDataBinding.dataChart.setHighlightPerDragEnabled(true);

        mDataBinding.dataChart.setDrawGridBackground(false);

        mDataBinding.dataChart.setDragEnabled(true);
        mDataBinding.dataChart.setScaleXEnabled(true);
        mDataBinding.dataChart.setScaleYEnabled(false);

        mDataBinding.dataChart.setPinchZoom(true);

        mDataBinding.dataChart.setHighlightPerDragEnabled(true);

        mDataBinding.dataChart.setDrawGridBackground(false);

        // 获取Y轴左侧的坐标轴
        YAxis leftAxis = mDataBinding.dataChart.getAxisLeft();

        // 清除该轴的限制线
        leftAxis.removeAllLimitLines();
        // 轴线中的网格线
        leftAxis.setDrawGridLines(false);

        // 在图表背后绘制
        leftAxis.setDrawLimitLinesBehindData(true);

        leftAxis.setEnabled(false);

        // Pins the hidden left axis at zero, so the filled area under the line reaches down to a
        // zero baseline.
        leftAxis.setStartAtZero(true);
        mDataBinding.dataChart.getAxisRight().setEnabled(false);
        // The data has to be set before the visible-range and moveViewToX calls below, because the
        // chart computes those from its current data.
        setData();

        mDataBinding.dataChart.animateXY(200, 200);
        Legend l = mDataBinding.dataChart.getLegend();
        //线形
        l.setForm(Legend.LegendForm.LINE);
        mDataBinding.dataChart.setVisibleXRangeMaximum(7);
        mDataBinding.dataChart.setVisibleXRangeMinimum(3);
        if (recordsRequest.getType().equals("1")) {
            mDataBinding.dataChart.moveViewToX(mDataBinding.dataChart.getXChartMax());
        } else {
            mDataBinding.dataChart.moveViewToX(mDataBinding.dataChart.getXChartMax());
        }
    }

    /**
     * Turns recordsResult into chart entries for the current type. The first call builds and
     * styles the data set; later calls only swap its values, so the colors chosen on the first
     * build remain.
     */
    private void setData() {

        ArrayList<Entry> values = new ArrayList<Entry>();
        // Yearly x positions run from curMonth+1 to curMonth+12, so the current month is always
        // the last point. For example, curMonth 5 gives 6 through 17.
        int[] fiftypeXs = new int[12];
        float[] monthUsed;

        for (int i = 0; i < fiftypeXs.length; i++) {
            fiftypeXs[i] = (curMonth + i + 1);
        }
        if (recordsRequest.getType().equals("1")) {
            DayAxisValueFormatter formatter = new DayAxisValueFormatter(mDataBinding.dataChart, false);
            XAxis xAxis = mDataBinding.dataChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setGranularity(1f);
            xAxis.setTextSize(8f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(formatter);
            // Daily mode makes one entry per day from 1 to curDay. Each day takes the first record
            // whose day matches, and days with no record get 0.
            for (int i = 0; i < curDay; i++) {
                float use = 0;
                // A null result or an empty list leaves every value at 0, so the chart still shows
                // a full flat line.
                if (recordsResult != null && recordsResult.getWaters().size() != 0) {
                    for (int j = 0; j < recordsResult.getWaters().size(); j++) {
                        // Record days and amounts are strings, parsed here with Integer.valueOf
                        // and Float.valueOf; a non-numeric value throws.
                        if (i + 1 == Integer.valueOf(recordsResult.getWaters().get(j).getDay())) {
                            use = Float.valueOf(recordsResult.getWaters().get(j).getUsed());
                            break;
                        }
                    }
                }
                values.add(new Entry(i + 1, use));
            }
        } else if (recordsRequest.getType().equals("2")) {
            DayAxisValueFormatter formatter = new DayAxisValueFormatter(mDataBinding.dataChart, true);
            XAxis xAxis = mDataBinding.dataChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setGranularity(1f);
            xAxis.setTextSize(8f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(formatter);
            monthUsed = new float[12];
            for (int i = 0; i < 12; i++) {
                if (recordsResult != null && recordsResult.getWaters().size() != 0) {
                    for (int j = 0; j < recordsResult.getWaters().size(); j++) {
                        // x values above 12 map back to a calendar month; for example, with
                        // curMonth 5, x 14 is compared against month 2, which falls in the current
                        // year.
                        if ((fiftypeXs[i] > 12 ? fiftypeXs[i] - 12 : fiftypeXs[i]) == Integer.valueOf(recordsResult.getWaters().get(j).getMonth())) {
                            monthUsed[i] = Float.valueOf(recordsResult.getWaters().get(j).getUsed());
                            break;
                        } else {
                            // Non-matching records reset the slot to 0 only until a match is
                            // found; break stops later records from overwriting the matched value.
                            monthUsed[i] = 0f;
                        }
                    }
                } else {
                    monthUsed[i] = 0f;
                }
                values.add(new Entry(fiftypeXs[i], monthUsed[i]));
            }
        }
        // Reusing the existing data set needs both notify calls: the data recomputes its min and
        // max, and the chart recomputes its axes and redraws.
        if (mDataBinding.dataChart.getData() != null &&
                mDataBinding.dataChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mDataBinding.dataChart.getData().getDataSetByIndex(0)).setValues(values);
            mDataBinding.dataChart.getData().notifyDataChanged();
            mDataBinding.dataChart.notifyDataSetChanged();
        } else {
            // 新建一个表格类，参入Entry列表，这个Entry列表既是数据列表
            LineDataSet set1 = new LineDataSet(values, "用水量（吨）");

            // Turns off tap highlighting on the line; combined with hiding the horizontal
            // indicator, no crosshair appears.
            set1.setHighlightEnabled(false);
            // SW1BJD gets the cold-water line color and fade; every other product uses the default
            // line color and red fade.
            if (mCurrentDevice.getProductid().equals("SW1BJD")) {
                set1.setColor(getResources().getColor(R.color.color_cold_water));
                set1.setCircleColor(getResources().getColor(R.color.color_cold_water));
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_cold);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }
            } else {
                set1.setColor(getResources().getColor(R.color.color_data_line));
                set1.setCircleColor(getResources().getColor(R.color.color_data_line));
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }
            }
            // 线宽与圆点半径
            set1.setLineWidth(2.0f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(true);

            set1.setValueTextSize(10f);
            // 填充折线下方区域
            set1.setDrawFilled(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            // Labels each point with two decimals; for example, 3.456 shows as "3.46". The
            // DecimalFormat comes from the default locale, so the decimal separator follows the
            // device language.
            set1.setValueFormatter(new IValueFormatter() {
                DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();

                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {
                    df.applyPattern("0.00");
                    // The type is read when labels are drawn, not when the set is built. In the
                    // daily view, any point beyond curDay gets a blank label.
                    if (recordsRequest.getType().equals("1")) {
                        if (entry.getX() > curDay) {
                            return " ";
                        } else {
                            return df.format(value);
                        }
                    } else {
                        return df.format(value);
                    }

                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            mDataBinding.dataChart.setData(data);
        }

    }

    /**
     * Releases each of the four presenters created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        modifyNamePresenter.release();
        unBindPresenter.release();
        getWaterNumPresenter.release();
        getWaterRecordsPresenter.release();
    }

    /**
     * Empty: a GatebanView callback that this screen takes no action on.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {

    }

    /**
     * On errcode "0", the new name goes into the in-memory device, the first local database row
     * and the title. Any other code goes to HttpErrorHandler, with a generic message when errmsg
     * is null.
     */
    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mCurrentDevice.setName(modifyName);
            if (mDatalist != null && mDatalist.size() > 0) {
                mDatalist.get(0).setName(mCurrentDevice.getName());
                OperateDataBase.getIntance().addDevice(mDatalist.get(0));
            }
            mDataBinding.setTitle(mCurrentDevice.getName());
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() == null ?
                    getString(R.string.str_normal_error) : result.getErrmsg(), true, this);
        }
    }

    /**
     * Empty: a GatebanView callback that this screen takes no action on.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    /**
     * Empty: a GatebanView callback that this screen takes no action on.
     */
    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    /**
     * Shared by presenter errors and the rename validation; it always clears the loading dialog
     * before showing the toast.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    @Override
    public void UnBindFailed(String errorMsg) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    /**
     * Errcode "0" shows a success prompt and closes this screen, since the device no longer
     * belongs to the user. Other codes go to HttpErrorHandler with an empty fallback message.
     */
    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
            WaterDetailActivity.this.finish();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() == null ? "" :
                    result.getErrmsg(), true, this);
        }
    }

    /**
     * A non-empty server date replaces the label set in requestGetWaterNum. The total is parsed as
     * a float and shown with two decimals; for example, "12.5" becomes "12.50". On an error code
     * the total shows 0.00.
     */
    @Override
    public void getWaterNumSuccess(GetWaterNumResult result) {
        dismissLoadingDialog();
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        df.applyPattern("0.00");
        if (result.getErrcode().equals("0")) {
            if (!TextUtils.isEmpty(result.getDate()))
                mDataBinding.tvTimeRule.setText("截止到" + DateUtils.formatLongTime(Long.valueOf(result.getDate()) * 1000, "yyyy- MM- dd"));
            mDataBinding.tvWater.setText(df.format(Float.valueOf(result.getData())));
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() == null ? "" :
                    result.getErrmsg(), true, this);
            mDataBinding.tvWater.setText(df.format(0));
        }
    }

    @Override
    public void getWaterNumFailed(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    /**
     * The result is stored before errcode is checked, but the chart is redrawn only when errcode
     * is "0".
     */
    @Override
    public void getWaterRecordsSuccess(GetWaterRecordsResult result) {
        dismissLoadingDialog();
        recordsResult = result;
        if (result.getErrcode().equals("0")) {
            showDataChart();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() == null ? "" :
                    result.getErrmsg(), true, this);
        }
    }

    @Override
    public void getWaterRecordsFailed(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }
}
