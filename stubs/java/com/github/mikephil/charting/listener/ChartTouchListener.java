package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (not served by Maven Central): turns the touches on
 * a chart into its gestures. A tap selects the nearest point, a drag moves the visible x window, a
 * pinch changes its width; each gesture is told to the chart's OnChartGestureListener.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Lacks the X_ZOOM, Y_ZOOM and ROTATE gestures of MPAndroidChart.
     */
    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final BarLineChartBase<?> mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mDownX;
    private float mLastX;
    private MotionEvent mCurrentEvent;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With pinch zoom off, MPAndroidChart still lets each axis scale on its own; here
                // it blocks pinching altogether.
                if (!mChart.isPinchZoomEnabled() || !mChart.isScaleXEnabled() || detector.getPreviousSpan() == 0) {
                    return false;
                }
                float scale = detector.getCurrentSpan() / detector.getPreviousSpan();
                mLastGesture = ChartGesture.PINCH_ZOOM;
                mChart.zoom(scale, 1f, detector.getFocusX(), detector.getFocusY());
                OnChartGestureListener l = mChart.getOnChartGestureListener();
                if (l != null) {
                    l.onChartScale(mCurrentEvent, scale, 1f);
                }
                return true;
            }
        });
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastGesture = ChartGesture.NONE;
                mDownX = event.getX();
                mLastX = mDownX;
                if (l != null) {
                    l.onChartGestureStart(event, mLastGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && mChart.isDragEnabled() && mLastGesture != ChartGesture.PINCH_ZOOM
                        && (mLastGesture == ChartGesture.DRAG || Math.abs(event.getX() - mDownX) > mTouchSlop)) {
                    float dX = event.getX() - mLastX;
                    mLastGesture = ChartGesture.DRAG;
                    mLastX = event.getX();
                    // Drags move only along x (dY is always 0), and no fling deceleration follows,
                    // unlike MPAndroidChart.
                    mChart.translateByPixels(dX);
                    if (l != null) {
                        l.onChartTranslate(event, dX, 0f);
                    }
                }
                break;
            default:
                break;
        }
        mCurrentEvent = event;
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && l != null) {
            l.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        // Passes only the x position and skips the chart's highlight-per-tap setting, which
        // MPAndroidChart checks.
        mChart.highlightTouch(e.getX());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap only notifies here; MPAndroidChart also zooms in when double-tap zoom is
        // enabled.
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
