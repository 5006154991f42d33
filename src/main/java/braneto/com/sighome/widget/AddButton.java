/*
 * A compound control that inflates a row layout holding an icon and a label, reads the label and
 * two icon resource ids from XML attributes, and shows a pressed look while it is touched. The
 * touch listener on the inner row drives startClick and reset. On release it also calls the
 * OnAddListener set through setmListener, if one is set. Only the three-argument constructor
 * inflates the layout and reads the attributes; XML inflation reaches it through the two-argument
 * one.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.R;

public class AddButton extends LinearLayout {
    public ImageView imageAdd;
    private Context mContext;
    private LinearLayout view;
    private TextView textAdd;
    public LinearLayout linearLayout;

    private OnAddListener onAddListener;


    private int addText;
    public int addImage;
    public int addImageClick;

    public OnAddListener getmListener() {
        return onAddListener;
    }

    public void setmListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    /**
     * Stores the context only; no layout is inflated and initView is not called on this path.
     */
    public AddButton(Context context) {
        super(context);
        mContext = context;
    }

    public AddButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public AddButton(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_add_device, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddButton);
        // The indices are positions within the AddButton styleable array, and getResourceId
        // returns -1 for any attribute left unset.
        addText = typedArray.getResourceId(2, -1);
        addImage = typedArray.getResourceId(0, -1);
        addImageClick = typedArray.getResourceId(1, -1);

        // Recycle only after every read, since the TypedArray must not be used once it is
        // returned.
        typedArray.recycle();
        initView();

    }

    private void initView() {
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textAdd = (TextView) view.findViewById(R.id.tv_add);
        imageAdd = (ImageView) view.findViewById(R.id.image_add);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_add_device);
        textAdd.setText(addText);
        imageAdd.setImageResource(addImage);

        // Returning true consumes the down event, which is what makes the later up and cancel
        // events arrive here. A release anywhere after a down counts, as there is no bounds check.
        linearLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                Log.e("ontouch", "ontouch" + textAdd.getText()+event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startClick();
                        break;
                    case MotionEvent.ACTION_UP:
                        reset();
                        if(onAddListener!=null){
                            onAddListener.onclick();
                        }
                        break;
                    // Cancel and outside restore the normal look without notifying the listener.
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        reset();
                        break;
                }
                return true;
            }
        });
    }

    public void startClick() {
        linearLayout.setBackgroundResource(R.color.color_text_btn_press);
        imageAdd.setImageResource(addImageClick);
    }

    public void reset() {
        linearLayout.setBackgroundResource(R.color.white);
        imageAdd.setImageResource(addImage);
    }

    public interface OnAddListener {
        void onclick();
    }
}
