package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of activity_syn_rec. The title variable is passed on to the included toolbar.
 */
public abstract class ActivitySynRecBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGet;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @Bindable
  protected String mTitle;

  protected ActivitySynRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGet, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGet = btnGet;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySynRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_syn_rec, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySynRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySynRecBinding>inflateInternal(inflater, R.layout.activity_syn_rec, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySynRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_syn_rec, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySynRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySynRecBinding>inflateInternal(inflater, R.layout.activity_syn_rec, null, false, component);
  }

  public static ActivitySynRecBinding bind(@NonNull View view) {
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
  public static ActivitySynRecBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySynRecBinding)bind(component, view, R.layout.activity_syn_rec);
  }
}
