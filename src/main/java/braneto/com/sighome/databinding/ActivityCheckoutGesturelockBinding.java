/*
 * Data-binding base class for the activity_checkout_gesturelock layout. It keeps final references
 * to its gesture lock view, circular avatar image and text views, and exposes a bindable title.
 * The static inflate and bind overloads all resolve to the library's inflateInternal or bind with
 * this layout's resource id, using DataBindingUtil's default component when none is passed. There
 * is no nested binding, so the constructor only stores the views.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import braneto.com.sighome.R;
import braneto.com.sighome.gesture.GestureLockView;

public abstract class ActivityCheckoutGesturelockBinding extends ViewDataBinding {
  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final CircleImageView ivGesture;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvForgetGesture;

  @NonNull
  public final TextView tvName;

  /**
   * Title value read by getTitle. It is written only through the subclass's setTitle and stays
   * null until then.
   */
  @Bindable
  protected String mTitle;

  protected ActivityCheckoutGesturelockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GestureLockView gestureLockView, CircleImageView ivGesture,
      TextView textview, TextView tvForgetGesture, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureLockView = gestureLockView;
    this.ivGesture = ivGesture;
    this.textview = textview;
    this.tvForgetGesture = tvForgetGesture;
    this.tvName = tvName;
  }

  /**
   * Abstract so the concrete class decides how a new title is stored.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityCheckoutGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCheckoutGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_checkout_gesturelock into root, attaching only when attachToRoot
    // is true. The cast assumes this layout id yields this binding type.
    return (ActivityCheckoutGesturelockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_checkout_gesturelock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutGesturelockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCheckoutGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, for callers that set the view themselves.
    return (ActivityCheckoutGesturelockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_checkout_gesturelock, null, false, component);
  }

  public static ActivityCheckoutGesturelockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCheckoutGesturelockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding around an existing view of this layout rather than inflating a new one.
    return (ActivityCheckoutGesturelockBinding)bind(component, view, R.layout.activity_checkout_gesturelock);
  }
}
