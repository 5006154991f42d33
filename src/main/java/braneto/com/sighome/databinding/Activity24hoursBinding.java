/*
 * Holds typed references to the views of activity_24hours and offers static inflate and bind
 * factories. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_24hours, and the overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The title variable lives in mTitle and is read through
 * getTitle. It is written by the subclass's setTitle, which also schedules the pass that copies it
 * into the included toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import braneto.com.sighome.R;

/**
 * Binding for activity_24hours: the room temperature and its 24-hour curve under the included
 * toolbar.
 */
public abstract class Activity24hoursBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LineChart temChart;

  @NonNull
  public final TextView tvCurTem;

  @Bindable
  protected String mTitle;

  protected Activity24hoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, LineChart temChart, TextView tvCurTem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding ties its rebinds to this binding; the field
    // is assigned first because the call is given that field.
    setContainedBinding(this.layToolbar);
    this.temChart = temChart;
    this.tvCurTem = tvCurTem;
  }

  /**
   * Abstract so the concrete binding can store the value and mark it dirty in one call; assigning
   * mTitle directly would skip the rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static Activity24hoursBinding inflate(@NonNull LayoutInflater inflater,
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
  public static Activity24hoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root can be passed with
    // attachToRoot false so its layout params still shape the inflated root without adding it.
    return ViewDataBinding.<Activity24hoursBinding>inflateInternal(inflater, R.layout.activity_24hours, root, attachToRoot, component);
  }

  @NonNull
  public static Activity24hoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Activity24hoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Activity24hoursBinding>inflateInternal(inflater, R.layout.activity_24hours, null, false, component);
  }

  public static Activity24hoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Activity24hoursBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_24hours layout.
    return (Activity24hoursBinding)bind(component, view, R.layout.activity_24hours);
  }
}
