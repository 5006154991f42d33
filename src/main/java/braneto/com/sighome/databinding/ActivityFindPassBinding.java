/*
 * Declares the typed view handles and the title property for the find-password screen, with static
 * factories that inflate activity_find_pass or attach to a view already inflated from it.
 * ActivityFindPassBindingImpl assigns the handles from its six-slot array and implements setTitle,
 * which is the only value code pushes into the layout, by way of the included toolbar binding.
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
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_find_pass: the phone number, the verification code with its send button,
 * and the next button.
 */
public abstract class ActivityFindPassBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass reads it from slot 5, btnVerify from slot 4,
   * wetPhone from slot 2 and wetVerify from slot 3.
   */
  @NonNull
  public final LoginButton btnNext;

  @NonNull
  public final VerifyButton btnVerify;

  /**
   * Nested binding of the included layout_toolbar, which receives the title during
   * executeBindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final WholeEditText wetPhone;

  @NonNull
  public final WholeEditText wetVerify;

  /**
   * Written by setTitle and read by executeBindings in the subclass.
   */
  @Bindable
  protected String mTitle;

  /**
   * View parameters are sorted by name; the subclass passes 1 for the single observed local field,
   * the toolbar binding.
   */
  protected ActivityFindPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnNext, VerifyButton btnVerify, LayoutToolbarBinding layToolbar,
      WholeEditText wetPhone, WholeEditText wetVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnVerify = btnVerify;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one, so its rebind requests are scheduled through this
    // binding.
    setContainedBinding(this.layToolbar);
    this.wetPhone = wetPhone;
    this.wetVerify = wetVerify;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Gives the value as last set, which may not yet be shown by the toolbar.
    return mTitle;
  }

  @NonNull
  public static ActivityFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPassBinding>inflateInternal(inflater, R.layout.activity_find_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPassBinding>inflateInternal(inflater, R.layout.activity_find_pass, null, false, component);
  }

  public static ActivityFindPassBinding bind(@NonNull View view) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindPassBinding)bind(component, view, R.layout.activity_find_pass);
  }
}
