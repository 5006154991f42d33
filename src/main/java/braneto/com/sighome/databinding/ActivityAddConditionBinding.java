/*
 * Binding for the activity_add_condition layout, exposing its id-bearing views, the included
 * toolbar's binding and a bindable title. The static inflate and bind helpers pass
 * R.layout.activity_add_condition to the ViewDataBinding factories. Those create a concrete
 * subclass that supplies the views through the protected constructor and implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public abstract class ActivityAddConditionBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnEnsure;

  /**
   * This is the included toolbar's binding; the constructor registers it as contained, so its
   * rebind requests go through this binding.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llSearchTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WholeEditText wetWifiName;

  @NonNull
  public final WholeEditText wetWifiPass;

  /**
   * Holds the last value given to setTitle; getTitle returns it unchanged, including null.
   */
  @Bindable
  protected String mTitle;

  /**
   * The two WholeEditText parameters share a type, so a subclass must keep their order,
   * wetWifiName before wetWifiPass; a swap would still compile.
   */
  protected ActivityAddConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnEnsure, LayoutToolbarBinding layToolbar, LinearLayout llSearchTime,
      TextView tvTime, WholeEditText wetWifiName, WholeEditText wetWifiPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnsure = btnEnsure;
    this.layToolbar = layToolbar;
    // Must follow the layToolbar assignment, since it links that exact instance.
    setContainedBinding(this.layToolbar);
    this.llSearchTime = llSearchTime;
    this.tvTime = tvTime;
    this.wetWifiName = wetWifiName;
    this.wetWifiPass = wetWifiPass;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddConditionBinding>inflateInternal(inflater, R.layout.activity_add_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityAddConditionBinding>inflateInternal(inflater, R.layout.activity_add_condition, null, false, component);
  }

  public static ActivityAddConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree. The cast assumes it was inflated from activity_add_condition.
    return (ActivityAddConditionBinding)bind(component, view, R.layout.activity_add_condition);
  }
}
