package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_add_place_device that its screen reads.
 */
public abstract class ItemAddPlaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkChoose;

  @NonNull
  public final ImageView ivDeviceicon;

  @NonNull
  public final TextView tvDevicename;

  protected ItemAddPlaceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkChoose, ImageView ivDeviceicon, TextView tvDevicename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkChoose = checkChoose;
    this.ivDeviceicon = ivDeviceicon;
    this.tvDevicename = tvDevicename;
  }

  @NonNull
  public static ItemAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_add_place_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.item_add_place_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_add_place_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.item_add_place_device, null, false, component);
  }

  public static ItemAddPlaceDeviceBinding bind(@NonNull View view) {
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
  public static ItemAddPlaceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddPlaceDeviceBinding)bind(component, view, R.layout.item_add_place_device);
  }
}
