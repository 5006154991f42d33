/*
 * Touch events pass through select, which turns a hit circle into an index and appends it to
 * mSelected, inserting any skipped middle cell first. On lift, finishGesture joins the indices
 * into a digit string, judges it, and stores the verdict in mResult so onDraw can colour the
 * pattern. It then notifies the listener and schedules mClearRunnable to wipe the pattern. onDraw
 * reads the same state: selected circles, lines between them and, while drawing, a line to the
 * finger.
 */
package braneto.com.sighome.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;

/**
 * 九宫格手势锁：点位按行编号 0~8，手指划过的点依次连成手势，抬起时回调 OnGestureFinishListener。
 * 没有设置 key 时，连够 limitNum 个点算成功(用于设置手势)；设置了 key 时，与 key 相同才算成功。
 * 划过两点之间未选中的中间点会被自动连上。
 */
public class GestureLockView extends View {

    private static final int SIZE = 3;
    // 结果显示多久后清除
    private static final int CLEAR_DELAY = 600;

    private String mKey = "";
    /**
     * Default minimum is 4 cells. It is compared with the pattern string length, which equals the
     * cell count because each index is one digit.
     */
    private int mLimitNum = 4;
    private OnGestureFinishListener mListener;

    /**
     * Holds cell indices in touch order; select never adds the same index twice.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private float mTouchX;
    private float mTouchY;
    private boolean mDrawing = false;
    // 抬起后显示的结果，null 表示正在划或已清除
    private Boolean mResult = null;

    private Paint mCirclePaint;
    private Paint mLinePaint;

    private final Runnable mClearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(2 * density);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(4 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 要比对的手势
     */
    public void setKey(String key) {
        mKey = key == null ? "" : key;
    }

    /**
     * 设置手势时最少要连的点数
     */
    public void setLimitNum(int limitNum) {
        mLimitNum = limitNum;
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 保持正方形
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // If one side measured 0, the other side is used so the view does not collapse to 0 by 0.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    private float centerX(int index) {
        // Centres the grid. With a 300 by 300 view, cellSize is 100 and cell 4 (row 1, column 1)
        // sits at (150, 150).
        return (getWidth() - cellSize() * SIZE) / 2 + (index % SIZE + 0.5f) * cellSize();
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * SIZE) / 2 + (index / SIZE + 0.5f) * cellSize();
    }

    private float radius() {
        // The touch radius equals the drawn radius, 30 on a 100 cell, so touches in the gaps
        // between circles hit nothing.
        return cellSize() * 0.3f;
    }

    /**
     * 手指所在的点，不在任何点上返回 -1
     */
    private int hitCell(float x, float y) {
        float r = radius();
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    private void select(int cell) {
        if (cell < 0 || mSelected.contains(cell)) {
            return;
        }
        if (!mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            // A cell lies exactly between two cells only when both the row sum and the column sum
            // are even. From 0 to 8 the sums are 2 and 2, so the middle is 4. From 0 to 5 the row
            // sum is 1, so nothing is added.
            int lastRow = last / SIZE, lastCol = last % SIZE;
            int row = cell / SIZE, col = cell % SIZE;
            // 两点正中间还有一个点时先把它连上
            if ((lastRow + row) % 2 == 0 && (lastCol + col) % 2 == 0) {
                int middle = (lastRow + row) / 2 * SIZE + (lastCol + col) / 2;
                if (!mSelected.contains(middle)) {
                    mSelected.add(middle);
                }
            }
        }
        mSelected.add(cell);
    }

    private String patternKey() {
        StringBuilder sb = new StringBuilder();
        for (int cell : mSelected) {
            sb.append(cell);
        }
        return sb.toString();
    }

    private void clearPattern() {
        // Cancelling the pending clear first stops a delayed clear from wiping a gesture that
        // started before it ran.
        removeCallbacks(mClearRunnable);
        mSelected.clear();
        mResult = null;
        mDrawing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                mDrawing = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away mid-gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                select(hitCell(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE and UP are ignored unless this gesture began with DOWN and has not finished
                // yet.
                if (mDrawing) {
                    select(hitCell(x, y));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    select(hitCell(x, y));
                    finishGesture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        mTouchX = x;
        mTouchY = y;
        invalidate();
        return true;
    }

    private void finishGesture() {
        mDrawing = false;
        // A lift with no cell touched reports nothing and leaves mResult null.
        if (mSelected.isEmpty()) {
            return;
        }
        String key = patternKey();
        boolean success;
        if (mKey.length() == 0) {
            // With no key, success depends only on length: 4 cells against the default limit of 4
            // succeed, and 3 cells fail.
            success = key.length() >= mLimitNum;
        } else {
            success = mKey.equals(key);
        }
        mResult = success;
        // The result stays coloured for 600 ms before the pattern is cleared.
        postDelayed(mClearRunnable, CLEAR_DELAY);
        if (mListener != null) {
            mListener.OnGestureFinish(success, key);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending clear so it does not run after the view leaves the window.
        removeCallbacks(mClearRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int normal = getResources().getColor(R.color.color_circle_grey);
        // Selected circles and lines turn red only after a failed gesture. While drawing or after
        // a success they use the button colour.
        int active = getResources().getColor(mResult != null && !mResult ? R.color.color_err_red : R.color.color_btn);
        float r = radius();
        for (int i = 0; i < SIZE * SIZE; i++) {
            boolean selected = mSelected.contains(i);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setColor(selected ? active : normal);
            canvas.drawCircle(centerX(i), centerY(i), r, mCirclePaint);
            if (selected) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), r / 3, mCirclePaint);
            }
        }
        mLinePaint.setColor(active);
        for (int i = 1; i < mSelected.size(); i++) {
            int from = mSelected.get(i - 1);
            int to = mSelected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mLinePaint);
        }
        // 正在划时连到手指
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mLinePaint);
        }
    }

    public interface OnGestureFinishListener {
        /**
         * Called once per completed gesture with the verdict and the digit string of the cells in
         * order, for example "0124".
         */
        void OnGestureFinish(boolean success, String key);
    }
}
