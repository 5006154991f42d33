package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of popup_search that its screen reads.
 */
public abstract class PopupSearchBinding extends ViewDataBinding {
  @NonNull
  public final ListView deviceList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View lineUp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  protected PopupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deviceList, EditText etSearch, View lineUp, TextView tvCancel, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.etSearch = etSearch;
    this.lineUp = lineUp;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
  }

  @NonNull
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSearchBinding>inflateInternal(inflater, R.layout.popup_search, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupSearchBinding>inflateInternal(inflater, R.layout.popup_search, null, false, component);
  }

  public static PopupSearchBinding bind(@NonNull View view) {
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
  public static PopupSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupSearchBinding)bind(component, view, R.layout.popup_search);
  }
}
