package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of fragment_place that its screen reads.
 */
public abstract class FragmentPlaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final RelativeLayout layNoplace;

  @NonNull
  public final ItemPlaceBinding layoutShareDevice;

  @NonNull
  public final ListView placeList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClickAdd;

  protected FragmentPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, RelativeLayout layNoplace, ItemPlaceBinding layoutShareDevice,
      ListView placeList, Toolbar toolbar, TextView tvClickAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.layNoplace = layNoplace;
    this.layoutShareDevice = layoutShareDevice;
    setContainedBinding(this.layoutShareDevice);
    this.placeList = placeList;
    this.toolbar = toolbar;
    this.tvClickAdd = tvClickAdd;
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_place, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_place, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaceBinding>inflateInternal(inflater, R.layout.fragment_place, null, false, component);
  }

  public static FragmentPlaceBinding bind(@NonNull View view) {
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
  public static FragmentPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlaceBinding)bind(component, view, R.layout.fragment_place);
  }
}
