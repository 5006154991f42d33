/*
 * An ImageView the user can drag within its parent, reporting taps through OnCustomListener.
 * onTouchEvent records the press point, shifts the view by the finger's offset on each move larger
 * than 10 px, and on release decides whether the gesture was a tap. The last drag geometry stays
 * in fields so resumeLocation() can lay the view out there again.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageCircleView extends ImageView {

    private float startx;
    private float starty;
    private float endx;
    private float endy;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int hor;
    private int ver;
    OnCustomListener customListener;


    public ImageCircleView(Context context) {
        this(context, null);
    }

    public ImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getX();
                starty = event.getY();

                // Zero here marks that no move has been seen yet in this gesture.
                endx=0f;
                endy=0f;
                break;

            case MotionEvent.ACTION_UP:
                // 没有移动或移动距离很小时视为点击
                Log.e("imageview222",(endx-startx)+"-"+(endy-starty));
                // After a move, a tap needs the last point within 10 px on both axes, e.g. start
                // (50, 50), end (55, 58) gives 5 and 8, a tap. With no move, or a move ending
                // exactly at 0 on either axis, the else branch reports a tap.
                if(endx!=0&&endy!=0){
                    if (Math.abs(endx-startx)<10&&Math.abs(endy-starty)<10){
                        if(customListener!=null)
                        customListener.onClick();
                    }
                }else {
                    if(customListener!=null)
                    customListener.onClick();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // 移动操作
                endx = event.getX();
                endy = event.getY();

                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();
                // Offset from the press point, e.g. press (20, 20) and finger (35, 22) give hor 15
                // and ver 2, shifting the view 15 px right and 2 px down.
                hor = (int) (endx - startx);
                ver = (int) (endy - starty);

                if(Math.abs(hor)>10||Math.abs(ver)>10){
                    layout(left + hor,
                            top + ver,
                            right + hor,
                            bottom + ver);
                    Log.e("imageview", (left + hor) + "-" + (top + ver) + "-" + (right + hor) + "-" + (bottom + ver));
                }
                break;

        }
        // Consuming every event keeps the whole gesture here; super.onTouchEvent is never called,
        // so taps reach only customListener.
        return true;
    }


    /**
     * 恢复位置
     */

    public void resumeLocation(){

        // Skipped only while left + hor and bottom + ver are both 0, as before any drag when all
        // fields hold their initial zeros.
        if(left + hor != 0||bottom + ver != 0) {
            layout(left + hor,
                    top + ver,
                    right + hor,
                    bottom + ver);
        }
        Log.e("imageview1111",(left + hor)+"-"+(top + ver)+"-"+(right + hor)+"-"+(bottom + ver));


    }


    public interface OnCustomListener{
         void onClick();
    }

    public void setCustomListener(OnCustomListener customListener) {
        this.customListener = customListener;
    }
}
