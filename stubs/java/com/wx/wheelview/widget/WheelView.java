/*
 * The library's WheelView is a ListView that scrolls its item rows, while this one is a plain View
 * that paints each item's text itself and moves the selection a whole row at a time as the drag
 * passes half a row.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Stand-in for wx's WheelView (com.wx.wheelview, not served by Maven Central): a wheel three rows
 * high showing the items of its adapter, the selected one in the middle row. A drag turns it row by
 * row; getSelectionItem() reports the item in the middle. A selection set before the data is kept.
 */
public class WheelView<T> extends View {

    /**
     * The wheel here is always three rows high, the library's default, with no setter to change it
     * as the library allows.
     */
    private static final int WHEEL_SIZE = 3;

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colours, and text sizes in sp.
     */
    public static class WheelViewStyle {
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<T> mAdapter;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mSelection;
    /** How far the items are dragged from their rows, less than half a row either way. */
    private float mOffsetY;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> list) {
        if (mAdapter == null) {
            throw new IllegalStateException("setWheelAdapter() must come before setWheelData()");
        }
        mAdapter.setData(list);
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        mSelection = Math.max(0, selection);
        mOffsetY = 0;
        invalidate();
    }

    /**
     * The item in the middle row; null while the wheel has none.
     */
    public Object getSelectionItem() {
        int count = getCount();
        if (count == 0) {
            return null;
        }
        return mAdapter.getItem(Math.min(mSelection, count - 1));
    }

    private int getCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return sp(Math.max(mStyle.textSize, mStyle.selectedTextSize)) * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * WHEEL_SIZE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float middle = getHeight() / 2f;
        if (mSkin == Skin.Holo || mSkin == Skin.Common) {
            mPaint.setColor(mStyle.holoBorderColor);
            mPaint.setStrokeWidth(sp(1));
            canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, mPaint);
            canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, mPaint);
        }
        int count = getCount();
        int selection = Math.min(mSelection, count - 1);
        for (int i = selection - WHEEL_SIZE; i <= selection + WHEEL_SIZE; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            boolean selected = i == selection;
            mPaint.setColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            mPaint.setTextSize(sp(selected ? mStyle.selectedTextSize : mStyle.textSize));
            float centerY = middle + (i - selection) * row + mOffsetY;
            canvas.drawText(String.valueOf(mAdapter.getItem(i)), getWidth() / 2f, centerY + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetY += event.getY() - mLastY;
                mLastY = event.getY();
                turn();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // stops on the nearest row
                mOffsetY = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Moves the selection one row for each row the items were dragged past. */
    private void turn() {
        float row = rowHeight();
        mSelection = Math.min(mSelection, getCount() - 1);
        while (mOffsetY > row / 2 && mSelection > 0) {
            mSelection--;
            mOffsetY -= row;
        }
        while (mOffsetY < -row / 2 && mSelection < getCount() - 1) {
            mSelection++;
            mOffsetY += row;
        }
        mOffsetY = Math.max(-row / 2, Math.min(mOffsetY, row / 2));
    }
}
