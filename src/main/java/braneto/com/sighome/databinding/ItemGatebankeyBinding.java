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
 * Holds the views of item_gatebankey. isFirst shows or hides the row's separator views by the
 * row position.
 */
public abstract class ItemGatebankeyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final TextView tvDeleteName;

  @NonNull
  public final TextView tvGatekeyName;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected boolean mIsFirst;

  protected ItemGatebankeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layPhone, TextView tvDeleteName, TextView tvGatekeyName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layPhone = layPhone;
    this.tvDeleteName = tvDeleteName;
    this.tvGatekeyName = tvGatekeyName;
    this.tvPhone = tvPhone;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  @NonNull
  public static ItemGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatebankey, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGatebankeyBinding>inflateInternal(inflater, R.layout.item_gatebankey, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGatebankeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_gatebankey, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGatebankeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGatebankeyBinding>inflateInternal(inflater, R.layout.item_gatebankey, null, false, component);
  }

  public static ItemGatebankeyBinding bind(@NonNull View view) {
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
  public static ItemGatebankeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGatebankeyBinding)bind(component, view, R.layout.item_gatebankey);
  }
}
