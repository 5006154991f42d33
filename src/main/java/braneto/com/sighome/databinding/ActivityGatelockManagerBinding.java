/*
 * Declares the typed view handles and the title property for the lock manager screen, with static
 * factories that inflate activity_gatelock_manager or attach to an inflated instance.
 * ActivityGatelockManagerBindingImpl assigns all fifteen views and the toolbar binding from its
 * seventeen-slot array and implements setTitle. The title, passed to the included toolbar binding,
 * is the only value this binding writes into the layout; the other views are exposed for callers
 * to update directly.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.ImageCircleView;

/**
 * Binding for activity_gatelock_manager: the open button with its circle, the lock mode and
 * back-locking marks, the manual/auto open setting, and the lock's battery, version, key validity
 * and MAC.
 */
public abstract class ActivityGatelockManagerBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor; this one comes from slot 2.
   */
  @NonNull
  public final RelativeLayout idStickynavlayoutTopview;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFinger;

  /**
   * An ImageCircleView rather than a plain ImageView, read from slot 5.
   */
  @NonNull
  public final ImageCircleView ivLockMode;

  /**
   * Nested binding of the included layout_toolbar in slot 1; it receives the title in
   * executeBindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llOpenStyle;

  @NonNull
  public final TextView lockStatus;

  /**
   * Read from slot 10, while rbManual comes from slot 8 and seekbarAuto from slot 9, the order in
   * which they appear in the layout.
   */
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final SeekBar seekbarAuto;

  /**
   * The text views come from slots 13 (tvBattery), 15 (tvKeyExpiryDate), 16 (tvMac), 11
   * (tvRemoteNb), 12 (tvRemoteZg) and 14 (tvVersion).
   */
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvKeyExpiryDate;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvRemoteNb;

  @NonNull
  public final TextView tvRemoteZg;

  @NonNull
  public final TextView tvVersion;

  /**
   * Last value given to setTitle; executeBindings forwards it to the toolbar.
   */
  @Bindable
  protected String mTitle;

  /**
   * Views arrive sorted by field name, not by slot; the subclass passes 1 as _localFieldCount for
   * the observed toolbar binding.
   */
  protected ActivityGatelockManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idStickynavlayoutTopview, ImageView ivCircle, ImageView ivFinger,
      ImageCircleView ivLockMode, LayoutToolbarBinding layToolbar, LinearLayout llOpenStyle,
      TextView lockStatus, RadioButton rbAuto, RadioButton rbManual, SeekBar seekbarAuto,
      TextView tvBattery, TextView tvKeyExpiryDate, TextView tvMac, TextView tvRemoteNb,
      TextView tvRemoteZg, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idStickynavlayoutTopview = idStickynavlayoutTopview;
    this.ivCircle = ivCircle;
    this.ivFinger = ivFinger;
    this.ivLockMode = ivLockMode;
    this.layToolbar = layToolbar;
    // Makes this binding the toolbar binding's container, so rebinds the toolbar requests go
    // through this binding.
    setContainedBinding(this.layToolbar);
    this.llOpenStyle = llOpenStyle;
    this.lockStatus = lockStatus;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.seekbarAuto = seekbarAuto;
    this.tvBattery = tvBattery;
    this.tvKeyExpiryDate = tvKeyExpiryDate;
    this.tvMac = tvMac;
    this.tvRemoteNb = tvRemoteNb;
    this.tvRemoteZg = tvRemoteZg;
    this.tvVersion = tvVersion;
  }

  /**
   * The subclass stores the value, marks the title bit and schedules a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // May return a title the toolbar does not show yet, until the next pass runs.
    return mTitle;
  }

  @NonNull
  public static ActivityGatelockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityGatelockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGatelockManagerBinding>inflateInternal(inflater, R.layout.activity_gatelock_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatelockManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatelockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGatelockManagerBinding>inflateInternal(inflater, R.layout.activity_gatelock_manager, null, false, component);
  }

  public static ActivityGatelockManagerBinding bind(@NonNull View view) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatelockManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout through the mapper and casts it to this type.
    return (ActivityGatelockManagerBinding)bind(component, view, R.layout.activity_gatelock_manager);
  }
}
