/*
 * Draws an animated radar: three concentric rings, a sweep line that turns while the view is
 * attached, a ring of evenly spaced dots (one per count given) and an optional centre bitmap. A
 * runnable posted on attach advances the angle and redraws every frame until detach removes it.
 * The setters only change state and request a redraw.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import braneto.com.sighome.R;

/**
 * 雷达扫描图：同心圆上转动的扫描线，中心画设备图标，圆环上按挂接设备数画出同样多的点。
 */
public class RadarView extends View {

    // 每帧转动的角度和帧间隔
    private static final int STEP_DEGREE = 3;
    /**
     * At 3 degrees every 30 ms, a full turn takes 120 frames, about 3.6 s plus any drawing delay.
     */
    private static final int FRAME_DELAY = 30;

    private Bitmap mCenterBitmap;
    private int mPointCount = 0;
    /**
     * Sweep angle in degrees, kept within 0..357 by the modulo in mScanRunnable.
     */
    private int mDegree = 0;
    private Paint mCirclePaint;
    private Paint mLinePaint;
    private Paint mPointPaint;
    private float mPointRadius;

    /**
     * Reposts itself after each step, so it keeps running until onDetachedFromWindow removes it.
     */
    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            mDegree = (mDegree + STEP_DEGREE) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(density);
        mCirclePaint.setColor(getResources().getColor(R.color.color_light_btn));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(getResources().getColor(R.color.color_btn));
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(getResources().getColor(R.color.color_online_text));
        mPointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    /**
     * 中心图标
     */
    public void setmCenterBitmap(int resId) {
        mCenterBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * 扫描到的设备数，每个设备一个点
     */
    public void setmPointCount(int count) {
        // Negative counts become 0, so the dot loop in onDraw, which divides by the count, only
        // runs when the count is positive.
        mPointCount = Math.max(0, count);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mScanRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the self-reposting loop; without this the view would keep
        // scheduling redraws after leaving the window.
        removeCallbacks(mScanRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the dot radius so the outer ring fits within the smaller half-size of the view;
        // a view too small for that draws nothing.
        float radius = Math.min(cx, cy) - mPointRadius;
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, mCirclePaint);
        }
        double rad = Math.toRadians(mDegree);
        // Angle 0 points right, and because screen y grows downward, rising angles turn the line
        // clockwise.
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), mLinePaint);
        // 设备点均匀分布在中间一圈
        float pointRing = radius * 2 / 3;
        for (int i = 0; i < mPointCount; i++) {
            // Dots start at the top, a quarter turn back from angle 0, and step by 2π/count; with
            // 4 dots they sit at top, right, bottom and left.
            double angle = 2 * Math.PI * i / mPointCount - Math.PI / 2;
            canvas.drawCircle(cx + (float) (pointRing * Math.cos(angle)), cy + (float) (pointRing * Math.sin(angle)), mPointRadius, mPointPaint);
        }
        if (mCenterBitmap != null) {
            // The bitmap is centred by offsetting half its own size, and it is drawn last so it
            // sits over the rings, line and dots.
            canvas.drawBitmap(mCenterBitmap, cx - mCenterBitmap.getWidth() / 2f, cy - mCenterBitmap.getHeight() / 2f, null);
        }
    }
}
