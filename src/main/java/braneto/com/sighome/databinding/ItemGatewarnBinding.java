package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_gatewarn. isFirst shows or hides the row's separator views by the row
 * position.
 */
public abstract class ItemGatewarnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTimeTag;

  @NonNull
  public final TextView tvRecover;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWarnname;

  @Bindable
  protected boolean mIsFirst;

  protected ItemGatewarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTimeTag, TextView tvRecover, TextView tvTime, TextView tvWarnname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTimeTag = ivTimeTag;
    this.tvRecover = tvRecover;
    this.tvTime = tvTime;
    this.tvWarnname = tvWarnname;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  @NonNull
  public static ItemGatewarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatewarn, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatewarnBinding>inflateInternal(inflater, R.layout.item_gatewarn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatewarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatewarn, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatewarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatewarnBinding>inflateInternal(inflater, R.layout.item_gatewarn, null, false, component);
  }

  public static ItemGatewarnBinding bind(@NonNull View view) {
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
  public static ItemGatewarnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGatewarnBinding)bind(component, view, R.layout.item_gatewarn);
  }
}
