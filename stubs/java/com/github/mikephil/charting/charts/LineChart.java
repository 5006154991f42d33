/*
 * Draws each data set straight onto the canvas in drawData: a path through the entries revealed so
 * far, then its fill, circles and value labels, all with one shared Paint.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by Maven Central): draws each data set as a
 * line through its entries, with the area under it filled, a circle on each point and the value
 * (through the set's IValueFormatter) above it, as the set asks.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            // while animating, the points appear from left to right
            int count = Math.round(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    line.moveTo(xToPixel(e.getX()), yToPixel(e.getY()));
                } else {
                    line.lineTo(xToPixel(e.getX()), yToPixel(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, c, set, line, count);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole here is always white and half the circle radius, whereas
                        // MPAndroidChart takes its colour and radius from the set
                        // (setCircleHoleColor, setCircleHoleRadius).
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                // Values are hidden here only by a value text size of 0; MPAndroidChart hides them
                // through setDrawValues instead.
                if (set.getValueTextSize() > 0 && px >= c.left && px <= c.right) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler)
                            : new DecimalFormat("0.0").format(e.getY());
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, px, py - dp(set.getCircleRadius()) - dp(4f), mPaint);
                }
            }
        }
    }

    /** Fills the area between the line and the bottom with the set's drawable or colour. */
    private void drawFill(Canvas canvas, RectF c, ILineDataSet set, Path line, int count) {
        Path fill = new Path(line);
        fill.lineTo(xToPixel(set.getEntryForIndex(count - 1).getX()), c.bottom);
        fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), c.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
