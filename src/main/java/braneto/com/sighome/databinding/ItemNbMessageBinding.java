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
 * Holds the views of item_nb_message that its screen reads.
 */
public abstract class ItemNbMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView type;

  protected ItemNbMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, TextView tvCancel, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.tvCancel = tvCancel;
    this.type = type;
  }

  @NonNull
  public static ItemNbMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_nb_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemNbMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNbMessageBinding>inflateInternal(inflater, R.layout.item_nb_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNbMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_nb_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemNbMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNbMessageBinding>inflateInternal(inflater, R.layout.item_nb_message, null, false, component);
  }

  public static ItemNbMessageBinding bind(@NonNull View view) {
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
  public static ItemNbMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNbMessageBinding)bind(component, view, R.layout.item_nb_message);
  }
}
