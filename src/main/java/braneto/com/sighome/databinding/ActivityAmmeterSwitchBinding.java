/*
 * Declares the abstract binding for activity_ammeter_switch. It exposes only the included toolbar
 * binding and a CheckBox, plus the bindable title in mTitle. The static inflate and bind helpers
 * delegate to ViewDataBinding with R.layout.activity_ammeter_switch, and the generated subclass
 * implements setTitle so the title reaches the toolbar on the next rebind.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityAmmeterSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final CheckBox rbAmmeterSwitch;

  /**
   * Backing field for the title; it stays null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAmmeterSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, CheckBox rbAmmeterSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registers this binding as the toolbar's container, so the toolbar's rebind requests are
    // handled through this binding.
    setContainedBinding(this.layToolbar);
    this.rbAmmeterSwitch = rbAmmeterSwitch;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAmmeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityAmmeterSwitchBinding>inflateInternal(inflater, R.layout.activity_ammeter_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmmeterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAmmeterSwitchBinding>inflateInternal(inflater, R.layout.activity_ammeter_switch, null, false, component);
  }

  public static ActivityAmmeterSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmmeterSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view came from
    // activity_ammeter_switch.
    return (ActivityAmmeterSwitchBinding)bind(component, view, R.layout.activity_ammeter_switch);
  }
}
