/*
 * Declares the eight views of activity_new_add_place_device that code can reach, including the
 * included toolbar binding, and a bindable title, with static inflate and bind entry points for
 * that layout. The subclass finds the views, passes them to the constructor in its parameter order
 * and implements setTitle. All inflate and bind overloads end in ViewDataBinding calls that use
 * R.layout.activity_new_add_place_device.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_new_add_place_device: the devices to add to a place with the choose-all
 * check and the count, or the empty view with its add buttons.
 */
public abstract class ActivityNewAddPlaceDeviceBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor from the subclass's slot array.
   */
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final CheckBox btnChooseAll;

  @NonNull
  public final ListView devicelist;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvNum;

  @Bindable
  protected String mTitle;

  protected ActivityNewAddPlaceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, CheckBox btnChooseAll, ListView devicelist, LinearLayout layNodevice,
      LayoutToolbarBinding layToolbar, LinearLayout layoutList, TextView tvClickAdd,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.btnChooseAll = btnChooseAll;
    this.devicelist = devicelist;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Placed right after layToolbar is assigned, because it is passed this.layToolbar and would
    // receive null any earlier. It makes the toolbar's rebind requests go through this binding.
    setContainedBinding(this.layToolbar);
    this.layoutList = layoutList;
    this.tvClickAdd = tvClickAdd;
    this.tvNum = tvNum;
  }

  /**
   * The subclass also sets the title's dirty bit and requests a rebind, so the toolbar updates on
   * the next pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNewAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the root view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityNewAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.activity_new_add_place_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and its layout_ attributes wait
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewAddPlaceDeviceBinding>inflateInternal(inflater, R.layout.activity_new_add_place_device, null, false, component);
  }

  public static ActivityNewAddPlaceDeviceBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component. The overload below casts the result, which holds
    // only for a view from activity_new_add_place_device.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAddPlaceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewAddPlaceDeviceBinding)bind(component, view, R.layout.activity_new_add_place_device);
  }
}
