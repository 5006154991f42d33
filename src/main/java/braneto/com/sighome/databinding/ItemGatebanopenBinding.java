package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_gatebanopen. isFirst and isLast show or hide the row's separator views
 * by the row position.
 */
public abstract class ItemGatebanopenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layGroup;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeekday;

  @Bindable
  protected boolean mIsFirst;

  @Bindable
  protected boolean mIsLast;

  protected ItemGatebanopenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layGroup, RelativeLayout rlItem, TextView tvDayTime, TextView tvStatus,
      TextView tvTime, TextView tvUsername, TextView tvWeekday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layGroup = layGroup;
    this.rlItem = rlItem;
    this.tvDayTime = tvDayTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.tvWeekday = tvWeekday;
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
  public static ItemGatebanopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatebanopen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatebanopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatebanopenBinding>inflateInternal(inflater, R.layout.item_gatebanopen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatebanopenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatebanopen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatebanopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatebanopenBinding>inflateInternal(inflater, R.layout.item_gatebanopen, null, false, component);
  }

  public static ItemGatebanopenBinding bind(@NonNull View view) {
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
  public static ItemGatebanopenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGatebanopenBinding)bind(component, view, R.layout.item_gatebanopen);
  }
}
