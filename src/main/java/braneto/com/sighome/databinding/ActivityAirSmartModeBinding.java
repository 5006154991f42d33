/*
 * Holds typed references to the air smart-mode layout's control-mode text, its two row layouts and
 * their switches, along with the included toolbar's binding and a bindable title. inflate and bind
 * pass this layout's id to ViewDataBinding, and the concrete subclass fills the fields from its
 * slots and implements setTitle. A title set here reaches the toolbar on the next binding pass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;

/**
 * Binding for activity_air_smart_mode: the control mode, and the smart temperature and smart sleep
 * rows with their switches.
 */
public abstract class ActivityAirSmartModeBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once from a cast slot, so a layout view of another type
   * fails when the binding is built.
   */
  @NonNull
  public final RelativeLayout laySleep;

  @NonNull
  public final RelativeLayout layTemp;

  /**
   * A nested binding rather than a view. This binding drives its bindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * The SwitchButton type comes from the com.kyleduo.switchbutton library, not from the platform.
   */
  @NonNull
  public final SwitchButton switchSleep;

  @NonNull
  public final SwitchButton switchTemp;

  @NonNull
  public final TextView tvControlMode;

  /**
   * Null until setTitle runs. Only the subclass writes it.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAirSmartModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout laySleep, RelativeLayout layTemp, LayoutToolbarBinding layToolbar,
      SwitchButton switchSleep, SwitchButton switchTemp, TextView tvControlMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laySleep = laySleep;
    this.layTemp = layTemp;
    this.layToolbar = layToolbar;
    // A contained binding sends its rebind requests through this one, so the toolbar is bound in
    // the same pass.
    setContainedBinding(this.layToolbar);
    this.switchSleep = switchSleep;
    this.switchTemp = switchTemp;
    this.tvControlMode = tvControlMode;
  }

  /**
   * The subclass records the title as dirty and schedules a rebind. The toolbar shows it only
   * after that pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAirSmartModeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAirSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot selects between adding the tree to root and only taking layout parameters from
    // it.
    return ViewDataBinding.<ActivityAirSmartModeBinding>inflateInternal(inflater, R.layout.activity_air_smart_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAirSmartModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAirSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAirSmartModeBinding>inflateInternal(inflater, R.layout.activity_air_smart_mode, null, false, component);
  }

  public static ActivityAirSmartModeBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from activity_air_smart_mode.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirSmartModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by bind to this class.
    return (ActivityAirSmartModeBinding)bind(component, view, R.layout.activity_air_smart_mode);
  }
}
