/*
 * Exposes the views of the activity_plc_choose layout (the next button, the device list and the
 * included toolbar's binding) plus a bindable title. Static factories inflate the layout via the
 * library's inflateInternal or wrap an existing view via ViewDataBinding.bind, and cast the result
 * to this type. Callers set the title, and the subclass forwards it to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_plc_choose: the gateways (concentrators) to bind the meter to, and the next
 * button.
 */
public abstract class ActivityPlcChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ListView deviceList;

  /**
   * Held as a nested binding rather than a view; the constructor registers it with
   * setContainedBinding so this binding acts as its container.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Last value passed to setTitle, null before any call; getTitle hands it back unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters follow field-name order; the subclass takes them from mapped slots whose numbers
   * follow layout order, so the two orders differ.
   */
  protected ActivityPlcChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ListView deviceList, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.deviceList = deviceList;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityPlcChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityPlcChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlcChooseBinding>inflateInternal(inflater, R.layout.activity_plc_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlcChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlcChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false returns a detached hierarchy; the caller attaches the
    // binding's root.
    return ViewDataBinding.<ActivityPlcChooseBinding>inflateInternal(inflater, R.layout.activity_plc_choose, null, false, component);
  }

  public static ActivityPlcChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlcChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_plc_choose instead of inflating again; the cast
    // assumes the view came from that layout.
    return (ActivityPlcChooseBinding)bind(component, view, R.layout.activity_plc_choose);
  }
}
