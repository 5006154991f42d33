/*
 * Holds the single TextView handle of the activity_json layout and the static inflate and bind
 * entry points. ActivityJsonBindingImpl fills json from its mapped view array. The layout has no
 * variables, so a caller inflates or binds and then writes to json directly.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_json: the records shown as JSON text.
 */
public abstract class ActivityJsonBinding extends ViewDataBinding {
  /**
   * The only view handle. Its text is set from outside, because the binding has no variable to
   * feed it.
   */
  @NonNull
  public final TextView json;

  protected ActivityJsonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView json) {
    super(_bindingComponent, _root, _localFieldCount);
    this.json = json;
  }

  @NonNull
  public static ActivityJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must still add
    // the returned root view to a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJsonBinding>inflateInternal(inflater, R.layout.activity_json, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityJsonBinding>inflateInternal(inflater, R.layout.activity_json, null, false, component);
  }

  public static ActivityJsonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJsonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_json, the layout id that selects the
    // binding class.
    return (ActivityJsonBinding)bind(component, view, R.layout.activity_json);
  }
}
