package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for jwenfeng's PullToRefreshLayout (not served by Maven Central): holds one scrolling
 * child. Pulling it down from its top shows an indicator above it and calls refresh(); pulling it up
 * from its bottom shows one below it and calls loadMore(). finishRefresh()/finishLoadMore() stop the
 * indicators; setCanRefresh/setCanLoadMore(false) turn a gesture off.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private BaseRefreshListener mListener;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mBeingDragged;
    private float mDownY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = addIndicator(context, Gravity.TOP);
        mFooter = addIndicator(context, Gravity.BOTTOM);
    }

    private ProgressBar addIndicator(Context context, int gravity) {
        ProgressBar indicator = new ProgressBar(context);
        indicator.setIndeterminate(true);
        indicator.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(36), dp(36), gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(12);
        lp.bottomMargin = dp(12);
        addView(indicator, lp);
        return indicator;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        mRefreshing = false;
        showIndicator(mHeader, false, 0);
    }

    public void finishLoadMore() {
        mLoadingMore = false;
        showIndicator(mFooter, false, 0);
    }

    private void showIndicator(ProgressBar indicator, boolean show, int contentOffset) {
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            indicator.bringToFront();
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(contentOffset);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContent();
        return mCanRefresh && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return mCanLoadMore && content != null && !content.canScrollVertically(1);
    }

    private boolean busy() {
        return !isEnabled() || mRefreshing || mLoadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (-dy > mTouchSlop && canPullUp())) {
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
        View content = getContent();
        if (busy() || content == null || (!canPullDown() && !canPullUp())) {
            return super.onTouchEvent(ev);
        }
        // the child follows the finger at half its speed, only in a direction that is allowed
        float pulled = (ev.getY() - mDownY) / 2;
        if ((pulled > 0 && !canPullDown()) || (pulled < 0 && !canPullUp())) {
            pulled = 0;
        }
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
                    mRefreshing = true;
                    showIndicator(mHeader, true, dp(60));
                    if (mListener != null) {
                        mListener.refresh();
                    }
                } else if (pulled < -dp(60)) {
                    mLoadingMore = true;
                    showIndicator(mFooter, true, -dp(60));
                    if (mListener != null) {
                        mListener.loadMore();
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
