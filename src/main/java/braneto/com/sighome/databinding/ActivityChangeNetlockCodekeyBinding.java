/*
 * Gives typed access to the views of activity_change_netlock_codekey and holds the title that
 * feeds the included toolbar. The views are a phone text, a WholeEditText name field, start and
 * end time texts and a LoginButton. Subclasses get the views from the constructor and implement
 * setTitle, while getTitle reads the stored field. inflate builds the tree from the layout
 * resource and bind attaches to an existing tree. Overloads without a component use
 * DataBindingUtil's default.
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
 * Binding for activity_change_netlock_codekey: the holder of a code key (phone, name), its
 * validity period and the save button.
 */
public abstract class ActivityChangeNetlockCodekeyBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnSure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final WholeEditText wetName;

  /**
   * Null until setTitle is called; bindable so a change is announced under the title property id.
   */
  @Bindable
  protected String mTitle;

  protected ActivityChangeNetlockCodekeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnSure, LayoutToolbarBinding layToolbar, TextView tvEndtime, TextView tvPhone,
      TextView tvStarttime, WholeEditText wetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.layToolbar = layToolbar;
    // Done right after layToolbar is assigned, so the toolbar's rebind requests go through this
    // binding before any title is applied.
    setContainedBinding(this.layToolbar);
    this.tvEndtime = tvEndtime;
    this.tvPhone = tvPhone;
    this.tvStarttime = tvStarttime;
    this.wetName = wetName;
  }

  /**
   * Stores the value and marks it dirty; the toolbar shows it only after the next binding pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored value, not the toolbar's current text.
    return mTitle;
  }

  @NonNull
  public static ActivityChangeNetlockCodekeyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityChangeNetlockCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNetlockCodekeyBinding>inflateInternal(inflater, R.layout.activity_change_netlock_codekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNetlockCodekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNetlockCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityChangeNetlockCodekeyBinding>inflateInternal(inflater, R.layout.activity_change_netlock_codekey, null, false, component);
  }

  public static ActivityChangeNetlockCodekeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeNetlockCodekeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of an activity_change_netlock_codekey layout for this cast
    // to hold.
    return (ActivityChangeNetlockCodekeyBinding)bind(component, view, R.layout.activity_change_netlock_codekey);
  }
}
