/*
 * Declares the view fields and the observable title of the condition-details screen, plus static
 * entry points that inflate that layout or attach to a view already inflated from it. The fields
 * cover a toolbar binding, a check box, two image views, a PickerView and many text views. Each is
 * assigned once in the constructor and is final after that. Every inflate and bind overload ends
 * in a ViewDataBinding call with R.layout.activity_condition_details, using DataBindingUtil's
 * default component when none is passed. The subclass supplies setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.PickerView;

public abstract class ActivityConditionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnsBg;

  @NonNull
  public final CheckBox cbAir;

  /**
   * Typed as a TextView, not an ImageView, so callers get TextView methods on it.
   */
  @NonNull
  public final TextView ivSpeed;

  @NonNull
  public final ImageView ivSwept;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Uses the app's PickerView widget type, so a layout change to another widget would break the
   * cast made when binding.
   */
  @NonNull
  public final PickerView minutePv;

  @NonNull
  public final TextView tvAirStatus;

  @NonNull
  public final TextView tvColdHot;

  @NonNull
  public final TextView tvControlMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRoomTemp;

  @NonNull
  public final TextView tvSmartMode;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSwept;

  @NonNull
  public final TextView tvTempNum;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvTimingClose;

  /**
   * Set through the subclass's setTitle; getTitle returns it as last stored, null until set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityConditionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnsBg, CheckBox cbAir, TextView ivSpeed,
      ImageView ivSwept, LayoutToolbarBinding layToolbar, PickerView minutePv,
      TextView tvAirStatus, TextView tvColdHot, TextView tvControlMode, TextView tvMode,
      TextView tvRoomTemp, TextView tvSmartMode, TextView tvSpeed, TextView tvSwept,
      TextView tvTempNum, TextView tvTempUnit, TextView tvTimingClose) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsBg = btnsBg;
    this.cbAir = cbAir;
    this.ivSpeed = ivSpeed;
    this.ivSwept = ivSwept;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding; it reads the field, so it must
    // follow the assignment above.
    setContainedBinding(this.layToolbar);
    this.minutePv = minutePv;
    this.tvAirStatus = tvAirStatus;
    this.tvColdHot = tvColdHot;
    this.tvControlMode = tvControlMode;
    this.tvMode = tvMode;
    this.tvRoomTemp = tvRoomTemp;
    this.tvSmartMode = tvSmartMode;
    this.tvSpeed = tvSpeed;
    this.tvSwept = tvSwept;
    this.tvTempNum = tvTempNum;
    this.tvTempUnit = tvTempUnit;
    this.tvTimingClose = tvTimingClose;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityConditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConditionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConditionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityConditionDetailsBinding>inflateInternal(inflater, R.layout.activity_condition_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned view is detached.
    return ViewDataBinding.<ActivityConditionDetailsBinding>inflateInternal(inflater, R.layout.activity_condition_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConditionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_condition_details, or the cast does not fit the layout.
    return (ActivityConditionDetailsBinding) bind(component, view, R.layout.activity_condition_details);
  }
}
