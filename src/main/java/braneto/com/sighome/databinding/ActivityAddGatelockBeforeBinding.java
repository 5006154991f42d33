/*
 * Exposes the gatelock pre-add screen's scan button and included toolbar binding, with a bindable
 * title whose delivery is left to the subclass's setTitle. The static inflate and bind factories
 * target the activity_add_gatelock_before layout. The overloads without a component use
 * DataBindingUtil's default component before delegating to the deprecated ones.
 */
package braneto.com.sighome.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityAddGatelockBeforeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnScan;

    /**
     * Set by the subclass's setTitle; getTitle returns it unchanged, including null.
     */
    @Bindable
    protected String mTitle;

    @NonNull
    public final LayoutToolbarBinding layToolbar;

    protected ActivityAddGatelockBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnScan
        , LayoutToolbarBinding layToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnScan = btnScan;
        this.layToolbar = layToolbar;
        // Registers this binding as the toolbar's container, so the toolbar's rebind requests go
        // through this binding.
        setContainedBinding(this.layToolbar);
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static ActivityAddGatelockBeforeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockBeforeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockBeforeBinding)ViewDataBinding.<ActivityAddGatelockBeforeBinding>inflateInternal(inflater, R.layout.activity_add_gatelock_before, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddGatelockBeforeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockBeforeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockBeforeBinding)ViewDataBinding.<ActivityAddGatelockBeforeBinding>inflateInternal(inflater, R.layout.activity_add_gatelock_before, null, false, component);
    }
    @NonNull
    public static ActivityAddGatelockBeforeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockBeforeBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockBeforeBinding)bind(component, view, R.layout.activity_add_gatelock_before);
    }
}
