/*
 * Wraps a single reused Toast showing a one-text custom layout, placed either with
 * horizontal-centre gravity and a 100 px offset or at the placement the Toast had when created.
 * The constructor captures that original gravity, offsets and margins because show() overwrites
 * them on the same Toast.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import braneto.com.sighome.R;

public class CustomToast {
    private Context mContext;
    private TextView toastTV;
    private Toast toast;
    private int defaultGravity;
    private int defaultXOffset;
    private int defaultYOffset;
    private float defaultHorizontalMargin;
    private float defaultVerticalMargin;

    public CustomToast(Context context) {
        mContext=context;
        View view = LayoutInflater.from(context).inflate(R.layout.login_toast, null);
        toastTV= (TextView) view.findViewById(R.id.tv_toast);
        toast=new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        defaultGravity=toast.getGravity();
        defaultXOffset=toast.getXOffset();
        defaultYOffset=toast.getYOffset();
        defaultHorizontalMargin=toast.getHorizontalMargin();
        defaultVerticalMargin=toast.getVerticalMargin();
    }

    /**
     * Only changes the text; what appears is decided by the last call before show() or
     * showInBottom().
     */
    public void setShowContent(String showContent) {
        toastTV.setText(showContent);
    }

    public void cancel(){
        if(mContext!=null) {
            toast.cancel();
        }
    }

    public void show(){
        if(mContext!=null) {
            // Gravity and margin set here persist on this Toast; showInBottom() restores the
            // original bottom placement.
            toast.setGravity(Gravity.CENTER_HORIZONTAL,0,100);
            toast.setMargin(0,0);
            toast.show();
        }
    }
    public void showInBottom(){
        if(mContext!=null) {
            // Re-applies the placement captured at construction, undoing the settings of any
            // earlier show().
            toast.setGravity(defaultGravity,defaultXOffset,defaultYOffset);
            toast.setMargin(defaultHorizontalMargin,defaultVerticalMargin);
            toast.show();
        }
    }
}
