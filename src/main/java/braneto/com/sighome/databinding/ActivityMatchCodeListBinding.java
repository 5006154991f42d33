/*
 * Gives typed fields for the views of the activity_match_code_list layout, plus a title value.
 * These views are a ListView, a LoginButton, three TextViews and an included toolbar binding.
 * inflate creates a fresh view tree from that layout and bind attaches to one already inflated.
 * Both return a concrete subclass that supplies setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

public abstract class ActivityMatchCodeListBinding extends ViewDataBinding {

    @NonNull public final ListView accreditList;
    @NonNull public final LoginButton btnKeep;
    @NonNull public final LayoutToolbarBinding layToolbar;
    @NonNull public final TextView tvMatchResult;
    @NonNull public final TextView tvSn;
    @NonNull public final TextView tvSnName;

    protected ActivityMatchCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView accreditList, LoginButton btnKeep, LayoutToolbarBinding layToolbar, TextView tvMatchResult, TextView tvSn, TextView tvSnName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accreditList = accreditList;
        this.btnKeep = btnKeep;
        this.layToolbar = layToolbar;
        // Contained-binding registration sends the toolbar's rebind requests through this binding
        // rather than letting it schedule them itself.
        setContainedBinding(this.layToolbar);
        this.tvMatchResult = tvMatchResult;
        this.tvSn = tvSn;
        this.tvSnName = tvSnName;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Gives back whatever setTitle last stored, or null if it was never called.
        return mTitle;
    }

    /**
     * Declared here so getTitle can read it; the subclass implementing setTitle is what assigns
     * it.
     */
    @Bindable
    @Nullable
    protected String mTitle;

    @NonNull
    public static ActivityMatchCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot chooses whether the inflated
        // layout joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMatchCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityMatchCodeListBinding)ViewDataBinding.<ActivityMatchCodeListBinding>inflateInternal(inflater, R.layout.activity_match_code_list, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityMatchCodeListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent supplied, the returned root view is unattached and has to be added by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMatchCodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityMatchCodeListBinding)ViewDataBinding.<ActivityMatchCodeListBinding>inflateInternal(inflater, R.layout.activity_match_code_list, null, false, component));
    }
    public static ActivityMatchCodeListBinding bind(@NonNull View view) {
        // Uses the default component to bind an existing view tree inflated from
        // activity_match_code_list, without inflating anew.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMatchCodeListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMatchCodeListBinding)bind(component, view, R.layout.activity_match_code_list);
    }
}
