/*
 * Gives typed access to the code entry, hint text and save button of activity_modify_codekey, plus
 * the included toolbar, and keeps a title in mTitle. All inflate and bind factories pass this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return a concrete
 * subclass already holding the located views. That subclass writes the title into layToolbar when
 * it rebinds. Reading the entered code and reacting to the button are left to the screen's own
 * code.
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
 * Binding for activity_modify_codekey: the new code, the format hint and the save button.
 */
public abstract class ActivityModifyCodekeyBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnSure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final WholeEditText wetPass;

  @Bindable
  protected String mTitle;

  /**
   * Subclass-only constructor. Its parameter order (button, toolbar, hint, field) differs from
   * layout order, so the subclass must map each slot to the right parameter.
   */
  protected ActivityModifyCodekeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnSure, LayoutToolbarBinding layToolbar, TextView tvHint,
      WholeEditText wetPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.layToolbar = layToolbar;
    // Sets this binding as the toolbar's parent, so its rebind requests pass through here.
    setContainedBinding(this.layToolbar);
    this.tvHint = tvHint;
    this.wetPass = wetPass;
  }

  /**
   * The subclass flags the change and schedules a pass; the toolbar updates only then.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModifyCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the tree is added under root as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyCodekeyBinding>inflateInternal(inflater, R.layout.activity_modify_codekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyCodekeyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyCodekeyBinding>inflateInternal(inflater, R.layout.activity_modify_codekey, null, false, component);
  }

  public static ActivityModifyCodekeyBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_modify_codekey tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyCodekeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyCodekeyBinding)bind(component, view, R.layout.activity_modify_codekey);
  }
}
