/*
 * Declares the typed view handles and the title property for the renter's lock screen, with static
 * factories that inflate activity_gatelock_renter or attach to an inflated instance.
 * ActivityGatelockRenterBindingImpl assigns the nine views and the toolbar binding from its
 * eleven-slot array and implements setTitle. Only the title is pushed into the layout, through the
 * included toolbar binding; the other views are exposed for callers to set directly.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_gatelock_renter: the open button with its circle, the manual/auto open
 * setting and the lock state (battery, version, key validity) of a shared lock.
 */
public abstract class ActivityGatelockRenterBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor; ivCircle is slot 2 and ivFinger slot 3.
   */
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFinger;

  /**
   * Nested binding of the included layout_toolbar in slot 1, which receives the title in
   * executeBindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Read from slot 7, which sits after the three open-mode controls in the layout.
   */
  @NonNull
  public final LinearLayout layoutState;

  /**
   * Slot 6, while rbManual is slot 4 and seekbarAuto slot 5.
   */
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final SeekBar seekbarAuto;

  /**
   * tvBattery is slot 8, tvVersion slot 9 and tvKeyExpiryDate slot 10.
   */
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvKeyExpiryDate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Written by setTitle and read by executeBindings in the subclass.
   */
  @Bindable
  protected String mTitle;

  /**
   * View parameters are sorted by name; the subclass passes 1 for its single observed field, the
   * toolbar binding.
   */
  protected ActivityGatelockRenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCircle, ImageView ivFinger, LayoutToolbarBinding layToolbar,
      LinearLayout layoutState, RadioButton rbAuto, RadioButton rbManual, SeekBar seekbarAuto,
      TextView tvBattery, TextView tvKeyExpiryDate, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.ivFinger = ivFinger;
    this.layToolbar = layToolbar;
    // Makes the toolbar binding report rebind requests to this binding.
    setContainedBinding(this.layToolbar);
    this.layoutState = layoutState;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.seekbarAuto = seekbarAuto;
    this.tvBattery = tvBattery;
    this.tvKeyExpiryDate = tvKeyExpiryDate;
    this.tvVersion = tvVersion;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored title even if the toolbar has not shown it yet.
    return mTitle;
  }

  @NonNull
  public static ActivityGatelockRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityGatelockRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGatelockRenterBinding>inflateInternal(inflater, R.layout.activity_gatelock_renter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatelockRenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatelockRenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGatelockRenterBinding>inflateInternal(inflater, R.layout.activity_gatelock_renter, null, false, component);
  }

  public static ActivityGatelockRenterBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatelockRenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout through the mapper and casts it to this type.
    return (ActivityGatelockRenterBinding)bind(component, view, R.layout.activity_gatelock_renter);
  }
}
