/*
 * SeekBar that shows or moves a popup with the current progress number on every draw, so the popup
 * sits centred above the thumb. init inflates the popup layout and reads the display size. onDraw
 * measures the popup content, works out the thumb's screen position, and calls showAtLocation the
 * first time and update after that. dismiss hides the popup, but the next draw shows it again.
 */
package braneto.com.sighome.module.gatelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import braneto.com.sighome.R;

public class CusSeekBar extends SeekBar {
    private TextView mTvProgress;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mView;
    private int[] mPosition;
    private int mWidth;
    private int mHeight;
    private final int mThumbWidth = 25;
    private PopupWindow mPopupWindow;
    int mStartX;
    int mOneStep;
    int mProgress;
    int mViewWidth;
    int mViewheight;
    int mDX;


    public CusSeekBar(Context context) {
        super(context);
        init(context);
    }

    public CusSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CusSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from all three constructors. The popup is created with the content view's current size,
     * which is 0 before any layout; onDraw later supplies the measured size through update.
     */
    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.popwindow_layout, null);
        mTvProgress = mView.findViewById(R.id.tvPop);
        mPopupWindow = new PopupWindow(mView,mView.getWidth(),mView.getHeight(),true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPosition = new int[2];
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
          // mHeight holds the display height only until onDraw overwrites it with the bar's y
          // position on screen.
          mWidth =manager.getDefaultDisplay().getWidth();
          mHeight =manager.getDefaultDisplay().getHeight();
          //seekbar的实际高度
          mViewheight =getHeight();
          //seekbar的实际宽度
          mViewWidth =getWidth();
          //屏幕宽度与seekbar宽度之差
          mDX =mWidth -mViewWidth;
          //每一步刻度值
          mOneStep =mViewWidth/getMax();
          mStartX=mWidth-(mDX/2);

    }

    public void setSeekBarText(String text){

    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    /**
     * Measures the view with UNSPECIFIED specs, which gives the size its content wants with no
     * parent limit. Each call measures again, and getViewHeight does the same.
     */
    private int getViewWidth(View v){
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w,h);
        return v.getMeasuredWidth();
    }


    private int getViewHeight(View v){
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w,h);

        return v.getMeasuredHeight();
    }



    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // thumbOffset is the thumb position along the track. For example, progress 30 of max 100 on
        // a 300 px track gives 90 px.
        int progress = this.getProgress();
        //滑杆显示的x轴坐标点
        int thumbOffset = progress * (this.getWidth() - this.getPaddingRight() - this.getPaddingLeft())
                / getMax();
        // Fills mPosition with the bar's x and y on screen, which are the base for the popup
        // position.
        getLocationOnScreen(mPosition);
        //获取控件y轴的坐标点
        mHeight =mPosition[1];
        super.onDraw(canvas);
        if (mPopupWindow != null) {
            // Any exception from setting the text or placing the popup is caught and dropped,
            // after super.onDraw has already drawn the bar.
            try {
                mTvProgress.setText("" + getProgress());
                //mPosition[0]+getPaddingRight()表示seekbar的初始坐标
                //getViewWidth(mView)/2表示弹窗宽度的一半
                //thumbOffset 表示滑杆的动态偏移
                if(mPopupWindow.isShowing()){
                    // x centres the popup on the thumb: screen x 40, padding 16, thumbOffset 90
                    // and popup width 60 give 40+16+90-30 = 116. y places the popup one bar-height
                    // above the bar's top.
                    mPopupWindow.update(thumbOffset+getPaddingRight()+mPosition[0] -getViewWidth(mView)/2, mHeight -getHeight(),getViewWidth(mView), getViewHeight(mView));
                }else {
                    mPopupWindow.showAtLocation(this, Gravity.TOP|Gravity.LEFT,thumbOffset+getPaddingRight()+mPosition[0] -getViewWidth(mView)/2, mHeight -getHeight());
                }
            } catch (Exception e) {

            }
        }
    }


}
