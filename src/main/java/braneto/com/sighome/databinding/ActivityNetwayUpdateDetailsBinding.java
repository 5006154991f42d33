/*
 * Gives typed access to the views of the activity_netway_update_details layout (the included
 * toolbar binding, four text views and the device list) plus the title variable. The inflate and
 * bind overloads without a component fetch the default binding component and pass it to the
 * overloads that take one. Those overloads give this layout's resource id to ViewDataBinding. A
 * subclass supplies the views through the constructor and implements setTitle; getTitle only reads
 * the stored field.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_netway_update_details: the counts of devices upgrading, upgraded and
 * failed, and the list of devices with their state.
 */
public abstract class ActivityNetwayUpdateDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvUpdateHint;

  @NonNull
  public final ListView updateList;

  @Bindable
  protected String mTitle;

  protected ActivityNetwayUpdateDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, TextView tvDoing, TextView tvFailed, TextView tvSuccess,
      TextView tvUpdateHint, ListView updateList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.layToolbar);
    this.tvDoing = tvDoing;
    this.tvFailed = tvFailed;
    this.tvSuccess = tvSuccess;
    this.tvUpdateHint = tvUpdateHint;
    this.updateList = updateList;
  }

  /**
   * Left to a subclass, which decides how the title reaches the views. getTitle returns null until
   * a title is set.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNetwayUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityNetwayUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityNetwayUpdateDetailsBinding>inflateInternal(inflater, R.layout.activity_netway_update_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetwayUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetwayUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityNetwayUpdateDetailsBinding>inflateInternal(inflater, R.layout.activity_netway_update_details, null, false, component);
  }

  public static ActivityNetwayUpdateDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetwayUpdateDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_netway_update_details, since the library looks up
    // the binding by this layout id.
    return (ActivityNetwayUpdateDetailsBinding)bind(component, view, R.layout.activity_netway_update_details);
  }
}
