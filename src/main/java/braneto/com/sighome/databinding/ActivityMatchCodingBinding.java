/*
 * Exposes the activity_match_coding layout, which holds only the included toolbar, as a typed
 * binding. The static inflate and bind methods all reach ViewDataBinding helpers keyed by
 * R.layout.activity_match_coding. The constructor links the toolbar binding as a child, so that
 * binding's updates go through this one.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_match_coding: the included toolbar only; no present screen reads this
 * layout.
 */
public abstract class ActivityMatchCodingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  protected ActivityMatchCodingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar) {
    // The subclass passes 1 here, the local field it uses to observe the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Makes the toolbar a contained binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.layToolbar);
  }

  @NonNull
  public static ActivityMatchCodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityMatchCodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchCodingBinding>inflateInternal(inflater, R.layout.activity_match_coding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchCodingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchCodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent and false for attach leaves the root detached; the caller adds it to
    // a window or container.
    return ViewDataBinding.<ActivityMatchCodingBinding>inflateInternal(inflater, R.layout.activity_match_coding, null, false, component);
  }

  public static ActivityMatchCodingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchCodingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against R.layout.activity_match_coding and narrows it to
    // this type.
    return (ActivityMatchCodingBinding)bind(component, view, R.layout.activity_match_coding);
  }
}
