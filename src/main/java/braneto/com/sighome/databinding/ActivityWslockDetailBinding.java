/*
 * Declares the typed view fields and the bindable title for the activity_wslock_detail layout,
 * plus static factories that inflate or bind that layout. A concrete subclass supplies setTitle
 * and the rebind logic. The constructor registers the included toolbar binding as a contained
 * binding, so the two rebind together. getTitle returns whatever mTitle last held.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityWslockDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout idStickynavlayoutTopview;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final RelativeLayout layCircle;

  /**
   * The included toolbar layout, exposed as its own binding rather than as a view.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutTool;

  @NonNull
  public final TextView lockStatus;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvKeyExpiryDate;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvRemoteNb;

  @NonNull
  public final TextView tvVersion;

  /**
   * Backing value for the title variable, written by the subclass setTitle and read by getTitle;
   * it is null until set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters are positional, so the subclass must pass views in exactly this order;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityWslockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout idStickynavlayoutTopview, ImageView ivCircle, ImageView ivFinger,
      RelativeLayout layCircle, LayoutToolbarBinding layToolbar, LinearLayout layoutTool,
      TextView lockStatus, TextView tvBattery, TextView tvKeyExpiryDate, TextView tvMac,
      TextView tvRemoteNb, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idStickynavlayoutTopview = idStickynavlayoutTopview;
    this.ivCircle = ivCircle;
    this.ivFinger = ivFinger;
    this.layCircle = layCircle;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests go
    // through this one.
    setContainedBinding(this.layToolbar);
    this.layoutTool = layoutTool;
    this.lockStatus = lockStatus;
    this.tvBattery = tvBattery;
    this.tvKeyExpiryDate = tvKeyExpiryDate;
    this.tvMac = tvMac;
    this.tvRemoteNb = tvRemoteNb;
    this.tvVersion = tvVersion;
  }

  /**
   * Implementations store the value and schedule a rebind rather than updating views at once.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with the default binding component; when attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityWslockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWslockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWslockDetailBinding>inflateInternal(inflater, R.layout.activity_wslock_detail, root, attachToRoot, component);
  }

  /**
   * Parentless variant, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityWslockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWslockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWslockDetailBinding>inflateInternal(inflater, R.layout.activity_wslock_detail, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from activity_wslock_detail, using the default
   * component.
   */
  public static ActivityWslockDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWslockDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWslockDetailBinding)bind(component, view, R.layout.activity_wslock_detail);
  }
}
