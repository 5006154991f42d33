/*
 * Holds typed references to the add-device screen's views: ten add buttons, a scroll container and
 * the included toolbar binding. It also holds a bindable title and offers static factories that
 * inflate or bind the activity_add_device layout. Subclasses supply setTitle, which decides how
 * the title reaches the views, while getTitle only returns the last stored value. The inflate and
 * bind overloads that take no component pass the default binding component to the deprecated
 * overloads, which call ViewDataBinding with this class's layout id.
 */
package braneto.com.sighome.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.AddButton;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {

    @NonNull
    public final AddButton btnAddAmmeter;

    @NonNull
    public final AddButton btnAddConcentrator;

    @NonNull
    public final AddButton btnAddCondition;

    @NonNull
    public final AddButton btnAddFace;

    @NonNull
    public final AddButton btnAddGateway;

    @NonNull
    public final AddButton btnAddGuard;

    @NonNull
    public final AddButton btnAddLock;

    @NonNull
    public final AddButton btnAddSluice;

    @NonNull
    public final AddButton btnAddStrSensorSmoke;

    @NonNull
    public final AddButton btnAddWatermeter;

    /**
     * Written by a subclass's setTitle and read by getTitle; it stays null until a title is set.
     */
    @Bindable
    protected String mTitle;

    @NonNull
    public final LayoutToolbarBinding layToolbar;

    @NonNull
    public final ScrollView scrollLayout;

    /**
     * Each view arrives already cast by the caller, and the local field count is passed straight
     * to ViewDataBinding to size its field tracking.
     */
    protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddButton btnAddAmmeter
        , AddButton btnAddConcentrator
        , AddButton btnAddCondition
        , AddButton btnAddFace
        , AddButton btnAddGateway
        , AddButton btnAddGuard
        , AddButton btnAddLock
        , AddButton btnAddSluice
        , AddButton btnAddStrSensorSmoke
        , AddButton btnAddWatermeter
        , LayoutToolbarBinding layToolbar
        , ScrollView scrollLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddAmmeter = btnAddAmmeter;
        this.btnAddConcentrator = btnAddConcentrator;
        this.btnAddCondition = btnAddCondition;
        this.btnAddFace = btnAddFace;
        this.btnAddGateway = btnAddGateway;
        this.btnAddGuard = btnAddGuard;
        this.btnAddLock = btnAddLock;
        this.btnAddSluice = btnAddSluice;
        this.btnAddStrSensorSmoke = btnAddStrSensorSmoke;
        this.btnAddWatermeter = btnAddWatermeter;
        this.layToolbar = layToolbar;
        // Makes this binding the container of the toolbar binding, so rebind requests raised by
        // the toolbar are routed through this binding.
        setContainedBinding(this.layToolbar);
        this.scrollLayout = scrollLayout;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (ActivityAddDeviceBinding)ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (ActivityAddDeviceBinding)ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
    }
    /**
     * The view is expected to be the root of an inflated activity_add_device layout; the result is
     * cast to this class.
     */
    @NonNull
    public static ActivityAddDeviceBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAddDeviceBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
    }
}
