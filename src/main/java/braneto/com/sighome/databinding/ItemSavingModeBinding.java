package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of item_saving_mode that its screen reads.
 */
public abstract class ItemSavingModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeSuggest;

  protected ItemSavingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rbSelect, TextView tvMode, TextView tvModeSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSelect = rbSelect;
    this.tvMode = tvMode;
    this.tvModeSuggest = tvModeSuggest;
  }

  @NonNull
  public static ItemSavingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_saving_mode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSavingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSavingModeBinding>inflateInternal(inflater, R.layout.item_saving_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_saving_mode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSavingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSavingModeBinding>inflateInternal(inflater, R.layout.item_saving_mode, null, false, component);
  }

  public static ItemSavingModeBinding bind(@NonNull View view) {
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
  public static ItemSavingModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSavingModeBinding)bind(component, view, R.layout.item_saving_mode);
  }
}
