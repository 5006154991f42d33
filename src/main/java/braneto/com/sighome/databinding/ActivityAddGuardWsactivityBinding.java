/*
 * Holds final references to the views of the activity_add_guard_wsactivity layout, namely the
 * picture, the hint, the scan button and the included toolbar binding, together with a bindable
 * title. Static inflate and bind entry points all end in a ViewDataBinding call that carries this
 * layout's id, and they fall back to the default component. A subclass supplies the views to the
 * constructor once. That subclass also implements setTitle and keeps mTitle current for getTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_add_guard_wsactivity: the picture and hint of the lock to add and the scan
 * button, under the included toolbar.
 */
public abstract class ActivityAddGuardWsactivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvHint;

  /**
   * Last title passed to setTitle, and null until the first call; being bindable lets it be
   * observed as a property of this binding.
   */
  @Bindable
  protected String mTitle;

  /**
   * The view parameters are ordered by field name, not layout position, so a subclass has to cast
   * each slot to the matching parameter.
   */
  protected ActivityAddGuardWsactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScan, ImageView imageAdd, LayoutToolbarBinding layToolbar, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.imageAdd = imageAdd;
    this.layToolbar = layToolbar;
    // Marks the toolbar binding as contained in this one, so a rebind that the toolbar requests is
    // routed up through this binding.
    setContainedBinding(this.layToolbar);
    this.tvHint = tvHint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddGuardWsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which stays null unless the app
    // sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddGuardWsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns its binding typed as
    // this class.
    return ViewDataBinding.<ActivityAddGuardWsactivityBinding>inflateInternal(inflater, R.layout.activity_add_guard_wsactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGuardWsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGuardWsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityAddGuardWsactivityBinding>inflateInternal(inflater, R.layout.activity_add_guard_wsactivity, null, false, component);
  }

  public static ActivityAddGuardWsactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGuardWsactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_add_guard_wsactivity layout.
    return (ActivityAddGuardWsactivityBinding)bind(component, view, R.layout.activity_add_guard_wsactivity);
  }
}
