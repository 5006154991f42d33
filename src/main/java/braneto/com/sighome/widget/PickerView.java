/*
 * Vertical wheel picker: onDraw paints the selected string at the centre and up to two neighbours
 * on each side, shrinking and fading them by distance; onTouchEvent turns vertical drags into
 * changes of the selected index through move, and on release snaps back and reports the centred
 * string. The data list is held by reference, so checkSelected clamps the index wherever it may
 * have shrunk. With setCyclic(true) indexes wrap around both ends.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;

/**
 * 滚动选择器：选中项居中放大显示，上下各显示两项；上下拖动切换选中项，松手后回调 onSelectListener。
 * 循环模式下首尾相接。
 */
public class PickerView extends View {

    // 中间一项上下各显示的项数
    private static final int SHOW_SIDE = 2;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private boolean mCyclic = false;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mItemHeight;
    // 手指拖动的偏移，向下为正
    private float mMoveLen = 0;
    /**
     * Updated on every move so each event adds only its own delta to mMoveLen.
     */
    private float mLastDownY;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        mMinTextSize = mMaxTextSize * 0.6f;
        // Each row is twice the largest text size; onMeasure and the drag thresholds both derive
        // from it.
        mItemHeight = mMaxTextSize * 2f;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.color_btn));
    }

    /**
     * 设置数据，保留列表引用，列表内容改变后调用 setSelected 刷新
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        checkSelected();
        invalidate();
    }

    /**
     * 选中第 selected 项
     */
    public void setSelected(int selected) {
        // Out-of-range values are ignored; a valid one also cancels any drag offset.
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public int getSelected() {
        return mCurrentSelected;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height and four max text sizes of width: at 22 sp and a scale of
        // 2, 88 px rows give 440 px by 176 px before resolveSize applies the parent's limits.
        int height = resolveSize((int) (mItemHeight * (SHOW_SIDE * 2 + 1)), heightMeasureSpec);
        int width = resolveSize((int) (mMaxTextSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 向前(dir=-1)或向后(dir=1)移动一项，非循环时到头不动
     */
    private boolean move(int dir) {
        int size = mDataList.size();
        int next = mCurrentSelected + dir;
        if (next < 0 || next >= size) {
            // An empty list returns here before the modulo, which would otherwise divide by zero.
            if (!mCyclic || size == 0) {
                return false;
            }
            // Wrapping example: size 5, index 0, dir -1 gives next -1, then (-1 + 5) % 5 = 4.
            next = (next + size) % size;
        }
        mCurrentSelected = next;
        return true;
    }

    /**
     * 列表在外部被改短时，选中项落到最后一项
     */
    private void checkSelected() {
        if (mCurrentSelected >= mDataList.size()) {
            mCurrentSelected = Math.max(0, mDataList.size() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty list declines the gesture, so touches pass to other views.
        if (mDataList.isEmpty()) {
            return false;
        }
        checkSelected();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 拖过半项高度就换到相邻项
                while (mMoveLen > mItemHeight / 2) {
                    // Dragging down brings the previous item toward the centre, and each switch
                    // cancels one row of offset: with 88 px rows an offset of 50 switches once and
                    // leaves -38.
                    if (!move(-1)) {
                        // At a non-cyclic end the offset stops at half a row, so the first or last
                        // item can't be dragged further away.
                        mMoveLen = Math.min(mMoveLen, mItemHeight / 2);
                        break;
                    }
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2) {
                    if (!move(1)) {
                        mMoveLen = Math.max(mMoveLen, -mItemHeight / 2);
                        break;
                    }
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    // Fires on every release or cancel, including a tap with no movement, with the
                    // item now at the centre.
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        checkSelected();
        float centerY = getHeight() / 2f + mMoveLen;
        for (int i = -SHOW_SIDE; i <= SHOW_SIDE; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= size) {
                if (!mCyclic) {
                    continue;
                }
                // The double modulo handles negatives: index -2 with size 5 gives ((-2 % 5) + 5) %
                // 5 = 3; in cyclic mode a list shorter than five items repeats entries on screen.
                index = ((index % size) + size) % size;
            }
            float y = centerY + i * mItemHeight;
            // 离中心越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (mItemHeight * (SHOW_SIDE + 1)));
            // Scale runs from 1 at the centre to 0 three rows away: with no drag, the rows two
            // away get 1/3, a text size a third of the way from min to max, and alpha 80 + 58 =
            // 138.
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting by the midpoint of top and bottom centres each string on its row.
            float baseline = y - (fm.bottom + fm.top) / 2f;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
