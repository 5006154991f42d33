/*
 * Declares the abstract binding for the activity_ammeter layout. It keeps final references to the
 * layout's views that have ids, such as a LineChart, month and year radio buttons in a RadioGroup,
 * a BGARefreshLayout and many text views, and it also holds the included toolbar binding. The
 * static inflate and bind methods hand R.layout.activity_ammeter to ViewDataBinding, which returns
 * the generated subclass that fills these fields. The title in mTitle is the only bindable
 * variable. Subclasses implement setTitle so that setting it schedules a rebind that passes the
 * value on to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

import braneto.com.sighome.R;

public abstract class ActivityAmmeterBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnTimeUnitMonth;

  @NonNull
  public final RadioButton btnTimeUnitYear;

  @NonNull
  public final LineChart dataChart;

  @NonNull
  public final ImageView ivAmmeter;

  @NonNull
  public final RelativeLayout layAmmeterNum;

  /**
   * This is a nested binding for the included toolbar layout, not a plain view; the title stored
   * here is forwarded to it when bindings execute.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layVoltage;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout llAmmeter;

  @NonNull
  public final RadioGroup rgTimeUnit;

  @NonNull
  public final BGARefreshLayout rlRefresh;

  @NonNull
  public final TextView tvAmmeterNum;

  @NonNull
  public final TextView tvAmmeterTime;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvDu;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvTimeRule;

  @NonNull
  public final TextView tvVoltageValue;

  @NonNull
  public final View viewLine;

  /**
   * Backing field for the bindable title; only the subclass's setTitle writes it, getTitle reads
   * it, and it stays null until set.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass passes views it has already located, in field order; _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected ActivityAmmeterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnTimeUnitMonth, RadioButton btnTimeUnitYear, LineChart dataChart,
      ImageView ivAmmeter, RelativeLayout layAmmeterNum, LayoutToolbarBinding layToolbar,
      LinearLayout layVoltage, RelativeLayout layoutHead, LinearLayout llAmmeter,
      RadioGroup rgTimeUnit, BGARefreshLayout rlRefresh, TextView tvAmmeterNum,
      TextView tvAmmeterTime, TextView tvCurrentValue, TextView tvDu, TextView tvHint,
      TextView tvStatistics, TextView tvTimeRule, TextView tvVoltageValue, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTimeUnitMonth = btnTimeUnitMonth;
    this.btnTimeUnitYear = btnTimeUnitYear;
    this.dataChart = dataChart;
    this.ivAmmeter = ivAmmeter;
    this.layAmmeterNum = layAmmeterNum;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding, so rebinds that the toolbar
    // requests are routed through this one instead of running separately.
    setContainedBinding(this.layToolbar);
    this.layVoltage = layVoltage;
    this.layoutHead = layoutHead;
    this.llAmmeter = llAmmeter;
    this.rgTimeUnit = rgTimeUnit;
    this.rlRefresh = rlRefresh;
    this.tvAmmeterNum = tvAmmeterNum;
    this.tvAmmeterTime = tvAmmeterTime;
    this.tvCurrentValue = tvCurrentValue;
    this.tvDu = tvDu;
    this.tvHint = tvHint;
    this.tvStatistics = tvStatistics;
    this.tvTimeRule = tvTimeRule;
    this.tvVoltageValue = tvVoltageValue;
    this.viewLine = viewLine;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind; reading getTitle
   * never changes what the toolbar shows.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAmmeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the caller must
    // add the returned root view itself.
    return ViewDataBinding.<ActivityAmmeterBinding>inflateInternal(inflater, R.layout.activity_ammeter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmmeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated tree stays detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityAmmeterBinding>inflateInternal(inflater, R.layout.activity_ammeter, null, false, component);
  }

  public static ActivityAmmeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmmeterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated; the cast holds only if that view came from
    // activity_ammeter.
    return (ActivityAmmeterBinding)bind(component, view, R.layout.activity_ammeter);
  }
}
