/*
 * Extends View directly and takes only LineData, whereas the library's chart is a ViewGroup whose
 * data may also be bar, scatter, candle or bubble data. The axes, grid, highlights and legend are
 * all drawn here by hand from one shared x window and one y range.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (not served by Maven Central): a chart view with an
 * X axis, a left and a right Y axis, a legend and a description. It shows a window of the x range
 * (setVisibleXRange*, moveViewToX, zoom, drag), marks the highlighted points and reports the point a
 * tap selects to its OnChartValueSelectedListener. Subclasses draw the data sets.
 */
public abstract class BarLineChartBase<T extends LineData> extends View {

    private static final float LEGEND_TEXT_SIZE = 11f;

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Animation progress: the share of points drawn, and the share of each value shown. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected Highlight[] mIndicesToHighlight;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;

    /** The visible x window: it starts at mLowX; its width follows the zoom and the range limits. */
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum = 0f;
    private float mZoomX = 1f;
    private float mLowX = Float.NaN;

    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private final ChartTouchListener mChartTouchListener;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChartTouchListener = new ChartTouchListener(this);
    }

    /** Draws the data sets inside the content rect. */
    protected abstract void drawData(Canvas canvas);

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** Text drawn in the bottom right corner; empty draws none. */
    public void setDescription(String desc) {
        mDescription = desc != null ? desc : "";
        invalidate();
    }

    /** Text drawn while the chart has no entries. */
    public void setNoDataTextDescription(String text) {
        mNoDataText = text != null ? text : "";
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** This chart never scales y: the app's screens turn it off. */
    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoom;
    }

    /** A drag here always moves the x window; the highlight only follows taps. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    /** Redraws after the data's entries changed (call the data's notifyDataChanged() first). */
    public void notifyDataSetChanged() {
        if (hasEntries()) {
            clampWindow();
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    private void animatePhase(final boolean xPhase, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (xPhase) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    // ---------------------------------------------------------------- the visible x window

    /** At most this many x units are visible at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        notifyDataSetChanged();
    }

    /** At least this many x units stay visible when zooming in. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        notifyDataSetChanged();
    }

    /** Moves the left edge of the window to x, as far as the data allows. */
    public void moveViewToX(float xValue) {
        mLowX = xValue;
        notifyDataSetChanged();
    }

    /** The room for labels and legend is measured on every draw, so there is nothing to reset. */
    public void resetViewPortOffsets() {
        invalidate();
    }

    /** Undoes all zooming and shows the window from the smallest x. */
    public void fitScreen() {
        mZoomX = 1f;
        mLowX = getXChartMin();
        notifyDataSetChanged();
    }

    public void zoomIn() {
        RectF c = mViewPortHandler.getContentRect();
        zoom(1.4f, 1.4f, c.centerX(), c.centerY());
    }

    public void zoomOut() {
        RectF c = mViewPortHandler.getContentRect();
        zoom(0.7f, 0.7f, c.centerX(), c.centerY());
    }

    /** Zooms the x window by scaleX around the pixel x; y is never scaled. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (!hasEntries()) {
            return;
        }
        clampWindow();
        RectF c = mViewPortHandler.getContentRect();
        float oldRange = getVisibleXRange();
        float focus = c.width() > 0 ? mLowX + (x - c.left) / c.width() * oldRange : mLowX;
        float total = getXRange();
        // The window can never narrow below a twentieth of the whole x range, so x zoom stops at
        // 20 even with no visible minimum set, while the library by default lets x zoom grow
        // without limit.
        float minRange = Math.max(Math.min(mVisibleXRangeMinimum, total), total / 20f);
        mZoomX = Math.max(1f, Math.min(mZoomX * scaleX, minRange > 0 ? total / minRange : 1f));
        mLowX = focus - (focus - mLowX) * getVisibleXRange() / oldRange;
        notifyDataSetChanged();
    }

    /** Moves the window by a drag of dX pixels. */
    public void translateByPixels(float dX) {
        RectF c = mViewPortHandler.getContentRect();
        if (!hasEntries() || c.width() <= 0) {
            return;
        }
        mLowX -= dX / c.width() * getVisibleXRange();
        notifyDataSetChanged();
    }

    public float getXChartMin() {
        return hasEntries() ? mXAxis.getAxisMinimum(mData.getXMin()) : 0f;
    }

    public float getXChartMax() {
        return hasEntries() ? mXAxis.getAxisMaximum(mData.getXMax()) : 0f;
    }

    public float getYChartMin() {
        if (!hasEntries()) {
            return 0f;
        }
        // Both Y axes take their range from the left axis and from every data set, so the right
        // axis repeats the left axis's scale; in the library each data set belongs to one axis and
        // each axis keeps a range of its own. No room is added below the smallest y, unlike the
        // library's default bottom space.
        float min = mData.getYMin();
        if (mAxisLeft.isStartAtZero()) {
            min = Math.min(0f, min);
        }
        return mAxisLeft.getAxisMinimum(min);
    }

    /** The data's largest y plus a tenth of the range as room above the line. */
    public float getYChartMax() {
        if (!hasEntries()) {
            return 0f;
        }
        float min = getYChartMin();
        float max = mAxisLeft.getAxisMaximum(mData.getYMax() + (mData.getYMax() - min) * 0.1f);
        return max > min ? max : min + 1f;
    }

    public float getLowestVisibleX() {
        if (!hasEntries()) {
            return 0f;
        }
        clampWindow();
        return Math.max(getXChartMin(), mLowX);
    }

    public float getHighestVisibleX() {
        if (!hasEntries()) {
            return 0f;
        }
        clampWindow();
        return Math.min(getXChartMax(), mLowX + getVisibleXRange());
    }

    private boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float getXRange() {
        return Math.max(getXChartMax() - getXChartMin(), 0f);
    }

    private float getVisibleXRange() {
        float total = getXRange();
        if (total == 0f) {
            return 1f;
        }
        float range = Math.min(total / mZoomX, mVisibleXRangeMaximum);
        range = Math.max(range, Math.min(mVisibleXRangeMinimum, total));
        return Math.min(range, total);
    }

    private void clampWindow() {
        float total = getXRange();
        if (total == 0f) {
            // one x only: it sits in the middle
            mLowX = getXChartMin() - 0.5f;
            return;
        }
        if (Float.isNaN(mLowX)) {
            mLowX = getXChartMin();
        }
        mLowX = Math.max(getXChartMin(), Math.min(mLowX, getXChartMax() - getVisibleXRange()));
    }

    protected float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mLowX) / getVisibleXRange() * c.width();
    }

    protected float yToPixel(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float min = getYChartMin();
        float shown = min + (y - min) * mPhaseY;
        return c.bottom - (shown - min) / (getYChartMax() - min) * c.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---------------------------------------------------------------- highlighting

    /** Highlights the given points without telling the listener; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /**
     * Selects the visible point nearest to the tapped pixel x among the sets whose highlight is
     * enabled, and tells the OnChartValueSelectedListener (onNothingSelected when there is none).
     */
    public void highlightTouch(float touchX) {
        if (!hasEntries()) {
            return;
        }
        clampWindow();
        calculateOffsets();
        Highlight best = null;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e.getX() < getLowestVisibleX() || e.getX() > getHighestVisibleX()) {
                    continue;
                }
                // The nearest point is chosen by pixel x alone, with no limit on distance and no
                // look at y, whereas the library's highlighter also weighs y distance and ignores
                // taps too far from any point.
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestEntry = e;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (best == null) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{best};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(bestEntry, best);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        return mChartTouchListener.onTouch(this, event);
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        clampWindow();
        calculateOffsets();
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, mPaint);
        }
        drawGridLines(canvas, c);
        canvas.save();
        canvas.clipRect(c.left - dp(6f), c.top - dp(6f), c.right + dp(6f), c.bottom + dp(6f));
        drawData(canvas);
        drawHighlights(canvas, c);
        canvas.restore();
        drawAxes(canvas, c);
        drawLegendAndDescription(canvas);
    }

    /** Leaves room around the content rect for the y labels, the x labels and the legend. */
    private void calculateOffsets() {
        float left = dp(8f);
        float right = dp(8f);
        float top = dp(8f);
        float bottom = dp(8f) + dp(LEGEND_TEXT_SIZE) * 1.25f + dp(4f);
        if (mAxisLeft.isEnabled()) {
            left += yLabelWidth(mAxisLeft) + dp(4f);
        }
        if (mAxisRight.isEnabled()) {
            right += yLabelWidth(mAxisRight) + dp(4f);
        }
        if (mXAxis.isEnabled()) {
            float height = dp(mXAxis.getTextSize()) * 1.25f + dp(4f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        mViewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float yLabelWidth(YAxis axis) {
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : yLabelValues(axis)) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    /** labelCount values spread evenly over the y range. */
    private List<Float> yLabelValues(YAxis axis) {
        List<Float> values = new ArrayList<>();
        // Labels fall at exact even fractions of the y range, so a range from 0 to 11 with five
        // labels reads 0, 2.75, 5.5, 8.25 and 11; the library rounds its label steps to round
        // numbers instead.
        int count = Math.max(2, axis.getLabelCount());
        float min = getYChartMin();
        float step = (getYChartMax() - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            values.add(min + i * step);
        }
        return values;
    }

    /** About labelCount values over the visible window, a whole number of granularity steps apart. */
    private List<Float> xLabelValues() {
        List<Float> values = new ArrayList<>();
        float granularity = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float step = Math.max(granularity, getVisibleXRange() / Math.max(1, mXAxis.getLabelCount()));
        step = (float) Math.ceil(step / granularity) * granularity;
        float high = mLowX + getVisibleXRange();
        for (float x = (float) Math.ceil(mLowX / step) * step; x <= high + step / 1000f; x += step) {
            values.add(x);
        }
        return values;
    }

    private void drawGridLines(Canvas canvas, RectF c) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.rgb(220, 220, 220));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float x : xLabelValues()) {
                canvas.drawLine(xToPixel(x), c.top, xToPixel(x), c.bottom, mPaint);
            }
        }
        // Only the left axis draws horizontal grid lines, and the right axis's grid setting is
        // never read, while the library draws grid lines for both axes.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (float y : yLabelValues(mAxisLeft)) {
                float py = c.bottom - (y - getYChartMin()) / (getYChartMax() - getYChartMin()) * c.height();
                canvas.drawLine(c.left, py, c.right, py, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? c.bottom : c.top;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(c.left, lineY, c.right, lineY, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            float textY = bottom ? lineY + dp(4f) + dp(mXAxis.getTextSize()) : lineY - dp(4f);
            for (float x : xLabelValues()) {
                String label = mXAxis.getFormattedLabel(x);
                float px = xToPixel(x);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mPaint.measureText(label) / 2f;
                    px = Math.max(c.left + half, Math.min(px, c.right - half));
                }
                canvas.drawText(label, px, textY, mPaint);
            }
        }
        drawYAxis(canvas, c, mAxisLeft, c.left, Paint.Align.RIGHT, c.left - dp(4f));
        drawYAxis(canvas, c, mAxisRight, c.right, Paint.Align.LEFT, c.right + dp(4f));
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(axis.getAxisLineColor());
        canvas.drawLine(lineX, c.top, lineX, c.bottom, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(align);
        for (float y : yLabelValues(axis)) {
            float py = c.bottom - (y - getYChartMin()) / (getYChartMax() - getYChartMin()) * c.height();
            canvas.drawText(axis.getFormattedLabel(y), textX, py + dp(axis.getTextSize()) / 3f, mPaint);
        }
    }

    private void drawHighlights(Canvas canvas, RectF c) {
        if (mIndicesToHighlight == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        // Highlights always use this fixed colour and always draw the vertical line, ignoring a
        // data set's own highlight colour and its vertical-indicator switch, which the library
        // honours.
        mPaint.setColor(Color.rgb(255, 187, 115));
        for (Highlight h : mIndicesToHighlight) {
            if (h == null || h.getDataSetIndex() >= mData.getDataSetCount()) {
                continue;
            }
            float px = xToPixel(h.getX());
            canvas.drawLine(px, c.top, px, c.bottom, mPaint);
            if (mData.getDataSetByIndex(h.getDataSetIndex()).isHorizontalHighlightIndicatorEnabled()) {
                float py = yToPixel(h.getY());
                canvas.drawLine(c.left, py, c.right, py, mPaint);
            }
        }
    }

    /** The legend in the bottom left corner, the description in the bottom right one. */
    private void drawLegendAndDescription(Canvas canvas) {
        float textSize = dp(LEGEND_TEXT_SIZE);
        float baseline = getHeight() - dp(8f);
        float middle = baseline - textSize / 3f;
        float x = dp(8f);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Every data set gets a legend entry in black text whenever there is data, so the
        // library's legend settings for hiding it or colouring its text have no effect here.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            float formSize = dp(8f);
            switch (mLegend.getForm()) {
                case LINE:
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(3f));
                    canvas.drawLine(x, middle, x + formSize, middle, mPaint);
                    break;
                case CIRCLE:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, middle, formSize / 2f, mPaint);
                    break;
                default:
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, middle - formSize / 2f, x + formSize, middle + formSize / 2f, mPaint);
                    break;
            }
            x += formSize + dp(4f);
            String label = set.getLabel() != null ? set.getLabel() : "";
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            canvas.drawText(label, x, baseline, mPaint);
            x += mPaint.measureText(label) + dp(8f);
        }
        if (!mDescription.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(8f));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(8f), baseline, mPaint);
        }
    }
}
