/*
 * Exposes the views of the activity_net_lock_update layout: a loading image, two state text views
 * and the included toolbar binding. It also carries a bindable title string whose setter is left
 * to the concrete subclass. Each static factory either inflates R.layout.activity_net_lock_update
 * or binds an existing view, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The constructor only stores references and links the
 * toolbar binding as contained.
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

public abstract class ActivityNetLockUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdateState;

  @Bindable
  protected String mTitle;

  protected ActivityNetLockUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageLoading, LayoutToolbarBinding layToolbar, TextView tvState,
      TextView tvUpdateState) {
    // The base constructor must run first, so the fields are assigned only once the binding's
    // internal state exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoading = imageLoading;
    this.layToolbar = layToolbar;
    // Registers the toolbar binding as owned by this one, so a rebind of the toolbar goes through
    // this binding's pass.
    setContainedBinding(this.layToolbar);
    this.tvState = tvState;
    this.tvUpdateState = tvUpdateState;
  }

  /**
   * The subclass implementation pushes the value into the toolbar binding on the next pass;
   * getTitle returns only what was last set, or null before any call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot decide which parent supplies layout params and whether the inflated
    // tree is added to it straight away.
    return ViewDataBinding.<ActivityNetLockUpdateBinding>inflateInternal(inflater, R.layout.activity_net_lock_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is free to be placed
    // anywhere.
    return ViewDataBinding.<ActivityNetLockUpdateBinding>inflateInternal(inflater, R.layout.activity_net_lock_update, null, false, component);
  }

  public static ActivityNetLockUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetLockUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an activity_net_lock_update
    // layout.
    return (ActivityNetLockUpdateBinding)bind(component, view, R.layout.activity_net_lock_update);
  }
}
