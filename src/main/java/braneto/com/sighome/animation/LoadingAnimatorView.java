/*
 * Draws a loading mask on a SurfaceView from a background thread. The image shape is painted in
 * the button color, then a grey copy is painted only from row y down, and y grows each frame, so
 * the colored part is uncovered from the top. resId() must be called before startAnim() so a
 * bitmap exists. The loop runs until flag is set false, and the empty surface callbacks leave
 * drawing untied to the surface lifecycle.
 */
package braneto.com.sighome.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;

import braneto.com.sighome.R;

public class LoadingAnimatorView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	private SurfaceHolder holder;

	// 是否绘画，决定程序是否结束,当此变量变为false的时候会使程序在子线程run方法内部跳出，从而结束运行
	public volatile boolean flag = true;

	private Context mContext;

	// 切割图片的画笔
	private Paint greyPaint;
	// 背景图片的画笔
	private Paint backgroundPaint;

	// 加载过程图片源
	private Bitmap bitmap;

	/**
	 * This is the top of the grey clip in pixels and it only grows, so once it passes the bitmap
	 * height the grey layer is fully clipped away.
	 */
	private int y = 0;
	public int picture;

	public LoadingAnimatorView(Context mContext) {
		super(mContext);
		setFocusable(true);
		setFocusableInTouchMode(true);
		holder = this.getHolder();
		// 监听事件回调
		holder.addCallback(this);
		// 灰色图片
		greyPaint = new Paint();
		greyPaint.setColor(getResources().getColor(R.color.color_circle_grey));
		// 背景图片
		backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(R.color.color_btn));
		this.mContext = mContext;
	}

	// 播放动画
	private void playAnimator() {
		if (y >= 0) {
			// At 3 px per frame with a 10 ms sleep, a 300 px tall image is uncovered after 100
			// frames, which takes at least one second.
			y += 3; // 控制动画播放速度
		}
	}

	// 设置加载的图片资源ID
	public int resId(int resId) {
		this.picture = resId;
		InputStream is = mContext.getResources().openRawResource(resId);
		try {
			// extractAlpha keeps only the alpha channel, so each drawBitmap paints the shape in
			// its Paint's color.
			bitmap = BitmapFactory.decodeStream(is).extractAlpha();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return resId;
	}

	// 绘制动画
	private void drawLoadingAnimator() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			// lockCanvas gives null when no surface is ready; that frame is skipped, but y still
			// advances.
			if (canvas != null) {
				// 画背景图片
				canvas.drawBitmap(bitmap, 0, 0, backgroundPaint);
				canvas.save();
				canvas.clipRect(0, y, bitmap.getWidth(), bitmap.getHeight());
				// 在裁剪区域内画灰色的图片
				canvas.drawBitmap(bitmap, 0, 0, greyPaint);
				canvas.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (holder != null)
					holder.unlockCanvasAndPost(canvas); // 更新画布上所有显示
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// 调用子线程方法
	public void startAnim() {
		new Thread(this).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void run() {
		while (flag) {
			drawLoadingAnimator(); // 绘制
			playAnimator(); // 播放动画
			try {
				Thread.sleep(10); // 加上延时，使动画播放速度变慢
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
