/*
 * Exposes the activity_match_condition layout as typed fields: the included toolbar, a TextView,
 * two WholeEditText inputs and a LoginButton. It also keeps a bindable title, which a subclass
 * writes into the toolbar during binding passes. All static inflate and bind methods reach
 * ViewDataBinding helpers keyed by R.layout.activity_match_condition. The constructor registers
 * the toolbar as a contained binding, so this binding drives the toolbar's updates.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_match_condition: the air conditioner's id, name and password, and the
 * confirm button.
 */
public abstract class ActivityMatchConditionBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnEnsure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvConditionid;

  @NonNull
  public final WholeEditText wetDeviceName;

  @NonNull
  public final WholeEditText wetDevicePass;

  @Bindable
  protected String mTitle;

  protected ActivityMatchConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnEnsure, LayoutToolbarBinding layToolbar, TextView tvConditionid,
      WholeEditText wetDeviceName, WholeEditText wetDevicePass) {
    // The subclass passes 1 as the local field count, for its observation of the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnsure = btnEnsure;
    this.layToolbar = layToolbar;
    // Links the toolbar as a contained binding, so the toolbar's rebind requests go through this
    // binding.
    setContainedBinding(this.layToolbar);
    this.tvConditionid = tvConditionid;
    this.wetDeviceName = wetDeviceName;
    this.wetDevicePass = wetDevicePass;
  }

  /**
   * The implementation stores the title, marks it dirty and schedules a rebind; the toolbar shows
   * it only after the next pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, or null if it was never called.
    return mTitle;
  }

  @NonNull
  public static ActivityMatchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityMatchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchConditionBinding>inflateInternal(inflater, R.layout.activity_match_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<ActivityMatchConditionBinding>inflateInternal(inflater, R.layout.activity_match_condition, null, false, component);
  }

  public static ActivityMatchConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against R.layout.activity_match_condition and narrows it
    // to this type.
    return (ActivityMatchConditionBinding)bind(component, view, R.layout.activity_match_condition);
  }
}
