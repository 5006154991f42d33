/*
 * Exposes the views of the type-number layout together with a bindable title, and creates itself
 * from R.layout.activity_type_num. The views are a Button, an ImageView, the included toolbar
 * binding and a WholeEditText. Each inflate and bind overload reaches ViewDataBinding with that
 * layout id, taking DataBindingUtil's default component when none is passed. The subclass
 * implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Abstract: setTitle and rebinding live in the subclass, and the four view fields are final and
 * set once.
 */
public abstract class ActivityTypeNumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfig;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * WholeEditText is the app's own widget type from its widget package.
   */
  @NonNull
  public final WholeEditText wetSn;

  /**
   * Set by the subclass's setTitle and returned unchanged by getTitle; null until set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityTypeNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfig, ImageView image, LayoutToolbarBinding layToolbar, WholeEditText wetSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig = btnConfig;
    this.image = image;
    this.layToolbar = layToolbar;
    // After the assignment, so the toolbar binding rather than null is registered as contained.
    setContainedBinding(this.layToolbar);
    this.wetSn = wetSn;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityTypeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTypeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false lets root supply only layout
    // parameters.
    return ViewDataBinding.<ActivityTypeNumBinding>inflateInternal(inflater, R.layout.activity_type_num, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTypeNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTypeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; placing the returned root is up to the caller.
    return ViewDataBinding.<ActivityTypeNumBinding>inflateInternal(inflater, R.layout.activity_type_num, null, false, component);
  }

  public static ActivityTypeNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityTypeNumBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.activity_type_num; the base result is cast to this
    // type.
    return (ActivityTypeNumBinding)bind(component, view, R.layout.activity_type_num);
  }
}
