package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (not served by Maven Central): what the line chart reads
 * from a data set to draw it.
 */
public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    float getValueTextSize();

    IValueFormatter getValueFormatter();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    boolean isHighlightEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();
}
