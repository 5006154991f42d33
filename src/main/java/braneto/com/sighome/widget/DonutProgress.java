/*
 * Draws a grey full ring, a coloured arc for progress from 0 to 100 starting at 12 o'clock, and
 * the percentage as text in the centre. setProgress clamps and redraws, and onDraw fits the ring
 * to the largest centred square.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import braneto.com.sighome.R;

/**
 * 圆环进度：灰色底环上按进度(0~100)画出彩色圆弧，中间显示百分比。
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;
    private float mProgress = 0;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();
    private float mStrokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; the ring's inset in onDraw depends on this width.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.color_btn));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    /**
     * 进度限制在 0~100
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float half = mStrokeWidth / 2;
        // The ring sits in the centred square of side min(width, height), inset by half the stroke
        // so the stroke is not clipped: a 200×100 view with an 8 px stroke gets the rect (54, 4,
        // 146, 96).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        mRingPaint.setColor(getResources().getColor(R.color.light_gray));
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(getResources().getColor(R.color.color_btn));
        // The sweep is proportional: progress 25 gives 90° clockwise from the top.
        canvas.drawArc(mRect, -90, 360 * mProgress / MAX, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The cast truncates, so 99.9 shows as "99%"; subtracting the midpoint of top and bottom
        // centres the glyphs vertically.
        canvas.drawText((int) mProgress + "%", getWidth() / 2f, getHeight() / 2f - (fm.bottom + fm.top) / 2, mTextPaint);
    }
}
