/*
 * Exposes the views of the activity_netway_update layout to code, including a LoginButton, two
 * image views, two RelativeLayout containers, three text views and the included toolbar binding.
 * It also declares a bindable title with an abstract setter. Static factories inflate
 * R.layout.activity_netway_update or bind an existing view through the ViewDataBinding base class.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

public abstract class ActivityNetwayUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnUpdate;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivUpdateCenter;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutList;

  @NonNull
  public final RelativeLayout layoutNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOutline;

  @NonNull
  public final TextView tvUpdateNum;

  @Bindable
  protected String mTitle;

  protected ActivityNetwayUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoginButton btnUpdate, ImageView ivCircle, ImageView ivUpdateCenter,
      LayoutToolbarBinding layToolbar, RelativeLayout layoutList, RelativeLayout layoutNum,
      TextView tvHint, TextView tvOutline, TextView tvUpdateNum) {
    // The base constructor sets up binding state before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.ivCircle = ivCircle;
    this.ivUpdateCenter = ivUpdateCenter;
    this.layToolbar = layToolbar;
    // Ties the toolbar binding to this one, so the toolbar's updates are driven through this
    // binding's rebinds.
    setContainedBinding(this.layToolbar);
    this.layoutList = layoutList;
    this.layoutNum = layoutNum;
    this.tvHint = tvHint;
    this.tvOutline = tvOutline;
    this.tvUpdateNum = tvUpdateNum;
  }

  /**
   * Left to the concrete subclass, which stores the value and schedules a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Reads the stored title only; before any setTitle call the result is null.
    return mTitle;
  }

  @NonNull
  public static ActivityNetwayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetwayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding built for
    // it.
    return ViewDataBinding.<ActivityNetwayUpdateBinding>inflateInternal(inflater, R.layout.activity_netway_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetwayUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for when there is no parent yet, such as inflating an activity's whole
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetwayUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached tree the caller attaches later.
    return ViewDataBinding.<ActivityNetwayUpdateBinding>inflateInternal(inflater, R.layout.activity_netway_update, null, false, component);
  }

  public static ActivityNetwayUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetwayUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up the binding for this layout id on the given view; the cast expects
    // an activity_netway_update root.
    return (ActivityNetwayUpdateBinding)bind(component, view, R.layout.activity_netway_update);
  }
}
