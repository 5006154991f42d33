/*
 * Gives typed access to the timing-list layout and to a bindable title; the layout's views are the
 * included toolbar binding, a ListView and a TextView. Each static inflate or bind overload ends
 * in a ViewDataBinding call with R.layout.activity_timing_list, using DataBindingUtil's default
 * component when the caller passes none. The subclass supplies setTitle.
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
 * Abstract: setTitle and the rebinding logic belong to the subclass, and the three view fields are
 * final.
 */
public abstract class ActivityTimingListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final TextView tvNoTiming;

  /**
   * Written by the subclass's setTitle; getTitle returns it as stored, null until set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityTimingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, ListView timeList, TextView tvNoTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Runs after the assignment so the toolbar binding itself, not null, is registered as
    // contained.
    setContainedBinding(this.layToolbar);
    this.timeList = timeList;
    this.tvNoTiming = tvNoTiming;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityTimingListBinding>inflateInternal(inflater, R.layout.activity_timing_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<ActivityTimingListBinding>inflateInternal(inflater, R.layout.activity_timing_list, null, false, component);
  }

  public static ActivityTimingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityTimingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from R.layout.activity_timing_list; the base result is cast to this
    // type.
    return (ActivityTimingListBinding)bind(component, view, R.layout.activity_timing_list);
  }
}
