package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_blekeyperi. isFirst and isLast show or hide the row's separator views
 * by the row position.
 */
public abstract class ItemBlekeyperiBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivStatus;

  @NonNull
  public final LinearLayout layAddnew;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvKeyname;

  @Bindable
  protected boolean mIsFirst;

  @Bindable
  protected boolean mIsLast;

  protected ItemBlekeyperiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivStatus, LinearLayout layAddnew, LinearLayout layItem, TextView tvKeyname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.layAddnew = layAddnew;
    this.layItem = layItem;
    this.tvKeyname = tvKeyname;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  @NonNull
  public static ItemBlekeyperiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_blekeyperi, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemBlekeyperiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlekeyperiBinding>inflateInternal(inflater, R.layout.item_blekeyperi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlekeyperiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_blekeyperi, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemBlekeyperiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBlekeyperiBinding>inflateInternal(inflater, R.layout.item_blekeyperi, null, false, component);
  }

  public static ItemBlekeyperiBinding bind(@NonNull View view) {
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
  public static ItemBlekeyperiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBlekeyperiBinding)bind(component, view, R.layout.item_blekeyperi);
  }
}
