/*
 * Gives typed access to the views of the activity_modify_pass layout (the new password entered
 * twice, the confirm button and the included toolbar binding) and keeps the title variable. The
 * inflate and bind overloads that take no component look up the default binding component and hand
 * it to the overloads that take one. Those overloads pass this layout's resource id to
 * ViewDataBinding. A subclass fills the fields through the constructor and implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_modify_pass: the new password twice and the confirm button.
 */
public abstract class ActivityModifyPassBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnEnsure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final WholeEditText wetNewPass;

  @NonNull
  public final WholeEditText wetNewPassAgain;

  @Bindable
  protected String mTitle;

  protected ActivityModifyPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnEnsure, LayoutToolbarBinding layToolbar, WholeEditText wetNewPass,
      WholeEditText wetNewPassAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnsure = btnEnsure;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one, so rebind requests from the toolbar are routed
    // through this binding.
    setContainedBinding(this.layToolbar);
    this.wetNewPass = wetNewPass;
    this.wetNewPassAgain = wetNewPassAgain;
  }

  /**
   * The subclass stores the value in mTitle and schedules a rebind. Until then getTitle returns
   * null.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityModifyPassBinding>inflateInternal(inflater, R.layout.activity_modify_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityModifyPassBinding>inflateInternal(inflater, R.layout.activity_modify_pass, null, false, component);
  }

  public static ActivityModifyPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_modify_pass, since the library looks up the binding
    // by this layout id.
    return (ActivityModifyPassBinding)bind(component, view, R.layout.activity_modify_pass);
  }
}
