package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_matchcode that its screen reads.
 */
public abstract class ItemMatchcodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layResult;

  @NonNull
  public final RadioButton rbMatchcode;

  @NonNull
  public final TextView tvCmd;

  @NonNull
  public final TextView tvIdValue;

  protected ItemMatchcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layResult, RadioButton rbMatchcode, TextView tvCmd, TextView tvIdValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layResult = layResult;
    this.rbMatchcode = rbMatchcode;
    this.tvCmd = tvCmd;
    this.tvIdValue = tvIdValue;
  }

  @NonNull
  public static ItemMatchcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_matchcode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchcodeBinding>inflateInternal(inflater, R.layout.item_matchcode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_matchcode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMatchcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMatchcodeBinding>inflateInternal(inflater, R.layout.item_matchcode, null, false, component);
  }

  public static ItemMatchcodeBinding bind(@NonNull View view) {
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
  public static ItemMatchcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMatchcodeBinding)bind(component, view, R.layout.item_matchcode);
  }
}
