/*
 * Holds the alarm-settings layout's four switches and the included toolbar's binding, together
 * with a bindable title. inflate and bind give ViewDataBinding this layout's id, and the concrete
 * subclass fills each field from its slot and implements setTitle. The title reaches the toolbar
 * on the next binding pass, not when it is set.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;

/**
 * Binding for activity_alarm_set: one switch per lock alarm (tamper, door left open, false lock,
 * opened from inside).
 */
public abstract class ActivityAlarmSetBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. Its title is driven by this binding.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Every switch is final and set once from a cast slot, so a layout view of another type fails
   * when the binding is built.
   */
  @NonNull
  public final SwitchButton switchFangqiao;

  @NonNull
  public final SwitchButton switchInOpen;

  @NonNull
  public final SwitchButton switchLongTimeNoclose;

  @NonNull
  public final SwitchButton switchXuguan;

  /**
   * Null until setTitle is called. Only the subclass writes it.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAlarmSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, SwitchButton switchFangqiao, SwitchButton switchInOpen,
      SwitchButton switchLongTimeNoclose, SwitchButton switchXuguan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // As a contained binding, the toolbar's rebind requests go through this binding, so both are
    // bound in one pass.
    setContainedBinding(this.layToolbar);
    this.switchFangqiao = switchFangqiao;
    this.switchInOpen = switchInOpen;
    this.switchLongTimeNoclose = switchLongTimeNoclose;
    this.switchXuguan = switchXuguan;
  }

  /**
   * The subclass marks the title dirty and schedules a pass. The toolbar is not updated within
   * this call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ActivityAlarmSetBinding>inflateInternal(inflater, R.layout.activity_alarm_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmSetBinding>inflateInternal(inflater, R.layout.activity_alarm_set, null, false, component);
  }

  public static ActivityAlarmSetBinding bind(@NonNull View view) {
    // For a view already inflated from activity_alarm_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned by bind to this layout's type.
    return (ActivityAlarmSetBinding)bind(component, view, R.layout.activity_alarm_set);
  }
}
