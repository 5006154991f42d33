package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_device_group that its screen reads.
 */
public abstract class ItemDeviceGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconGroup;

  @NonNull
  public final View lineUp;

  @NonNull
  public final TextView tvDevicetitle;

  @NonNull
  public final TextView tvOnlineNum;

  protected ItemDeviceGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconGroup, View lineUp, TextView tvDevicetitle, TextView tvOnlineNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconGroup = iconGroup;
    this.lineUp = lineUp;
    this.tvDevicetitle = tvDevicetitle;
    this.tvOnlineNum = tvOnlineNum;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceGroupBinding>inflateInternal(inflater, R.layout.item_device_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceGroupBinding>inflateInternal(inflater, R.layout.item_device_group, null, false, component);
  }

  public static ItemDeviceGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDeviceGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceGroupBinding)bind(component, view, R.layout.item_device_group);
  }
}
