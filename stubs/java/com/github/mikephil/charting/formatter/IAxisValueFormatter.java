package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's IAxisValueFormatter (not served by Maven Central): turns an axis
 * value into the label drawn for it.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
