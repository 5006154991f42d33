/*
 * Draws the current air conditioner's room temperature over the past day as a line chart. onCreate
 * shows the current value from the static AirDetailsActivity.mInfo, and showDataChart sets up axes
 * and gestures. setData turns mInfo.room_temp_line.data into chart entries, plus one hour label
 * per entry in mXvalues, which the X-axis formatter reads. The chart listener callbacks only log,
 * except that highlights are cleared after gestures other than a single tap.
 */
package braneto.com.sighome.module.aircondition;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.Activity24hoursBinding;

public class Hours24Activity extends BaseActivity implements
        OnChartGestureListener, OnChartValueSelectedListener {
    private Activity24hoursBinding mDataBinding;
    private List<String> tempLine = new ArrayList<>();
    /**
     * Hour labels indexed by entry x position; filled by setData and read by the X-axis formatter.
     */
    private List<String> mXvalues = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_24hours);
        mDataBinding.setTitle(getResources().getString(R.string.str_24hours_curve));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast truncates toward zero, so 25.7 is shown as 25.
        mDataBinding.tvCurTem.setText((int) AirDetailsActivity.mInfo.room_temp+"");
        showDataChart();
    }

    public void showDataChart() {
        mDataBinding.temChart.setOnChartGestureListener(this);
        mDataBinding.temChart.setOnChartValueSelectedListener(this);
        mDataBinding.temChart.setDescription("");
        mDataBinding.temChart.setNoDataTextDescription("You need to provide data for the chart.");

        mDataBinding.temChart.setDragEnabled(true);
        // Only horizontal scaling is allowed, so pinch zoom stretches time while the temperature
        // range stays fixed.
        mDataBinding.temChart.setScaleXEnabled(true);
        mDataBinding.temChart.setScaleYEnabled(false);

        mDataBinding.temChart.setPinchZoom(true);
        XAxis xAxis = mDataBinding.temChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(6);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(15f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_light_btn));
        // These bounds fix the axis to 1..24 however many entries setData produces.
        xAxis.setAxisMaxValue(24f);
        xAxis.setAxisMinValue(1f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The formatter can run before any labels exist; returning a blank label avoids a
                // modulo by zero below.
                if (mXvalues.isEmpty()) {
                    return "";
                }
                // The modulo wraps out-of-range axis values back into the list, so with 24 labels
                // the value 24 maps to label 0.
                return mXvalues.get((int) value % mXvalues.size());
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        YAxis leftAxis = mDataBinding.temChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_light_btn));
        leftAxis.setTextSize(15f);
        YAxis rightAxis = mDataBinding.temChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Data is set before animateX so the animation has entries to play.
        setData();
        mDataBinding.temChart.animateX(2500);
        Legend l = mDataBinding.temChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    private void setData() {
        ArrayList<Entry> yVals = new ArrayList<>();
        mXvalues.clear();
        SimpleDateFormat format = new SimpleDateFormat("HH:ss");
        if(AirDetailsActivity.mInfo.room_temp_line.data!=null) {
            // Only every sixth sample becomes an entry, with x = i/6, so a 144-sample array gives
            // 24 entries at x = 0..23. A null array leaves both lists empty.
            for (int i = 0; i < AirDetailsActivity.mInfo.room_temp_line.data.length; i+=6) {
                yVals.add(new Entry(i/6, AirDetailsActivity.mInfo.room_temp_line.data[i]));
            }
            for(int i = 0;i<yVals.size();i++) {
                long curTime = new Date().getTime();
                // Entry i is labelled with the hour (24 - i) hours before now, so entry 0 is 24
                // hours ago and entry 23 is one hour ago.
                curTime = curTime  - (24-i)*60*60*1000;
                Date curData = new Date(curTime);
                // Only the part before the colon is kept and ":00" is appended, so each label
                // reads as a whole hour.
                String s = format.format(curData).split(":")[0]+":00";
                mXvalues.add(s);
            }
        }
        LineDataSet lineDataSet;
        // Reusing the existing data set keeps its styling and only swaps the values. The two
        // notify calls make the chart recompute its bounds before redrawing.
        if (mDataBinding.temChart.getData() != null &&
                mDataBinding.temChart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) mDataBinding.temChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(yVals);
            mDataBinding.temChart.getData().notifyDataChanged();
            mDataBinding.temChart.notifyDataSetChanged();
        } else {
            lineDataSet = new LineDataSet(yVals, "温度");

            lineDataSet.setColor(getResources().getColor(R.color.white));
            lineDataSet.setLineWidth(2f);
            lineDataSet.setDrawCircles(false);
            // A text size of 0 keeps per-point values from being drawn on the line.
            lineDataSet.setValueTextSize(0f);
            lineDataSet.setDrawFilled(false);
            // API 18 and above get the gradient drawable; older versions fall back to a flat black
            // fill colour.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(Color.BLACK);
            }

            LineData data = new LineData(lineDataSet);
            mDataBinding.temChart.setData(data);
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

        // un-highlight values after the gesture is finished and no single-tap
        if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            mDataBinding.temChart.highlightValues(null);
    }

    /**
     * Like the other gesture callbacks here, this only logs and leaves the chart unchanged.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: "
                + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the selected entry together with the visible and full axis ranges; nothing on
        // screen changes.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mDataBinding.temChart.getLowestVisibleX() + ", high: " + mDataBinding.temChart.getHighestVisibleX());
        Log.i("MIN MAX", "xmin: " + mDataBinding.temChart.getXChartMin()
                + ", xmax: " + mDataBinding.temChart.getXChartMax()
                + ", ymin: " + mDataBinding.temChart.getYChartMin()
                + ", ymax: " + mDataBinding.temChart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
