/*
 * Declares the binding for the frame_once_key layout: twelve public, non-null, final view fields.
 * These are three TextViews, two layouts, two plain View lines, a VerifyButton, a Button and three
 * WholeEditText inputs. The constructor assigns each field once from its matching argument, in the
 * same alphabetical order. The inflate overloads create the layout and the bind overloads attach
 * to an existing view. The shorter overloads pass DataBindingUtil's default component on to the
 * deprecated ones, which cast the result to this type.
 */
package braneto.com.sighome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class FrameOnceKeyBinding extends ViewDataBinding {
    /**
     * Fields are listed alphabetically and none can be reassigned, so callers hold the views that
     * existed when the binding was built.
     */
    @NonNull
    public final braneto.com.sighome.widget.VerifyButton btnContacts;
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.widget.LinearLayout editPhone;
    @NonNull
    public final android.widget.RelativeLayout layChooseBegin;
    /**
     * line1 and line2 are plain View fields, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.TextView timeBegin;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView weekBegin;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetCode;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetName;
    @NonNull
    public final braneto.com.sighome.widget.WholeEditText wetUser;
    /**
     * Argument order must match the field order; swapping two same-typed views, such as timeBegin
     * and weekBegin, would compile yet wire each field to the other view.
     */
    protected FrameOnceKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , braneto.com.sighome.widget.VerifyButton btnContacts
        , android.widget.Button btnSend
        , android.widget.LinearLayout editPhone
        , android.widget.RelativeLayout layChooseBegin
        , android.view.View line1
        , android.view.View line2
        , android.widget.TextView timeBegin
        , android.widget.TextView tvPhone
        , android.widget.TextView weekBegin
        , braneto.com.sighome.widget.WholeEditText wetCode
        , braneto.com.sighome.widget.WholeEditText wetName
        , braneto.com.sighome.widget.WholeEditText wetUser
        ) {
        // The base constructor receives the component, root and observed-field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContacts = btnContacts;
        this.btnSend = btnSend;
        this.editPhone = editPhone;
        this.layChooseBegin = layChooseBegin;
        this.line1 = line1;
        this.line2 = line2;
        this.timeBegin = timeBegin;
        this.tvPhone = tvPhone;
        this.weekBegin = weekBegin;
        this.wetCode = wetCode;
        this.wetName = wetName;
        this.wetUser = wetUser;
    }
    @NonNull
    public static FrameOnceKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameOnceKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.frame_once_key and returns its binding; with
        // attachToRoot false the parent only supplies layout parameters.
        return (FrameOnceKeyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_once_key, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrameOnceKeyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameOnceKeyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give a detached root with no parent layout parameters.
        return (FrameOnceKeyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.frame_once_key, null, false, bindingComponent);
    }
    @NonNull
    public static FrameOnceKeyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FrameOnceKeyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast holds only if the view came from
        // frame_once_key.
        return (FrameOnceKeyBinding)bind(bindingComponent, view, R.layout.frame_once_key);
    }
}
