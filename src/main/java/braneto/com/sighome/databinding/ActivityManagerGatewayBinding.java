/*
 * Gives typed fields for the views of the activity_manager_gateway layout, including an included
 * toolbar binding, plus a title value. The static inflate overloads build a new view tree from
 * that layout, and bind wraps one that is already inflated; each returns a concrete subclass that
 * implements setTitle.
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
import braneto.com.sighome.widget.RadarView;

public abstract class ActivityManagerGatewayBinding extends ViewDataBinding {

    @NonNull public final ListView deviceList;
    @NonNull public final LayoutToolbarBinding layToolbar;
    @NonNull public final RadarView radarView;
    @NonNull public final TextView tvDevicenum;

    protected ActivityManagerGatewayBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView deviceList, LayoutToolbarBinding layToolbar, RadarView radarView, TextView tvDevicenum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.layToolbar = layToolbar;
        // Marking the toolbar binding as contained routes its rebind requests through this binding
        // instead of letting it schedule its own.
        setContainedBinding(this.layToolbar);
        this.radarView = radarView;
        this.tvDevicenum = tvDevicenum;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Null until setTitle has been called.
        return mTitle;
    }

    /**
     * Written by the subclass's setTitle and copied from there into the toolbar binding during a
     * rebind.
     */
    @Bindable
    @Nullable
    protected String mTitle;

    @NonNull
    public static ActivityManagerGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the new tree is added
        // to root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityManagerGatewayBinding)ViewDataBinding.<ActivityManagerGatewayBinding>inflateInternal(inflater, R.layout.activity_manager_gateway, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityManagerGatewayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned binding's root view to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityManagerGatewayBinding)ViewDataBinding.<ActivityManagerGatewayBinding>inflateInternal(inflater, R.layout.activity_manager_gateway, null, false, component));
    }
    public static ActivityManagerGatewayBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from activity_manager_gateway rather than creating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityManagerGatewayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManagerGatewayBinding)bind(component, view, R.layout.activity_manager_gateway);
    }
}
