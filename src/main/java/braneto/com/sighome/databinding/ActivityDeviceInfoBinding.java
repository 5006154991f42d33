/*
 * Exposes final, typed references to the views of the activity_device_info layout and the included
 * toolbar's binding, and declares a title variable whose setter a subclass supplies. The static
 * factories either inflate activity_device_info or bind an existing view of it, all through
 * ViewDataBinding, substituting the DataBindingUtil default component when the caller gives none.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_device_info: the controller's name (with its edit icon), number and
 * versions.
 */
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageModifyName;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvControllerName;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUpdateVersion;

  /**
   * Read by getTitle and by the subclass when it binds; it reaches the toolbar only after setTitle
   * marks it dirty and a rebind pass runs.
   */
  @Bindable
  protected String mTitle;

  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageModifyName, LayoutToolbarBinding layToolbar, TextView tvControllerName,
      TextView tvFirmwareVersion, TextView tvHardwareVersion, TextView tvNumber,
      TextView tvUpdateVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageModifyName = imageModifyName;
    this.layToolbar = layToolbar;
    // Ties the toolbar binding to this one, so a change inside the toolbar schedules this
    // binding's pass rather than a separate one.
    setContainedBinding(this.layToolbar);
    this.tvControllerName = tvControllerName;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvNumber = tvNumber;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  /**
   * The subclass implementation records the value, flags it, notifies property observers and asks
   * for a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_device_info.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
