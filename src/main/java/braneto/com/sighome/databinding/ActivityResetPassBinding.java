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
 * Holds the views of activity_reset_pass. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityResetPassBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnEnsure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final WholeEditText wetNewPass;

  @Bindable
  protected String mTitle;

  protected ActivityResetPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnEnsure, LayoutToolbarBinding layToolbar, WholeEditText wetNewPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnsure = btnEnsure;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.wetNewPass = wetNewPass;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_reset_pass, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPassBinding>inflateInternal(inflater, R.layout.activity_reset_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_reset_pass, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPassBinding>inflateInternal(inflater, R.layout.activity_reset_pass, null, false, component);
  }

  public static ActivityResetPassBinding bind(@NonNull View view) {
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
  public static ActivityResetPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetPassBinding)bind(component, view, R.layout.activity_reset_pass);
  }
}
