package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;

/**
 * Holds the views of item_notify_set that its screen reads.
 */
public abstract class ItemNotifySetBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchLowerPower;

  @NonNull
  public final TextView tvTitle;

  protected ItemNotifySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton switchLowerPower, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLowerPower = switchLowerPower;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_notify_set, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotifySetBinding>inflateInternal(inflater, R.layout.item_notify_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotifySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_notify_set, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNotifySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNotifySetBinding>inflateInternal(inflater, R.layout.item_notify_set, null, false, component);
  }

  public static ItemNotifySetBinding bind(@NonNull View view) {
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
  public static ItemNotifySetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotifySetBinding)bind(component, view, R.layout.item_notify_set);
  }
}
