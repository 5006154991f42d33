/*
 * Exposes the views of the activity_open_mode layout (the included toolbar's binding and the list)
 * together with a bindable title, and offers static factories that either inflate the layout or
 * attach to a view already inflated from it. The two inflate paths end in the library's
 * inflateInternal with this layout id. The bind path ends in ViewDataBinding.bind. The result is
 * cast to this type, and callers then set the title, which the subclass forwards to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_open_mode: the list of open modes to choose from.
 */
public abstract class ActivityOpenModeBinding extends ViewDataBinding {
  /**
   * The toolbar include arrives as its own binding object, not a plain view; the constructor
   * registers it with setContainedBinding so this binding acts as its container.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView listOpenStyle;

  /**
   * Holds the last value given to setTitle and is null until one is set; getTitle reads it back
   * unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is how many observed slots the base class reserves; the subclass passes 1.
   */
  protected ActivityOpenModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, ListView listOpenStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.listOpenStyle = listOpenStyle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenModeBinding>inflateInternal(inflater, R.layout.activity_open_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new hierarchy comes back detached, so the
    // caller must add the binding's root to a parent itself.
    return ViewDataBinding.<ActivityOpenModeBinding>inflateInternal(inflater, R.layout.activity_open_mode, null, false, component);
  }

  public static ActivityOpenModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_open_mode instead of inflating a new one; the
    // cast assumes the view really came from that layout.
    return (ActivityOpenModeBinding)bind(component, view, R.layout.activity_open_mode);
  }
}
