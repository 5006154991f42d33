/*
 * Declares the abstract binding for the activity_ammeter_result layout. It holds a name EditText,
 * a LoginButton, two plain buttons, result image and text views, two LinearLayout sections inside
 * a ScrollView, and the included toolbar binding. The static inflate and bind methods pass
 * R.layout.activity_ammeter_result to ViewDataBinding and return the generated subclass that fills
 * these fields. The title in mTitle is the only bindable variable, and the subclass's setTitle
 * forwards it to the toolbar on the next rebind.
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

public abstract class ActivityAmmeterResultBinding extends ViewDataBinding {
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
   * This is the binding of the included toolbar, not a plain view; it receives the title when
   * bindings execute.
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
  public final TextView tvBinded;

  @NonNull
  public final TextView tvResult;

  /**
   * Backing field for the title; it is null until setTitle runs, and getTitle simply returns it.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass supplies the field values in declaration order; _localFieldCount is the number of
   * observed fields the base class tracks.
   */
  protected ActivityAmmeterResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, LoginButton btnConfig, Button btnFirst, EditText etName, ImageView ivResult,
      LayoutToolbarBinding layToolbar, LinearLayout llBind, LinearLayout llBindResult,
      ScrollView scrollLayout, TextView tvBindResultState, TextView tvBinded, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnConfig = btnConfig;
    this.btnFirst = btnFirst;
    this.etName = etName;
    this.ivResult = ivResult;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests
    // are handled through this one.
    setContainedBinding(this.layToolbar);
    this.llBind = llBind;
    this.llBindResult = llBindResult;
    this.scrollLayout = scrollLayout;
    this.tvBindResultState = tvBindResultState;
    this.tvBinded = tvBinded;
    this.tvResult = tvResult;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAmmeterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAmmeterResultBinding>inflateInternal(inflater, R.layout.activity_ammeter_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAmmeterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAmmeterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityAmmeterResultBinding>inflateInternal(inflater, R.layout.activity_ammeter_result, null, false, component);
  }

  public static ActivityAmmeterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAmmeterResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists; the cast holds only if that tree was inflated from
    // activity_ammeter_result.
    return (ActivityAmmeterResultBinding)bind(component, view, R.layout.activity_ammeter_result);
  }
}
