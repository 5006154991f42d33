/*
 * Declares typed handles to the views of activity_keyset and the static inflate and bind entry
 * points. ActivityKeysetBindingImpl fills these handles from its slot array and implements
 * setTitle. After obtaining a binding, a caller sets the title, which the implementation later
 * pushes into the included toolbar; the value is kept in mTitle for getTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Binding for activity_keyset: the portable key picture with its state image, the progress hint
 * and the action button.
 */
public abstract class ActivityKeysetBinding extends ViewDataBinding {
  /**
   * The app's own LoginButton widget, not a plain Button.
   */
  @NonNull
  public final LoginButton btnSet;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImage;

  /**
   * A child binding for the included toolbar rather than a view; it receives this binding's title.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvShowHint;

  @Bindable
  protected String mTitle;

  protected ActivityKeysetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnSet, ImageView ivBg, ImageView ivImage, LayoutToolbarBinding layToolbar,
      TextView tvShowHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSet = btnSet;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.layToolbar = layToolbar;
    // Registers the toolbar as a contained binding, so a rebind that the toolbar requests goes
    // through this binding.
    setContainedBinding(this.layToolbar);
    this.tvShowHint = tvShowHint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the tree is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKeysetBinding>inflateInternal(inflater, R.layout.activity_keyset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKeysetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeysetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach inflate the tree detached.
    return ViewDataBinding.<ActivityKeysetBinding>inflateInternal(inflater, R.layout.activity_keyset, null, false, component);
  }

  public static ActivityKeysetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeysetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_keyset, since the layout id selects
    // the binding class.
    return (ActivityKeysetBinding)bind(component, view, R.layout.activity_keyset);
  }
}
