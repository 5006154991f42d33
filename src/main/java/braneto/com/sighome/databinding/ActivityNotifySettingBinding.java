/*
 * Gives typed access to the toolbar include and the list in activity_notify_setting, with a
 * nullable title the subclass forwards to the toolbar. Static factories either inflate that layout
 * or wrap a view already inflated from it; each returns the concrete subclass picked by the data
 * binding library.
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

public abstract class ActivityNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView listNotify;

  @Bindable
  protected String mTitle;

  protected ActivityNotifySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding layToolbar, ListView listNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registers the toolbar binding as a child, so its rebinds are routed through this binding.
    setContainedBinding(this.layToolbar);
    this.listNotify = listNotify;
  }

  /**
   * Must store into mTitle and schedule a rebind; getTitle only reads it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, null, false, component);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_notify_setting layout for the cast to hold.
    return (ActivityNotifySettingBinding)bind(component, view, R.layout.activity_notify_setting);
  }
}
