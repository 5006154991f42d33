/*
 * Holds typed references to the views of the add-place screen, plus the title it shows, and offers
 * static inflate and bind entry points that all go to ViewDataBinding with
 * R.layout.activity_add_place. The constructor receives every view already located, stores each in
 * a final field and links the included toolbar binding. The concrete subclass supplies setTitle,
 * which is the path a new title takes to the toolbar. Callers get an instance from inflate or
 * bind, then set the title.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Binding for activity_add_place: the place name, the three place types and the submit button.
 */
public abstract class ActivityAddPlaceBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnAddPlace;

  @NonNull
  public final EditText etPlaceName;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final Button typeGate;

  @NonNull
  public final Button typePublic;

  @NonNull
  public final Button typeRoom;

  /**
   * Backing value for getTitle; the implementation's setTitle writes it, so it reads null until a
   * title has been set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnAddPlace, EditText etPlaceName, LayoutToolbarBinding layToolbar,
      Button typeGate, Button typePublic, Button typeRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPlace = btnAddPlace;
    this.etPlaceName = etPlaceName;
    this.layToolbar = layToolbar;
    // Links the included toolbar binding to this one, so the toolbar's rebind requests are routed
    // through this binding and its pending bindings run within this binding's passes.
    setContainedBinding(this.layToolbar);
    this.typeGate = typeGate;
    this.typePublic = typePublic;
    this.typeRoom = typeRoom;
  }

  /**
   * Abstract here; the implementation stores the value, marks it dirty and schedules a rebind that
   * hands it to the toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPlaceBinding>inflateInternal(inflater, R.layout.activity_add_place, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPlaceBinding>inflateInternal(inflater, R.layout.activity_add_place, null, false, component);
  }

  public static ActivityAddPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddPlaceBinding)bind(component, view, R.layout.activity_add_place);
  }
}
