/*
 * Exposes the views of the activity_plc_result layout, namely two buttons, a result image, two
 * text views and the included toolbar's binding, plus a bindable title. Static factories either
 * inflate the layout through the library's inflateInternal or wrap an existing view through
 * ViewDataBinding.bind, casting to this type. Callers set the title and the subclass forwards it
 * to the toolbar. The buttons, image and texts are exposed for callers to fill or wire up, since
 * no bound value reaches them.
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
 * Binding for activity_plc_result: the result of binding a meter to a concentrator, the failure
 * message and the two buttons.
 */
public abstract class ActivityPlcResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddnew;

  @NonNull
  public final Button btnReadd;

  @NonNull
  public final ImageView imageGuardResult;

  /**
   * The toolbar is a nested binding, not a view; the constructor registers it with
   * setContainedBinding so this binding acts as its container.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvBindResult;

  @NonNull
  public final TextView tvFailedMsg;

  /**
   * Whatever setTitle last stored, null until the first call; getTitle returns it as is.
   */
  @Bindable
  protected String mTitle;

  /**
   * Six views arrive in field-name order, which differs from their slot order in the mapped array;
   * the subclass does the matching.
   */
  protected ActivityPlcResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, Button btnReadd, ImageView imageGuardResult,
      LayoutToolbarBinding layToolbar, TextView tvBindResult, TextView tvFailedMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnReadd = btnReadd;
    this.imageGuardResult = imageGuardResult;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.tvBindResult = tvBindResult;
    this.tvFailedMsg = tvFailedMsg;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityPlcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands over DataBindingUtil's default component, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityPlcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlcResultBinding>inflateInternal(inflater, R.layout.activity_plc_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlcResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the hierarchy is returned detached and
    // the caller must place the binding's root.
    return ViewDataBinding.<ActivityPlcResultBinding>inflateInternal(inflater, R.layout.activity_plc_result, null, false, component);
  }

  public static ActivityPlcResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlcResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_plc_result instead of inflating anew; the cast
    // presumes that layout produced it.
    return (ActivityPlcResultBinding)bind(component, view, R.layout.activity_plc_result);
  }
}
