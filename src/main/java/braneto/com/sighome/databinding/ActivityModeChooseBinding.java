/*
 * Gives typed access to the two images of activity_mode_choose and the included toolbar, keeps a
 * title in mTitle, and provides inflate and bind factories. Each factory hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return a concrete subclass
 * already filled from the views. That subclass copies the title into layToolbar during its binding
 * pass. The images are only exposed here; the screen's own code responds to them.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_mode_choose: the two network modes of the lock (bluetooth, NB), one picture
 * each.
 */
public abstract class ActivityModeChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivBnNet;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @Bindable
  protected String mTitle;

  /**
   * Invoked by the subclass with views already found. ivBlue and ivBnNet share a type, so passing
   * them swapped compiles but exchanges the two images.
   */
  protected ActivityModeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBlue, ImageView ivBnNet, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlue = ivBlue;
    this.ivBnNet = ivBnNet;
    this.layToolbar = layToolbar;
    // Links the toolbar binding as a child, so its rebind requests go through this binding.
    setContainedBinding(this.layToolbar);
  }

  /**
   * The subclass records the value and schedules a pass; the toolbar shows it only after that
   * pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModeChooseBinding>inflateInternal(inflater, R.layout.activity_mode_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent's layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModeChooseBinding>inflateInternal(inflater, R.layout.activity_mode_choose, null, false, component);
  }

  public static ActivityModeChooseBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_mode_choose tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModeChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModeChooseBinding)bind(component, view, R.layout.activity_mode_choose);
  }
}
