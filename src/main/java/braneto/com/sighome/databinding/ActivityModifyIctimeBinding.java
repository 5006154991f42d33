/*
 * Gives typed access to the two included bindings of the activity_modify_ictime layout (the
 * toolbar and the time-limit form) and keeps the title variable. The inflate and bind overloads
 * without a component fetch the default binding component and delegate to those that take one.
 * Those overloads pass this layout's resource id to ViewDataBinding. A subclass supplies both
 * bindings through the constructor and implements setTitle.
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

/**
 * Binding for activity_modify_ictime: the included toolbar and the included time-limit form.
 */
public abstract class ActivityModifyIctimeBinding extends ViewDataBinding {
  @NonNull
  public final FrameTimelimitBinding layoutContent;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @Bindable
  protected String mTitle;

  protected ActivityModifyIctimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameTimelimitBinding layoutContent, LayoutToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    // Both included bindings are linked to this one, so rebind requests from the form or the
    // toolbar are routed through this binding.
    setContainedBinding(this.layoutContent);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }

  /**
   * The subclass stores the title and schedules a rebind. getTitle returns null until a title is
   * set.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ActivityModifyIctimeBinding>inflateInternal(inflater, R.layout.activity_modify_ictime, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyIctimeBinding>inflateInternal(inflater, R.layout.activity_modify_ictime, null, false, component);
  }

  public static ActivityModifyIctimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyIctimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_modify_ictime, since the library looks up the
    // binding by this layout id.
    return (ActivityModifyIctimeBinding)bind(component, view, R.layout.activity_modify_ictime);
  }
}
