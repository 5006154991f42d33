package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_nfc that its screen reads.
 */
public abstract class ItemNfcBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  protected ItemNfcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_nfc, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNfcBinding>inflateInternal(inflater, R.layout.item_nfc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_nfc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNfcBinding>inflateInternal(inflater, R.layout.item_nfc, null, false, component);
  }

  public static ItemNfcBinding bind(@NonNull View view) {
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
  public static ItemNfcBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNfcBinding)bind(component, view, R.layout.item_nfc);
  }
}
