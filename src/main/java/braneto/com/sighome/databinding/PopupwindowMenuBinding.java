package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of popupwindow_menu that its screen reads.
 */
public abstract class PopupwindowMenuBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvLockRecords;

  @NonNull
  public final GridView gvLockSet;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvSet;

  protected PopupwindowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvLockRecords, GridView gvLockSet, ImageView ivTop, TextView tvRecords,
      TextView tvSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvLockRecords = gvLockRecords;
    this.gvLockSet = gvLockSet;
    this.ivTop = ivTop;
    this.tvRecords = tvRecords;
    this.tvSet = tvSet;
  }

  @NonNull
  public static PopupwindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popupwindow_menu, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupwindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupwindowMenuBinding>inflateInternal(inflater, R.layout.popupwindow_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popupwindow_menu, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupwindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupwindowMenuBinding>inflateInternal(inflater, R.layout.popupwindow_menu, null, false, component);
  }

  public static PopupwindowMenuBinding bind(@NonNull View view) {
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
  public static PopupwindowMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupwindowMenuBinding)bind(component, view, R.layout.popupwindow_menu);
  }
}
