package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of fragment_devices that its screen reads.
 */
public abstract class FragmentDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final ExpandableListView deviceList;

  @NonNull
  public final RelativeLayout layNodevice;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvSearch;

  protected FragmentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, ExpandableListView deviceList, RelativeLayout layNodevice,
      LinearLayout layoutList, Toolbar toolbar, View topLine, TextView tvClickAdd,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.deviceList = deviceList;
    this.layNodevice = layNodevice;
    this.layoutList = layoutList;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.tvClickAdd = tvClickAdd;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_devices, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_devices, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDevicesBinding>inflateInternal(inflater, R.layout.fragment_devices, null, false, component);
  }

  public static FragmentDevicesBinding bind(@NonNull View view) {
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
  public static FragmentDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDevicesBinding)bind(component, view, R.layout.fragment_devices);
  }
}
