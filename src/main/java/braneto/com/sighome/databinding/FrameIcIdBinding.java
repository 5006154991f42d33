/*
 * Declares the binding for the frame_ic_id layout: eighteen public view fields. These are six
 * TextViews, four layouts, two plain View lines, an ImageView, a VerifyButton, a Button and three
 * WholeEditText inputs. The constructor assigns each field once from its matching argument, so the
 * argument order must match the order in which the subclass passes its cast views. The inflate
 * overloads create the layout and the bind overloads attach to an existing view. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * cast the result.
 */
package braneto.com.sighome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class FrameIcIdBinding extends ViewDataBinding {
    /**
     * Fields are listed alphabetically, and every one is public, non-null and final, so callers
     * use the views directly and cannot swap them after construction.
     */
    @NonNull
    public final android.widget.TextView beginTime;
    @NonNull
    public final android.widget.TextView beginWeekday;
    @NonNull
    public final braneto.com.sighome.widget.VerifyButton btnContacts;
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.LinearLayout editPhone;
    @NonNull
    public final android.widget.TextView endTime;
    @NonNull
    public final android.widget.TextView endWeekday;
    @NonNull
    public final android.widget.RelativeLayout layoutBegin;
    @NonNull
    public final android.widget.RelativeLayout layoutEnd;
    /**
     * line1 and line2 are typed as plain View, so only View methods apply to them without a cast.
     */
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.LinearLayout llPicture;
    @NonNull
    public final android.widget.ImageView picture;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvTimelimit;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetCode;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetName;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetUser;
    /**
     * The eighteen views follow the three base arguments in the same alphabetical order as the
     * fields; swapping two same-typed arguments, such as wetCode and wetName, would still compile
     * yet wire the wrong view to each field.
     */
    protected FrameIcIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView beginTime
        , android.widget.TextView beginWeekday
        , braneto.com.sighome.widget.VerifyButton btnContacts
        , android.widget.Button btnSend
        , android.widget.LinearLayout editPhone
        , android.widget.TextView endTime
        , android.widget.TextView endWeekday
        , android.widget.RelativeLayout layoutBegin
        , android.widget.RelativeLayout layoutEnd
        , android.view.View line1
        , android.view.View line2
        , android.widget.LinearLayout llPicture
        , android.widget.ImageView picture
        , android.widget.TextView tvPhone
        , android.widget.TextView tvTimelimit
        , braneto.com.sighome.widget.WholeEditText wetCode
        , braneto.com.sighome.widget.WholeEditText wetName
        , braneto.com.sighome.widget.WholeEditText wetUser
        ) {
        // The base constructor receives the component, root and observed-field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.beginTime = beginTime;
        this.beginWeekday = beginWeekday;
        this.btnContacts = btnContacts;
        this.btnSend = btnSend;
        this.editPhone = editPhone;
        this.endTime = endTime;
        this.endWeekday = endWeekday;
        this.layoutBegin = layoutBegin;
        this.layoutEnd = layoutEnd;
        this.line1 = line1;
        this.line2 = line2;
        this.llPicture = llPicture;
        this.picture = picture;
        this.tvPhone = tvPhone;
        this.tvTimelimit = tvTimelimit;
        this.wetCode = wetCode;
        this.wetName = wetName;
        this.wetUser = wetUser;
    }
    @NonNull
    public static FrameIcIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameIcIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.frame_ic_id and returns the binding created for it;
        // with attachToRoot false the parent only supplies layout parameters.
        return (FrameIcIdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_ic_id, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrameIcIdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameIcIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root is not attached and gets no parent layout
        // parameters.
        return (FrameIcIdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_ic_id, null, false, bindingComponent);
    }
    @NonNull
    public static FrameIcIdBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameIcIdBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast holds only if that view came from
        // frame_ic_id.
        return (FrameIcIdBinding)bind(bindingComponent, view, R.layout.frame_ic_id);
    }
}
