/*
 * Holds typed references to the views of the timing-details layout and a bindable title. Those
 * views are a toolbar binding, a RadioGroup, two RadioButton fields, two WheelView pickers, seven
 * CheckBoxes and a Button. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_timing_details, taking DataBindingUtil's default component when none is
 * passed. The concrete subclass implements setTitle; this class stores only what its constructor
 * is given.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wx.wheelview.widget.WheelView;

import braneto.com.sighome.R;

/**
 * Every view field is final and annotated non-null; the subclass's constructor decides which
 * inflated view lands in which field.
 */
public abstract class ActivityTimingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  /**
   * WheelView comes from the com.wx.wheelview library, not the platform.
   */
  @NonNull
  public final WheelView hourWheelview;

  /**
   * Included toolbar binding; the subclass passes mTitle into it.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final WheelView minuteWheelview;

  @NonNull
  public final RadioGroup timingSwitch;

  @NonNull
  public final CheckBox tvFri;

  @NonNull
  public final CheckBox tvMon;

  @NonNull
  public final CheckBox tvSatur;

  @NonNull
  public final CheckBox tvSun;

  @NonNull
  public final CheckBox tvThurs;

  @NonNull
  public final RadioButton tvTimingClose;

  @NonNull
  public final RadioButton tvTimingOpen;

  @NonNull
  public final CheckBox tvTues;

  @NonNull
  public final CheckBox tvWednes;

  /**
   * Set by the subclass's setTitle; getTitle returns it as stored, null before the first set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters follow alphabetical field order, not layout order, so two CheckBoxes or two
   * RadioButtons swapped by a caller would compile but land in the wrong fields.
   */
  protected ActivityTimingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSure, WheelView hourWheelview, LayoutToolbarBinding layToolbar,
      WheelView minuteWheelview, RadioGroup timingSwitch, CheckBox tvFri, CheckBox tvMon,
      CheckBox tvSatur, CheckBox tvSun, CheckBox tvThurs, RadioButton tvTimingClose,
      RadioButton tvTimingOpen, CheckBox tvTues, CheckBox tvWednes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.hourWheelview = hourWheelview;
    this.layToolbar = layToolbar;
    // Called once the field holds the toolbar binding, so that binding and not null is registered
    // as contained.
    setContainedBinding(this.layToolbar);
    this.minuteWheelview = minuteWheelview;
    this.timingSwitch = timingSwitch;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSatur = tvSatur;
    this.tvSun = tvSun;
    this.tvThurs = tvThurs;
    this.tvTimingClose = tvTimingClose;
    this.tvTimingOpen = tvTimingOpen;
    this.tvTues = tvTues;
    this.tvWednes = tvWednes;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityTimingDetailsBinding>inflateInternal(inflater, R.layout.activity_timing_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller places the returned root view.
    return ViewDataBinding.<ActivityTimingDetailsBinding>inflateInternal(inflater, R.layout.activity_timing_details, null, false, component);
  }

  public static ActivityTimingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityTimingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from R.layout.activity_timing_details; the base bind result is cast
    // to this class.
    return (ActivityTimingDetailsBinding)bind(component, view, R.layout.activity_timing_details);
  }
}
