/*
 * Data-binding base class for the activity_change_visitor layout. It holds final references to the
 * layout's views and to the nested toolbar binding, plus a bindable title. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout's resource id. When no
 * component is given, DataBindingUtil's default component is used. The concrete subclass supplies
 * setTitle and the rebinding logic.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

public abstract class ActivityChangeVisitorBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnShare;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvKeyTimet;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStarttime;

  /**
   * Backing field for the title variable. The subclass's setTitle writes it, and getTitle returns
   * it unchanged, so it reads null until a title is set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityChangeVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnShare, EditText etUsername, LayoutToolbarBinding layToolbar,
      LinearLayout rootLayout, TextView tvEndtime, TextView tvKeyTimet, TextView tvPhone,
      TextView tvStarttime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etUsername = etUsername;
    this.layToolbar = layToolbar;
    // Registers the toolbar binding as a child of this binding. It runs after the field is
    // assigned because it passes that same instance to the parent class.
    setContainedBinding(this.layToolbar);
    this.rootLayout = rootLayout;
    this.tvEndtime = tvEndtime;
    this.tvKeyTimet = tvKeyTimet;
    this.tvPhone = tvPhone;
    this.tvStarttime = tvStarttime;
  }

  /**
   * Left abstract so the concrete class can both store the value and mark it dirty for the next
   * rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityChangeVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_visitor into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout. The cast relies on this layout id
    // mapping to this class.
    return (ActivityChangeVisitorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_visitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityChangeVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent, so the inflated view is left detached.
    return (ActivityChangeVisitorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_visitor, null, false, component);
  }

  public static ActivityChangeVisitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityChangeVisitorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The layout id tells
    // the library which binding class to build.
    return (ActivityChangeVisitorBinding)bind(component, view, R.layout.activity_change_visitor);
  }
}
