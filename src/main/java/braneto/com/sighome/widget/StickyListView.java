/*
 * A ListView that reports on every scroll how far its first row has moved above the top, so a host
 * can move a sticky header to match. It can also be scrolled so that a given row sits a chosen
 * distance from the top.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import braneto.com.sighome.module.gateban.detail.GateBanActivity;

/**
 * 配合粘性头部的列表：滚动时把第一项以上滚出的距离告诉宿主，宿主据此移动头部；
 * 也可以按宿主给的高度把列表滚到对应位置，使各页保持一致。
 */
public class StickyListView extends ListView {

    private GateBanActivity.StickyScrollCallBack mScrollCallBack;

    public StickyListView(Context context) {
        this(context, null);
    }

    public StickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollCallBack != null) {
                    mScrollCallBack.onScrollChanged(getFirstViewScrollTop());
                }
            }
        });
    }

    public void setScrollCallBack(GateBanActivity.StickyScrollCallBack callBack) {
        this.mScrollCallBack = callBack;
    }

    /**
     * 列表顶部已滚出的距离；第一项已经完全滚出时返回 Integer.MAX_VALUE
     */
    public int getFirstViewScrollTop() {
        // Once row 0 is off screen its offset can't be read, so the largest int signals that it is
        // fully scrolled past.
        if (getFirstVisiblePosition() != 0) {
            return Integer.MAX_VALUE;
        }
        View first = getChildAt(0);
        // A first child with top -40 gives 40; an empty list has no child and gives 0.
        return first == null ? 0 : -first.getTop();
    }

    /**
     * 把第 position 项放到距顶部 y 的位置
     */
    public void setSelectionTop(int position, int y) {
        setSelectionFromTop(position, y);
    }
}
