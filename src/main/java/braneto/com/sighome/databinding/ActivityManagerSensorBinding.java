/*
 * Gives typed fields for the views of the activity_manager_sensor layout: a device ListView, an
 * ImageView, a count TextView and an included toolbar binding, plus a title value. inflate builds
 * a new view tree from that layout and bind wraps an existing one. Each returns a concrete
 * subclass that implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityManagerSensorBinding extends ViewDataBinding {

    @NonNull public final ListView deviceList;
    @NonNull public final ImageView ivNoInfo;
    @NonNull public final LayoutToolbarBinding layToolbar;
    @NonNull public final TextView tvDevicenum;

    protected ActivityManagerSensorBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView deviceList, ImageView ivNoInfo, LayoutToolbarBinding layToolbar, TextView tvDevicenum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.ivNoInfo = ivNoInfo;
        this.layToolbar = layToolbar;
        // The toolbar becomes a contained binding, so its rebind requests go through this binding
        // rather than being scheduled separately.
        setContainedBinding(this.layToolbar);
        this.tvDevicenum = tvDevicenum;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Stays null until setTitle runs.
        return mTitle;
    }

    /**
     * Assigned only by the subclass's setTitle, which also flags it for copying into the toolbar.
     */
    @Bindable
    @Nullable
    protected String mTitle;

    @NonNull
    public static ActivityManagerSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks the default binding component; with attachToRoot false the inflated layout is not
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityManagerSensorBinding)ViewDataBinding.<ActivityManagerSensorBinding>inflateInternal(inflater, R.layout.activity_manager_sensor, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityManagerSensorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root view is detached and must be placed by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityManagerSensorBinding)ViewDataBinding.<ActivityManagerSensorBinding>inflateInternal(inflater, R.layout.activity_manager_sensor, null, false, component));
    }
    public static ActivityManagerSensorBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from activity_manager_sensor instead of inflating a
        // fresh one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityManagerSensorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManagerSensorBinding)bind(component, view, R.layout.activity_manager_sensor);
    }
}
