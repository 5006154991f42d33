/*
 * Exposes the views of the activity_lost layout as typed fields and holds the title that a
 * subclass pushes into the included toolbar. Callers get an instance from one of the static
 * inflate or bind methods, all of which end in ViewDataBinding helpers keyed by
 * R.layout.activity_lost. They then call setTitle, and the subclass turns that into a toolbar
 * update on the next binding pass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_lost: the hint of the lost (or clear) mode and its confirm button.
 */
public abstract class ActivityLostBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvLostHint;

  @Bindable
  protected String mTitle;

  protected ActivityLostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSure, LayoutToolbarBinding layToolbar, TextView tvLostHint) {
    // The base class receives the number of observed local fields here; the subclass passes 1,
    // which it uses for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding makes its rebind requests go up to this
    // binding, so one pass updates both.
    setContainedBinding(this.layToolbar);
    this.tvLostHint = tvLostHint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLostBinding>inflateInternal(inflater, R.layout.activity_lost, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent container, the root is left unattached and its layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityLostBinding>inflateInternal(inflater, R.layout.activity_lost, null, false, component);
  }

  public static ActivityLostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLostBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against R.layout.activity_lost and narrows the result to
    // this type.
    return (ActivityLostBinding)bind(component, view, R.layout.activity_lost);
  }
}
