/*
 * Shows a door or lock status icon that, when tapped, slides left to reveal a text label and later
 * slides back to hide it. showState() and hideState() each build a fresh AnimatorSet moving icon
 * and label together for 200 ms, while a per-frame listener widens or narrows the label by 18 px.
 * The icon is unclickable during these animations and becomes clickable again only when the hide
 * animation ends. An ANIMATION_DELAY message to handler triggers the hide; setLock() switches
 * between door and lock resources.
 */
package braneto.com.sighome.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.R;
import braneto.com.sighome.util.log.Logger;

public class LayoutDoorAndLock extends LinearLayout {

    private RelativeLayout view;
    private ImageView stateImage;
    private TextView textState;
    private Context mContext;
    /**
     * Only setLock() changes this, so construction always starts with door resources.
     */
    private boolean isLock = false;
    /**
     * Read from attribute index 0; true picks the normal icon and text_size_middle6, false the big
     * icon and text_size_middle3.
     */
    private boolean isSmall;
    /**
     * Label text for the next showState(), taken from the door or lock string resource.
     */
    private String state;
    /**
     * Replaced on every show and hide; handler and hideState() cancel whichever set is current.
     */
    AnimatorSet animatorSet;
    /**
     * Only written to the log: up once per widening frame, down once per narrowing frame.
     */
    private int animationCount = 0;
    /**
     * True from showState() until hideState(); exposed through isAnimator().
     */
    private boolean isAnimator = false;

    private static final int ANIMATION_DELAY = 1;

    /**
     * Stops the current set and starts the hide animation; it relies on showState() having created
     * animatorSet.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIMATION_DELAY) {
                animatorSet.cancel();
                hideState();
            }
        }
    };


    /**
     * Only the two-argument constructor reads attributes and calls initView(); the other two leave
     * stateImage null, which setLock() checks for.
     */
    public LayoutDoorAndLock(Context context) {
        super(context);
        this.mContext = context;
    }

    public LayoutDoorAndLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutDoorAndLock);
        isSmall = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initView();
    }

    public LayoutDoorAndLock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    private void initView() {
        view = ((RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_door_and_lock, null));
        addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateImage = (ImageView) view.findViewById(R.id.image_state);
        textState = ((TextView) view.findViewById(R.id.tv_state));
        // On construction state is not yet assigned here; the string chosen below reaches the
        // label when showState() sets it.
        textState.setText(state);

        if (isSmall) {
            // getDimensionPixelSize returns pixels, so the size is applied in COMPLEX_UNIT_PX.
            textState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_middle6));
            if (isLock) {
                stateImage.setImageResource(R.mipmap.icon_state_lock_normal);
                state = getResources().getString(R.string.str_lock_state);
            } else {
                stateImage.setImageResource(R.mipmap.icon_state_door_normal);
                state = getResources().getString(R.string.str_door_state);
            }
        } else {
            textState.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_middle3));
            if (isLock) {
                stateImage.setImageResource(R.mipmap.icon_state_lock_big);
                state = getResources().getString(R.string.str_lock_state);
            } else {
                stateImage.setImageResource(R.mipmap.icon_state_door_big);
                state = getResources().getString(R.string.str_door_state);
            }
        }

        stateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showState(state);
            }
        });

    }

    private void showState(String state) {
        isAnimator = true;
        animatorSet = new AnimatorSet();

        // The icon moves a fixed 100 px left while the label moves by the icon's width measured at
        // tap time.
        ObjectAnimator animator = ObjectAnimator.ofFloat(stateImage, "translationX", 0, -100);

        ObjectAnimator animatorText = ObjectAnimator.ofFloat(textState, "translationX", 0, -stateImage.getWidth());

        animatorSet.setDuration(200);

        textState.setText(state);

        animatorSet.playTogether(animator, animatorText);

        // Runs on every frame of the icon animator, so total widening depends on frame count:
        // about 12 frames in 200 ms at 60 fps add about 216 px. It also keeps the icon unclickable
        // until the hide finishes.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stateImage.setClickable(false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textState.getLayoutParams();
                layoutParams.width = layoutParams.width + 18;
                Logger.e("增加次数", animationCount++ + "");
                textState.setLayoutParams(layoutParams);
            }
        });

        animatorSet.start();

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    private void hideState() {
        // Cancelling first stops a show animation still running, so two sets never move the same
        // views at once.
        isAnimator = false;
        animatorSet.cancel();
        animatorSet = new AnimatorSet();

        // Reverses the show movement, from -100 and minus the current icon width back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(stateImage, "translationX", -100, 0);

        ObjectAnimator animatorText = ObjectAnimator.ofFloat(textState, "translationX", -stateImage.getWidth(), 0);

        animatorSet.setDuration(200);

        animatorSet.playTogether(animator, animatorText);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stateImage.setClickable(false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textState.getLayoutParams();
                // Narrows by 18 px per frame only while the width is positive.
                if (layoutParams.width > 0) {
                    layoutParams.width = layoutParams.width - 18;
                    Logger.e("减少次数", animationCount-- + "");
                    textState.setLayoutParams(layoutParams);
                }
            }
        });

        animatorSet.start();


        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The only place the icon becomes clickable again, so a new tap can show the label
                // only after a full hide.
                stateImage.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
    public boolean isAnimator() {
        return isAnimator;
    }

    /**
     * Updates the flag, picks the icon and label again as initView() does, and redraws.
     */
    public void setLock(boolean lock) {
        // Without an inflated view only the flag is kept; the visible label text changes at the
        // next showState().
        isLock = lock;
        if (stateImage != null) {
            if (isSmall) {
                stateImage.setImageResource(lock ? R.mipmap.icon_state_lock_normal : R.mipmap.icon_state_door_normal);
            } else {
                stateImage.setImageResource(lock ? R.mipmap.icon_state_lock_big : R.mipmap.icon_state_door_big);
            }
            state = getResources().getString(lock ? R.string.str_lock_state : R.string.str_door_state);
        }
        invalidate();
    }


}
