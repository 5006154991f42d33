/*
 * Base binding type for activity_add_watermeter_before. It exposes the scan Button, the included
 * toolbar's binding and a @Bindable title whose setter the subclass supplies. Callers get an
 * instance from inflate, which creates the views from the layout, or from bind, which attaches to
 * views that already exist. The overloads without a component use DataBindingUtil's default.
 */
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
 * Binding for activity_add_watermeter_before: a picture, a hint and the scan button under the
 * included toolbar.
 */
public abstract class ActivityAddWatermeterBeforeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnScan;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Read by getTitle and by the subclass's executeBindings, which passes it to the toolbar.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddWatermeterBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScan, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one so the toolbar's rebind requests are routed here.
    setContainedBinding(this.layToolbar);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddWatermeterBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddWatermeterBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddWatermeterBeforeBinding>inflateInternal(inflater, R.layout.activity_add_watermeter_before, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWatermeterBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWatermeterBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityAddWatermeterBeforeBinding>inflateInternal(inflater, R.layout.activity_add_watermeter_before, null, false, component);
  }

  public static ActivityAddWatermeterBeforeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWatermeterBeforeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_add_watermeter_before; the result is cast to this
    // type.
    return (ActivityAddWatermeterBeforeBinding)bind(component, view, R.layout.activity_add_watermeter_before);
  }
}
