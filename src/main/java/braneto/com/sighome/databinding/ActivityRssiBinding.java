package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.module.gatelock.CusSeekBar;

/**
 * Holds the views of activity_rssi. The title variable is passed on to the included toolbar.
 */
public abstract class ActivityRssiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDoor;

  @NonNull
  public final ImageView imageSignal1;

  @NonNull
  public final ImageView imageSignal2;

  @NonNull
  public final ImageView imageSignal3;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final CusSeekBar sbRssi;

  @Bindable
  protected String mTitle;

  protected ActivityRssiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDoor, ImageView imageSignal1, ImageView imageSignal2, ImageView imageSignal3,
      LayoutToolbarBinding layToolbar, LinearLayout layoutPhone, CusSeekBar sbRssi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDoor = imageDoor;
    this.imageSignal1 = imageSignal1;
    this.imageSignal2 = imageSignal2;
    this.imageSignal3 = imageSignal3;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutPhone = layoutPhone;
    this.sbRssi = sbRssi;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityRssiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_rssi, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRssiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRssiBinding>inflateInternal(inflater, R.layout.activity_rssi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRssiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_rssi, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRssiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRssiBinding>inflateInternal(inflater, R.layout.activity_rssi, null, false, component);
  }

  public static ActivityRssiBinding bind(@NonNull View view) {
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
  public static ActivityRssiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRssiBinding)bind(component, view, R.layout.activity_rssi);
  }
}
