/*
 * Declares final references to the activity_gatebankey layout: eleven views, the nested toolbar
 * binding and a bindable title. The root layout has no field here; only its descendants and the
 * toolbar binding are exposed. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_gatebankey, so callers receive a
 * populated subclass and the protected constructor only stores the references it is handed.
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

public abstract class ActivityGatebankeyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idStickynavlayoutTopview;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final RelativeLayout layCircle;

  /**
   * A nested binding, not a View. The subclass copies mTitle into it when the title bit or the
   * invalidate-all bit is set.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final SeekBar seekbarAuto;

  @NonNull
  public final TextView tvKeyExpiryDate;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView version;

  /**
   * Holds the last value given to setTitle. Changing it without the setter leaves the toolbar
   * showing the old value until the next invalidation.
   */
  @Bindable
  protected String mTitle;

  protected ActivityGatebankeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idStickynavlayoutTopview, ImageView ivCircle, ImageView ivFinger,
      RelativeLayout layCircle, LayoutToolbarBinding layToolbar, LinearLayout layoutOpen,
      RadioButton rbAuto, RadioButton rbManual, SeekBar seekbarAuto, TextView tvKeyExpiryDate,
      TextView tvMac, TextView version) {
    // The base class records the observed field count; the toolbar binding is the only observed
    // local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.idStickynavlayoutTopview = idStickynavlayoutTopview;
    this.ivCircle = ivCircle;
    this.ivFinger = ivFinger;
    this.layCircle = layCircle;
    this.layToolbar = layToolbar;
    // The contained registration follows the assignment at once, so the toolbar is tied to this
    // binding before any rebind is possible.
    setContainedBinding(this.layToolbar);
    this.layoutOpen = layoutOpen;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.seekbarAuto = seekbarAuto;
    this.tvKeyExpiryDate = tvKeyExpiryDate;
    this.tvMac = tvMac;
    this.version = version;
  }

  /**
   * Abstract so the concrete class can combine storing the value with setting its dirty bit and
   * scheduling a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGatebankeyBinding>inflateInternal(inflater, R.layout.activity_gatebankey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatebankeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree that the caller places itself.
    return ViewDataBinding.<ActivityGatebankeyBinding>inflateInternal(inflater, R.layout.activity_gatebankey, null, false, component);
  }

  public static ActivityGatebankeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatebankeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which binding the base class constructs; the result is cast to this
    // type.
    return (ActivityGatebankeyBinding)bind(component, view, R.layout.activity_gatebankey);
  }
}
