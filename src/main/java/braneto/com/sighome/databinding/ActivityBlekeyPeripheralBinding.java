/*
 * Gives typed access to the two views of the activity_blekey_peripheral layout: a ListView and the
 * binding of the included toolbar. The inflate methods build the view tree from the layout
 * resource and return its binding. The bind methods attach a binding to a tree that already
 * exists. Each overload without a component argument supplies DataBindingUtil's default component
 * and defers to the overload that takes one. The fields are set once by the constructor, which the
 * implementing subclass calls with views it has already located.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_blekey_peripheral: a list (the portable keys, or the locks to choose from)
 * under the included toolbar.
 */
public abstract class ActivityBlekeyPeripheralBinding extends ViewDataBinding {
  @NonNull
  public final ListView deviceList;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  protected ActivityBlekeyPeripheralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deviceList, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding sends its rebind requests through this
    // binding, so both are refreshed in one pass.
    setContainedBinding(this.layToolbar);
  }

  @NonNull
  public static ActivityBlekeyPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityBlekeyPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlekeyPeripheralBinding>inflateInternal(inflater, R.layout.activity_blekey_peripheral, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlekeyPeripheralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlekeyPeripheralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is left detached; the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityBlekeyPeripheralBinding>inflateInternal(inflater, R.layout.activity_blekey_peripheral, null, false, component);
  }

  public static ActivityBlekeyPeripheralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlekeyPeripheralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_blekey_peripheral layout.
    return (ActivityBlekeyPeripheralBinding)bind(component, view, R.layout.activity_blekey_peripheral);
  }
}
