/*
 * Holds typed references to the views of the place-device screen and its title, with static
 * inflate and bind methods that pass R.layout.activity_add_place_device to ViewDataBinding. Each
 * view arrives already found in the constructor and is kept in a final field. The included toolbar
 * binding is linked so its work runs within this binding's passes. Screen code reads the fields to
 * switch between the list and the empty view, and sets the title through the abstract setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_add_place_device: the devices of a place, or the empty view with its add
 * buttons when there is none.
 */
public abstract class ActivityAddPlaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final ListView devicelist;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutList;

  @NonNull
  public final TextView tvClickAdd;

  /**
   * Read by getTitle; null until the implementation's setTitle stores a value.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddPlaceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, ListView devicelist, LinearLayout layNodevice,
      LayoutToolbarBinding layToolbar, RelativeLayout layoutList, TextView tvClickAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.devicelist = devicelist;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Must follow the toolbar assignment, since it links that included binding as a child of this
    // one for rebinding.
    setContainedBinding(this.layToolbar);
    this.layoutList = layoutList;
    this.tvClickAdd = tvClickAdd;
  }

  /**
   * The implementation records the new value, flags it and schedules the rebind that forwards it
   * to the toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set app-wide through DataBindingUtil, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.activity_add_place_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false: the returned root is not in any hierarchy until the
    // caller adds it.
    return ViewDataBinding.<ActivityAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.activity_add_place_device, null, false, component);
  }

  public static ActivityAddPlaceDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPlaceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of an inflated activity_add_place_device, since the result
    // is cast to this type.
    return (ActivityAddPlaceDeviceBinding)bind(component, view, R.layout.activity_add_place_device);
  }
}
