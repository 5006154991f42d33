/*
 * Holds typed references to the views of the gateway-result layout, together with the included
 * toolbar's binding, and a bindable title. Callers get an instance from one of the inflate methods
 * or from bind, and each of these hands the layout id to ViewDataBinding. The concrete subclass
 * fills every field from its view slots and implements setTitle. A title set on this binding
 * reaches the toolbar on the next binding pass, not at once.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Binding for activity_addgateway_result: the name form shown after a scan, and the bind result
 * with its buttons.
 */
public abstract class ActivityAddgatewayResultBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor. The subclass casts each one from
   * its slot, so a layout view whose type differs from the declared type fails with a
   * ClassCastException when the binding is built.
   */
  @NonNull
  public final Button btnAddnew;

  @NonNull
  public final LoginButton btnConfig;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivResult;

  /**
   * The toolbar is held as its own binding, not as a view. Its widgets are reached through it, and
   * this binding drives its bindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llBindResult;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvBindResultState;

  @NonNull
  public final TextView tvResult;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass passes
   * 1, matching the single case handled in its onFieldChange.
   */
  protected ActivityAddgatewayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, LoginButton btnConfig, Button btnFirst, EditText etName, ImageView ivResult,
      LayoutToolbarBinding layToolbar, LinearLayout llBind, LinearLayout llBindResult,
      ScrollView scrollLayout, TextView tvBindResultState, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnConfig = btnConfig;
    this.btnFirst = btnFirst;
    this.etName = etName;
    this.ivResult = ivResult;
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding sends the toolbar's rebind requests through
    // this binding, so both are bound in the same pass.
    setContainedBinding(this.layToolbar);
    this.llBind = llBind;
    this.llBindResult = llBindResult;
    this.scrollLayout = scrollLayout;
    this.tvBindResultState = tvBindResultState;
    this.tvResult = tvResult;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. The toolbar only shows
   * the new title after that rebind runs.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddgatewayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddgatewayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. attachToRoot decides whether the new tree is
    // added to root or only takes its layout parameters from it.
    return ViewDataBinding.<ActivityAddgatewayResultBinding>inflateInternal(inflater, R.layout.activity_addgateway_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddgatewayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere and the caller
    // must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddgatewayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddgatewayResultBinding>inflateInternal(inflater, R.layout.activity_addgateway_result, null, false, component);
  }

  public static ActivityAddgatewayResultBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from activity_addgateway_result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddgatewayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the general binding type, so it is narrowed to this class here.
    return (ActivityAddgatewayResultBinding)bind(component, view, R.layout.activity_addgateway_result);
  }
}
