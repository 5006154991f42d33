package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Holds the views of activity_space_set. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivitySpaceSetBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnLogin;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutElec;

  @NonNull
  public final RelativeLayout layoutSpace;

  @NonNull
  public final TextView tvElec;

  @NonNull
  public final TextView tvSpace;

  @Bindable
  protected String mTitle;

  protected ActivitySpaceSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnLogin, LayoutToolbarBinding layToolbar, RelativeLayout layoutElec,
      RelativeLayout layoutSpace, TextView tvElec, TextView tvSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutElec = layoutElec;
    this.layoutSpace = layoutSpace;
    this.tvElec = tvElec;
    this.tvSpace = tvSpace;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySpaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_space_set, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpaceSetBinding>inflateInternal(inflater, R.layout.activity_space_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpaceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_space_set, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpaceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpaceSetBinding>inflateInternal(inflater, R.layout.activity_space_set, null, false, component);
  }

  public static ActivitySpaceSetBinding bind(@NonNull View view) {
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
  public static ActivitySpaceSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpaceSetBinding)bind(component, view, R.layout.activity_space_set);
  }
}
