package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;

/**
 * Holds the views of item_timing that its screen reads.
 */
public abstract class ItemTimingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTiming;

  @NonNull
  public final SwitchButton switchAmmeter;

  @NonNull
  public final TextView tvDeleteTime;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvRepeatDay;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTimeState;

  protected ItemTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTiming, SwitchButton switchAmmeter, TextView tvDeleteTime,
      TextView tvEditTime, TextView tvRepeatDay, TextView tvStarttime, TextView tvTimeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTiming = layoutTiming;
    this.switchAmmeter = switchAmmeter;
    this.tvDeleteTime = tvDeleteTime;
    this.tvEditTime = tvEditTime;
    this.tvRepeatDay = tvRepeatDay;
    this.tvStarttime = tvStarttime;
    this.tvTimeState = tvTimeState;
  }

  @NonNull
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_timing, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimingBinding>inflateInternal(inflater, R.layout.item_timing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_timing, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimingBinding>inflateInternal(inflater, R.layout.item_timing, null, false, component);
  }

  public static ItemTimingBinding bind(@NonNull View view) {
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
  public static ItemTimingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimingBinding)bind(component, view, R.layout.item_timing);
  }
}
