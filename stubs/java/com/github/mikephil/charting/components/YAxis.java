package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (not served by Maven Central): the value axis on the left or
 * the right of the chart.
 */
public class YAxis extends AxisBase {

    private boolean mStartAtZero = false;

    /**
     * true: the axis starts at 0 (or lower, for negative values) instead of at the smallest value.
     */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return mStartAtZero;
    }
}
