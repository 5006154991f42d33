package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_gateway_update that its screen reads.
 */
public abstract class ItemGatewayUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  protected ItemGatewayUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemGatewayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gateway_update, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayUpdateBinding>inflateInternal(inflater, R.layout.item_gateway_update, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewayUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gateway_update, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatewayUpdateBinding>inflateInternal(inflater, R.layout.item_gateway_update, null, false, component);
  }

  public static ItemGatewayUpdateBinding bind(@NonNull View view) {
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
  public static ItemGatewayUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGatewayUpdateBinding)bind(component, view, R.layout.item_gateway_update);
  }
}
