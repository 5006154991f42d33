/*
 * Holds the address-choose layout's list view and the included toolbar's binding, together with a
 * bindable title. Instances come from inflate or bind, each passing this layout's id to
 * ViewDataBinding, and the concrete subclass fills the fields and implements setTitle, which
 * reaches the toolbar on the next binding pass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_address_choose: the list of addresses to choose from, under the included
 * toolbar.
 */
public abstract class ActivityAddressChooseBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. Its widgets are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView listAddress;

  /**
   * The title stays null until setTitle is called. Only the subclass writes it.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddressChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, ListView listAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding routes its rebind requests through this
    // binding, so both are bound together.
    setContainedBinding(this.layToolbar);
    this.listAddress = listAddress;
  }

  /**
   * Implemented in the subclass, which marks the title dirty and schedules a rebind rather than
   * updating the toolbar directly.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ActivityAddressChooseBinding>inflateInternal(inflater, R.layout.activity_address_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressChooseBinding>inflateInternal(inflater, R.layout.activity_address_choose, null, false, component);
  }

  public static ActivityAddressChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by bind is cast to this layout's type.
    return (ActivityAddressChooseBinding)bind(component, view, R.layout.activity_address_choose);
  }
}
