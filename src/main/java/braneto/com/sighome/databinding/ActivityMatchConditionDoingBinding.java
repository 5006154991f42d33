/*
 * Exposes the activity_match_condition_doing layout as typed fields: the included toolbar, a
 * LinearLayout with a ProgressBar, two TextViews and a LoginButton. It also keeps a bindable
 * title, which a subclass forwards into the toolbar. The static inflate and bind methods all reach
 * ViewDataBinding helpers keyed by R.layout.activity_match_condition_doing. The toolbar is
 * registered as a contained binding in the constructor, so this binding runs its passes.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Binding for activity_match_condition_doing: the matching progress, the hint to hold the remote,
 * the failure text and the retry button.
 */
public abstract class ActivityMatchConditionDoingBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnMatchAgain;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llMatching;

  @NonNull
  public final ProgressBar progressMatching;

  @NonNull
  public final TextView tvHoldCondition;

  @NonNull
  public final TextView tvMatchFailed;

  @Bindable
  protected String mTitle;

  protected ActivityMatchConditionDoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnMatchAgain, LayoutToolbarBinding layToolbar, LinearLayout llMatching,
      ProgressBar progressMatching, TextView tvHoldCondition, TextView tvMatchFailed) {
    // The subclass passes 1 here, the local field through which it observes the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatchAgain = btnMatchAgain;
    this.layToolbar = layToolbar;
    // Making the toolbar a contained binding routes its rebind requests through this binding.
    setContainedBinding(this.layToolbar);
    this.llMatching = llMatching;
    this.progressMatching = progressMatching;
    this.tvHoldCondition = tvHoldCondition;
    this.tvMatchFailed = tvMatchFailed;
  }

  /**
   * The implementation records the title and schedules a rebind; the toolbar text changes only
   * when that pass runs.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last title set, or null before any call to setTitle.
    return mTitle;
  }

  @NonNull
  public static ActivityMatchConditionDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityMatchConditionDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchConditionDoingBinding>inflateInternal(inflater, R.layout.activity_match_condition_doing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchConditionDoingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchConditionDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the caller must add the root view itself.
    return ViewDataBinding.<ActivityMatchConditionDoingBinding>inflateInternal(inflater, R.layout.activity_match_condition_doing, null, false, component);
  }

  public static ActivityMatchConditionDoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchConditionDoingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against R.layout.activity_match_condition_doing and
    // narrows it to this type.
    return (ActivityMatchConditionDoingBinding)bind(component, view, R.layout.activity_match_condition_doing);
  }
}
