package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_warn. isFirst shows or hides the row's separator views by the row
 * position.
 */
public abstract class ItemWarnBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvWarnContent;

  @NonNull
  public final TextView tvWarnDevicename;

  @NonNull
  public final TextView tvWarntime;

  @Bindable
  protected boolean mIsFirst;

  protected ItemWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRecover, TextView tvWarnContent, TextView tvWarnDevicename, TextView tvWarntime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecover = tvRecover;
    this.tvWarnContent = tvWarnContent;
    this.tvWarnDevicename = tvWarnDevicename;
    this.tvWarntime = tvWarntime;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_warn, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWarnBinding>inflateInternal(inflater, R.layout.item_warn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_warn, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWarnBinding>inflateInternal(inflater, R.layout.item_warn, null, false, component);
  }

  public static ItemWarnBinding bind(@NonNull View view) {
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
  public static ItemWarnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWarnBinding)bind(component, view, R.layout.item_warn);
  }
}
