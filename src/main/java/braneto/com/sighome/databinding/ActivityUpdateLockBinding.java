/*
 * Base binding type for the activity_update_lock layout. It holds a final reference to each view
 * with an id, including a DonutProgress and the included toolbar's own binding. It also holds a
 * bindable title string whose setter a subclass supplies. The static inflate and bind methods are
 * the entry points. Each form without a component argument passes DataBindingUtil's default
 * component to the deprecated form, which hands the layout id to ViewDataBinding and casts the
 * result. The view fields are set once in the constructor and are final, so they are never
 * reassigned.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import braneto.com.sighome.widget.DonutProgress;

public abstract class ActivityUpdateLockBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final ImageView imageErr;

  @NonNull
  public final ImageView imageLockResult;

  @NonNull
  public final LinearLayout layBeginUpdate;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layUpdateErr;

  @NonNull
  public final RelativeLayout layUpdateResult;

  @NonNull
  public final RelativeLayout layUpdating;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final TextView tvAlreadyNew;

  @NonNull
  public final TextView tvCurVersion;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrResult;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvState;

  /**
   * Holds the last title given to setTitle; getTitle returns it without reading any view.
   */
  @Bindable
  protected String mTitle;

  /**
   * Called by the concrete binding with each view already cast from its mapped array;
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected ActivityUpdateLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, DonutProgress donutProgress, ImageView imageDevice, ImageView imageErr,
      ImageView imageLockResult, LinearLayout layBeginUpdate, LayoutToolbarBinding layToolbar,
      RelativeLayout layUpdateErr, RelativeLayout layUpdateResult, RelativeLayout layUpdating,
      TextView newVersion, TextView tvAlreadyNew, TextView tvCurVersion, TextView tvErrMsg,
      TextView tvErrResult, TextView tvHint, TextView tvInfo, TextView tvNewVersion,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.donutProgress = donutProgress;
    this.imageDevice = imageDevice;
    this.imageErr = imageErr;
    this.imageLockResult = imageLockResult;
    this.layBeginUpdate = layBeginUpdate;
    this.layToolbar = layToolbar;
    // Registers the toolbar binding as contained, so that its rebind requests are routed through
    // this binding instead of scheduling their own.
    setContainedBinding(this.layToolbar);
    this.layUpdateErr = layUpdateErr;
    this.layUpdateResult = layUpdateResult;
    this.layUpdating = layUpdating;
    this.newVersion = newVersion;
    this.tvAlreadyNew = tvAlreadyNew;
    this.tvCurVersion = tvCurVersion;
    this.tvErrMsg = tvErrMsg;
    this.tvErrResult = tvErrResult;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvNewVersion = tvNewVersion;
    this.tvState = tvState;
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind; the toolbar text
   * changes only on the next bind pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityUpdateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout id, cast here to this type.
    return (ActivityUpdateLockBinding)inflateInternal(inflater, R.layout.activity_update_lock, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUpdateLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, any layout params the root would take from a parent are not applied; the
    // caller must attach the view itself.
    return (ActivityUpdateLockBinding)inflateInternal(inflater, R.layout.activity_update_lock, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityUpdateLockBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateLockBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind builds the binding for a view inflated from activity_update_lock; the cast only
    // succeeds if the view really came from that layout.
    return (ActivityUpdateLockBinding)bind(bindingComponent, view, R.layout.activity_update_lock);
  }
}
