/*
 * Declares the view fields and the observable title of the con-detail screen, plus static entry
 * points that inflate that layout or attach to a view already inflated from it. Every inflate and
 * bind overload ends in a ViewDataBinding call with R.layout.activity_con_detail, using
 * DataBindingUtil's default component when none is passed. The subclass chosen for the layout
 * supplies setTitle, which writes mTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityConDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final TextView tvConName;

  /**
   * Written by the subclass in setTitle and read back in its executeBindings, which pushes the
   * value into the toolbar.
   */
  @Bindable
  protected String mTitle;

  protected ActivityConDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, LinearLayout layoutList, TextView tvConName) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding; it reads the field, so the
    // assignment must come first.
    setContainedBinding(this.layToolbar);
    this.layoutList = layoutList;
    this.tvConName = tvConName;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityConDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityConDetailBinding>inflateInternal(inflater, R.layout.activity_con_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ActivityConDetailBinding>inflateInternal(inflater, R.layout.activity_con_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_con_detail, or the cast does not fit the layout.
    return (ActivityConDetailBinding) bind(component, view, R.layout.activity_con_detail);
  }
}
