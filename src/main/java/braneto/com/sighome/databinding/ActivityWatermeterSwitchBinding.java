package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of activity_watermeter_switch. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityWatermeterSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final CheckBox rbSwitch;

  @Bindable
  protected String mTitle;

  protected ActivityWatermeterSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding layToolbar, CheckBox rbSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.rbSwitch = rbSwitch;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityWatermeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_watermeter_switch, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWatermeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatermeterSwitchBinding>inflateInternal(inflater, R.layout.activity_watermeter_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatermeterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_watermeter_switch, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWatermeterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatermeterSwitchBinding>inflateInternal(inflater, R.layout.activity_watermeter_switch, null, false, component);
  }

  public static ActivityWatermeterSwitchBinding bind(@NonNull View view) {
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
  public static ActivityWatermeterSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWatermeterSwitchBinding)bind(component, view, R.layout.activity_watermeter_switch);
  }
}
