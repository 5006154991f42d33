/*
 * Holds typed references to the views of the activity_sensor_result layout, one public final field
 * per view with an id, plus layToolbar, the binding of the included toolbar layout. The static
 * inflate overloads and bind all hand R.layout.activity_sensor_result to the library's
 * inflateInternal or bind, so the object they return is the concrete subclass that fills these
 * fields. The title is kept in mTitle and read through getTitle; setTitle is left to that
 * subclass, which forwards the value to the toolbar.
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

@SuppressWarnings("unchecked")
public abstract class ActivitySensorResultBinding extends ViewDataBinding {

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
   * Bindable backing value for the screen title; only the subclass's setTitle writes it, and
   * getTitle returns it as stored, null included.
   */
  @Bindable
  protected String mTitle;

  protected ActivitySensorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, LoginButton btnConfig, Button btnFirst, EditText etName,
      ImageView ivResult, LayoutToolbarBinding layToolbar, LinearLayout llBind,
      LinearLayout llBindResult, ScrollView scrollLayout, TextView tvBindResultState,
      TextView tvBinded, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnConfig = btnConfig;
    this.btnFirst = btnFirst;
    this.etName = etName;
    this.ivResult = ivResult;
    this.layToolbar = layToolbar;
    // Registers the included toolbar binding as a child, so the base class drives its lifecycle
    // and rebinds together with this one; it must come after the assignment above because it reads
    // the field.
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
  public static ActivitySensorResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component; the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensorResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySensorResultBinding>inflateInternal(inflater, R.layout.activity_sensor_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached (root null, attachToRoot false), so the
    // caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivitySensorResultBinding>inflateInternal(inflater, R.layout.activity_sensor_result, null, false, component);
  }

  public static ActivitySensorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from activity_sensor_result and narrows it
    // to this type.
    return (ActivitySensorResultBinding)bind(component, view, R.layout.activity_sensor_result);
  }
}
