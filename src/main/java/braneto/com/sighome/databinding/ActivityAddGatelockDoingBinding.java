/*
 * Exposes the views of the gatelock binding-in-progress screen as typed fields: three action
 * buttons, a name field, a result image, and the layouts and texts that frame the bind form and
 * its result. It also exposes the included toolbar binding and a bindable title. setTitle is left
 * to subclasses, and getTitle returns the stored value. The static factories inflate or bind the
 * activity_add_gatelock_doing layout, and those without a component delegate with
 * DataBindingUtil's default one.
 */
package braneto.com.sighome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityAddGatelockDoingBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAddnew;

    @NonNull
    public final Button btnConfig;

    @NonNull
    public final Button btnReadd;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView imageGatelockResult;

    /**
     * Holds whatever the subclass's setTitle last stored; null until then.
     */
    @Bindable
    protected String mTitle;

    @NonNull
    public final LayoutToolbarBinding layToolbar;

    @NonNull
    public final LinearLayout llBindGatelock;

    @NonNull
    public final LinearLayout llBindResult;

    @NonNull
    public final ScrollView scrollLayout;

    @NonNull
    public final TextView tvBindResult;

    @NonNull
    public final TextView tvBindResultState;

    /**
     * Every view is supplied by the caller already cast, in this parameter order. The local field
     * count is forwarded to ViewDataBinding unchanged.
     */
    protected ActivityAddGatelockDoingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAddnew
        , Button btnConfig
        , Button btnReadd
        , EditText etName
        , ImageView imageGatelockResult
        , LayoutToolbarBinding layToolbar
        , LinearLayout llBindGatelock
        , LinearLayout llBindResult
        , ScrollView scrollLayout
        , TextView tvBindResult
        , TextView tvBindResultState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddnew = btnAddnew;
        this.btnConfig = btnConfig;
        this.btnReadd = btnReadd;
        this.etName = etName;
        this.imageGatelockResult = imageGatelockResult;
        this.layToolbar = layToolbar;
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed here rather than handled on their own.
        setContainedBinding(this.layToolbar);
        this.llBindGatelock = llBindGatelock;
        this.llBindResult = llBindResult;
        this.scrollLayout = scrollLayout;
        this.tvBindResult = tvBindResult;
        this.tvBindResultState = tvBindResultState;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static ActivityAddGatelockDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockDoingBinding)ViewDataBinding.<ActivityAddGatelockDoingBinding>inflateInternal(inflater, R.layout.activity_add_gatelock_doing, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddGatelockDoingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockDoingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockDoingBinding)ViewDataBinding.<ActivityAddGatelockDoingBinding>inflateInternal(inflater, R.layout.activity_add_gatelock_doing, null, false, component);
    }
    @NonNull
    public static ActivityAddGatelockDoingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddGatelockDoingBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityAddGatelockDoingBinding)bind(component, view, R.layout.activity_add_gatelock_doing);
    }
}
