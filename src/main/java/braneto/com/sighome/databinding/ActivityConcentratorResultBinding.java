/*
 * Declares the view fields and the observable title of the concentrator-result screen, plus static
 * entry points that inflate that layout or attach to a view already inflated from it. Besides the
 * toolbar binding, the fields hold buttons, an edit text, an image, a scroll view and the text
 * views the screen works with, each assigned once in the constructor and final after that. Every
 * inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.activity_concentrator_result, using DataBindingUtil's default component when none is
 * passed. The subclass supplies setTitle.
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

public abstract class ActivityConcentratorResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddnew;

  /**
   * Held as the app's own LoginButton type, not a plain Button like btnAddnew and btnFirst.
   */
  @NonNull
  public final LoginButton btnConfig;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivResult;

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
   * Written in the subclass's setTitle and read there when bindings run, which pushes it into the
   * toolbar.
   */
  @Bindable
  protected String mTitle;

  protected ActivityConcentratorResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddnew, LoginButton btnConfig, Button btnFirst,
      EditText etName, ImageView ivResult, LayoutToolbarBinding layToolbar,
      LinearLayout llBind, LinearLayout llBindResult, ScrollView scrollLayout,
      TextView tvBindResultState, TextView tvBinded, TextView tvResult) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnConfig = btnConfig;
    this.btnFirst = btnFirst;
    this.etName = etName;
    this.ivResult = ivResult;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding; it reads the field, so it must
    // follow the assignment above.
    setContainedBinding(this.layToolbar);
    this.llBind = llBind;
    this.llBindResult = llBindResult;
    this.scrollLayout = scrollLayout;
    this.tvBindResultState = tvBindResultState;
    this.tvBinded = tvBinded;
    this.tvResult = tvResult;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityConcentratorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConcentratorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConcentratorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConcentratorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityConcentratorResultBinding>inflateInternal(inflater, R.layout.activity_concentrator_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConcentratorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ActivityConcentratorResultBinding>inflateInternal(inflater, R.layout.activity_concentrator_result, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConcentratorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_concentrator_result, or the cast does not fit the layout.
    return (ActivityConcentratorResultBinding) bind(component, view, R.layout.activity_concentrator_result);
  }
}
