/*
 * Shows one step of a vertical progress list: a left and right label beside a grey circle and grey
 * connector line, with an orange circle and orange line that grow over them when the step
 * completes. The three-argument constructor inflates the layout, reads the attributes and calls
 * init(), which binds the child views and builds the label enlarge animation. A caller shows the
 * spinner with rotate(); fill(), called directly or through a LOADING_DELAY message, stops it,
 * highlights and enlarges the labels and runs fillCircle(), whose end starts fillLine().
 */
package braneto.com.sighome.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.R;

public class CircleAndLine extends LinearLayout {

    private Context mContext;
    private LinearLayout view;
    private TextView leftView;
    private TextView rightView;
    private ImageView orangeCircle;
    private ImageView greyCircle;
    private ImageView orangeLine;
    private ImageView loadingImage;
    // 是否是最后一个
    private boolean isLast = false;
    private String textLeft;
    private String textRight;
    private ImageView verticalLine;
    private static final int LOADING_DELAY = 1;
    private ScaleAnimation scaleAnimation;
    private float textSize;

    /**
     * Runs fill() on the handler's thread when a LOADING_DELAY message arrives; any other message
     * code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOADING_DELAY) {
                fill();
            }
        }
    };

    //将px转换成 dip值
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Both shorter constructors delegate to the three-argument one, so every instance inflates its
     * layout and runs init() once.
     */
    public CircleAndLine(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public CircleAndLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public CircleAndLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        view = ((LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_circle_and_line, null));
        // Attributes are read by position in R.styleable.CircleAndLine: 0 is the last-step flag, 1
        // and 2 the label texts, 3 the text size with -1 when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleAndLine);
        textLeft = typedArray.getString(1);
        textRight = typedArray.getString(2);
        isLast = typedArray.getBoolean(0, false);
        textSize = typedArray.getDimensionPixelSize(3, -1);
        typedArray.recycle();
        init();

    }


    public void init() {
        // The layout is attached first, so the lookups below search a view that is already a child
        // of this one.
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        leftView = (TextView) view.findViewById(R.id.tv_left);
        rightView = (TextView) view.findViewById(R.id.tv_right);
        verticalLine = (ImageView) view.findViewById(R.id.image_vertical_line);
        loadingImage = (ImageView) view.findViewById(R.id.image_loading);
        greyCircle = (ImageView) view.findViewById(R.id.image_circle);
        orangeCircle = (ImageView) view.findViewById(R.id.image_circle_orange);
        orangeLine = (ImageView) view.findViewById(R.id.image_vertical_line_orange);

        leftView.setText(textLeft);
        rightView.setText(textRight);

        // The last step has no connector below it, so its grey line is hidden but keeps its space.
        if (isLast == true) {
            verticalLine.setVisibility(INVISIBLE);
        } else {
            verticalLine.setVisibility(VISIBLE);
        }

        // 设置按钮变大的动画
        scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画持续时间
        scaleAnimation.setDuration(500);
        // 动画结束后放大保持
        scaleAnimation.setFillAfter(true);
    }


    /**
     * rotate() spins the loading image at constant speed; fill() is what stops and hides it again.
     */
    public void rotate() {
        loadingImage.setVisibility(VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(operatingAnim);
    }


    public void fillCircle() {
        // The target scale is px2dip(30) doubled, so it depends on density: 15 * 2 = 30 at density
        // 2.0, 10 * 2 = 20 at density 3.0. Both axes start at 0 and run together, so the circle
        // grows evenly.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(orangeCircle, "scaleX", 0f, px2dip(mContext, 30) * 2);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(orangeCircle, "scaleY", 0f, px2dip(mContext, 30) * 2);
        AnimatorSet objAnimatorSet = new AnimatorSet();
        objAnimatorSet.setDuration(500);
        objAnimatorSet.setInterpolator(new LinearInterpolator());
        objAnimatorSet.playTogether(objectAnimator, objectAnimatorY);
        objAnimatorSet.start();
        // The orange line starts only when the circle growth ends, so circle and line fill one
        // after the other.
        objAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fillLine();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * The orange line is hidden on the last step, matching the hidden grey line, though its scale
     * animation below still runs.
     */
    public void fillLine() {
        if (isLast == true) {
            orangeLine.setVisibility(INVISIBLE);
        } else {
            orangeLine.setVisibility(VISIBLE);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(orangeLine, "scaleX", 0f, 30);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(orangeLine, "scaleY", 0f, 100);
        AnimatorSet objAnimatorSet = new AnimatorSet();
        objAnimatorSet.setDuration(500);
        objAnimatorSet.setInterpolator(new LinearInterpolator());
        objAnimatorSet.playTogether(objectAnimator, objectAnimatorY);
        objAnimatorSet.start();
    }


    /**
     * Both labels share the one scaleAnimation, which holds them at 1.1 times size; the spinner
     * goes GONE before the circle and line sequence starts.
     */
    public void fill() {
        leftView.setTextColor(getResources().getColor(R.color.color_light_btn));
        rightView.setTextColor(getResources().getColor(R.color.color_light_btn));
        leftView.startAnimation(scaleAnimation);
        rightView.startAnimation(scaleAnimation);
        loadingImage.clearAnimation();
        loadingImage.setVisibility(GONE);
        fillCircle();
    }

    public interface OnBackListener{
        void onclick();
    }
}
