/*
 * Binding for the activity_add_ammeter layout, exposing its scan button, the included toolbar's
 * binding and a bindable title. The static inflate and bind helpers pass this layout resource to
 * the ViewDataBinding factories. Those build a concrete subclass that supplies the views and
 * implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityAddAmmeterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  /**
   * The constructor registers this as a contained binding, so toolbar rebind requests go through
   * this binding.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Holds the value last stored by setTitle; getTitle returns it unchanged, null included.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddAmmeterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScan, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.layToolbar = layToolbar;
    // Must follow the layToolbar assignment, since it links that exact instance.
    setContainedBinding(this.layToolbar);
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddAmmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAmmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAmmeterBinding>inflateInternal(inflater, R.layout.activity_add_ammeter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAmmeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAmmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityAddAmmeterBinding>inflateInternal(inflater, R.layout.activity_add_ammeter, null, false, component);
  }

  public static ActivityAddAmmeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAmmeterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree. The cast assumes that tree came from activity_add_ammeter.
    return (ActivityAddAmmeterBinding)bind(component, view, R.layout.activity_add_ammeter);
  }
}
