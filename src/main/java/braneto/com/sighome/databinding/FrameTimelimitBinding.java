/*
 * Declares the binding for the frame_timelimit layout: sixteen public, non-null, final view
 * fields. They are the same as in FrameIcIdBinding but without llPicture and picture: six
 * TextViews, four layouts, two plain View lines, a VerifyButton, a Button and three WholeEditText
 * inputs. The constructor assigns each field once from its matching argument, in alphabetical
 * order. The inflate overloads create R.layout.frame_timelimit and the bind overloads attach to an
 * existing view. The shorter overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated ones, which cast the result.
 */
package braneto.com.sighome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class FrameTimelimitBinding extends ViewDataBinding {
    /**
     * Fields are listed alphabetically and cannot be reassigned, so callers read the views
     * directly for the life of the binding.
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
    /**
     * layoutBegin and layoutEnd are RelativeLayouts, while beginTime, beginWeekday, endTime and
     * endWeekday are separate TextView fields.
     */
    @NonNull
    public final android.widget.RelativeLayout layoutBegin;
    @NonNull
    public final android.widget.RelativeLayout layoutEnd;
    /**
     * line1 and line2 are plain View fields, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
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
     * Argument order must match the field order; swapping same-typed views, such as beginTime and
     * endTime, would compile yet wire each field to the other view.
     */
    protected FrameTimelimitBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        this.tvPhone = tvPhone;
        this.tvTimelimit = tvTimelimit;
        this.wetCode = wetCode;
        this.wetName = wetName;
        this.wetUser = wetUser;
    }
    @NonNull
    public static FrameTimelimitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameTimelimitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.frame_timelimit and returns its binding; with
        // attachToRoot false the parent only supplies layout parameters.
        return (FrameTimelimitBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_timelimit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrameTimelimitBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameTimelimitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root with no parent layout parameters.
        return (FrameTimelimitBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_timelimit, null, false, bindingComponent);
    }
    @NonNull
    public static FrameTimelimitBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameTimelimitBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast holds only if that view came from
        // frame_timelimit.
        return (FrameTimelimitBinding)bind(bindingComponent, view, R.layout.frame_timelimit);
    }
}
