/*
 * Shows a plain indeterminate ProgressBar as the indicator instead of the library's own refresh
 * drawables and styles. The child jumps between its pulled and resting places, where the library
 * animates it back.
 */
package com.baoyz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for baoyz's PullRefreshLayout (com.baoyz.widget, not served by Maven Central): holds one
 * scrolling child. Pulling the child down from its top far enough shows a spinning indicator above
 * it and calls the OnRefreshListener; setRefreshing(false) stops the indicator.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar mIndicator;
    private final int mTouchSlop;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicator = new ProgressBar(context);
        mIndicator.setIndeterminate(true);
        mIndicator.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(36), dp(36), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(12);
        addView(mIndicator, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Colour of the indicator.
     */
    public void setColor(int color) {
        mIndicator.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /**
     * true shows the indicator (without calling the listener); false stops it and puts the child
     * back in place.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mIndicator.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            mIndicator.bringToFront();
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(refreshing ? dp(60) : 0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mIndicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = getContent();
        return isEnabled() && !mRefreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        View content = getContent();
        // the child follows the finger at half its speed
        float pulled = Math.max(0, ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                mBeingDragged = false;
                if (pulled > dp(60)) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    content.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                content.setTranslationY(0);
                return true;
            default:
                return true;
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
