package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_open_mode that its screen reads.
 */
public abstract class ItemOpenModeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layItem;

  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeState;

  protected ItemOpenModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layItem, ImageView rbSelect, TextView tvMode, TextView tvModeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layItem = layItem;
    this.rbSelect = rbSelect;
    this.tvMode = tvMode;
    this.tvModeState = tvModeState;
  }

  @NonNull
  public static ItemOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_open_mode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOpenModeBinding>inflateInternal(inflater, R.layout.item_open_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOpenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_open_mode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemOpenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOpenModeBinding>inflateInternal(inflater, R.layout.item_open_mode, null, false, component);
  }

  public static ItemOpenModeBinding bind(@NonNull View view) {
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
  public static ItemOpenModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOpenModeBinding)bind(component, view, R.layout.item_open_mode);
  }
}
