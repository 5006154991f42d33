package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import braneto.com.sighome.R;

/**
 * Holds the views of activity_water_detail. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityWaterDetailBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnTimeUnitMonth;

  @NonNull
  public final RadioButton btnTimeUnitYear;

  @NonNull
  public final LineChart dataChart;

  @NonNull
  public final ImageView ivWatermeter;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutCold;

  @NonNull
  public final RadioGroup rgTimeUnit;

  @NonNull
  public final TextView tvSumWater;

  @NonNull
  public final TextView tvTimeRule;

  @NonNull
  public final TextView tvWater;

  @Bindable
  protected String mTitle;

  protected ActivityWaterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnTimeUnitMonth, RadioButton btnTimeUnitYear, LineChart dataChart,
      ImageView ivWatermeter, LayoutToolbarBinding layToolbar, LinearLayout layoutCold,
      RadioGroup rgTimeUnit, TextView tvSumWater, TextView tvTimeRule, TextView tvWater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTimeUnitMonth = btnTimeUnitMonth;
    this.btnTimeUnitYear = btnTimeUnitYear;
    this.dataChart = dataChart;
    this.ivWatermeter = ivWatermeter;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutCold = layoutCold;
    this.rgTimeUnit = rgTimeUnit;
    this.tvSumWater = tvSumWater;
    this.tvTimeRule = tvTimeRule;
    this.tvWater = tvWater;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_water_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWaterDetailBinding>inflateInternal(inflater, R.layout.activity_water_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_water_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWaterDetailBinding>inflateInternal(inflater, R.layout.activity_water_detail, null, false, component);
  }

  public static ActivityWaterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWaterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWaterDetailBinding)bind(component, view, R.layout.activity_water_detail);
  }
}
