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
 * Holds the views of item_gateway_device. isFirst shows or hides the row's separator views by
 * the row position.
 */
public abstract class ItemGatewayDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceicon;

  @NonNull
  public final TextView tvDevicename;

  @Bindable
  protected boolean mIsFirst;

  protected ItemGatewayDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceicon, TextView tvDevicename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceicon = ivDeviceicon;
    this.tvDevicename = tvDevicename;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  @NonNull
  public static ItemGatewayDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gateway_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewayDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayDeviceBinding>inflateInternal(inflater, R.layout.item_gateway_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gateway_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewayDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayDeviceBinding>inflateInternal(inflater, R.layout.item_gateway_device, null, false, component);
  }

  public static ItemGatewayDeviceBinding bind(@NonNull View view) {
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
  public static ItemGatewayDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGatewayDeviceBinding)bind(component, view, R.layout.item_gateway_device);
  }
}
