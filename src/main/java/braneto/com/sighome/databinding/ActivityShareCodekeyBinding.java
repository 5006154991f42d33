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
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Holds the views of activity_share_codekey. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityShareCodekeyBinding extends ViewDataBinding {
  @NonNull
  public final VerifyButton btnContacts;

  @NonNull
  public final LoginButton btnSure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final WholeEditText wetName;

  @NonNull
  public final WholeEditText wetPass;

  @NonNull
  public final WholeEditText wetUser;

  @Bindable
  protected String mTitle;

  protected ActivityShareCodekeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyButton btnContacts, LoginButton btnSure, LayoutToolbarBinding layToolbar,
      WholeEditText wetName, WholeEditText wetPass, WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnSure = btnSure;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.wetName = wetName;
    this.wetPass = wetPass;
    this.wetUser = wetUser;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_codekey, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_share_codekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_codekey, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_share_codekey, null, false, component);
  }

  public static ActivityShareCodekeyBinding bind(@NonNull View view) {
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
  public static ActivityShareCodekeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareCodekeyBinding)bind(component, view, R.layout.activity_share_codekey);
  }
}
