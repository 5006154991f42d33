/*
 * Gives typed access to the views of activity_change_gatebanekey and holds the title string that
 * the layout hands to its included toolbar. Subclasses receive the nine views and the toolbar
 * binding through the constructor and implement setTitle. getTitle only reads the stored field.
 * The inflate methods build the view tree from the layout resource, and bind attaches to an
 * existing tree. Overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Binding for activity_change_gatebanekey: the key holder (phone, name), the permanent switch and
 * the validity period, and the save button.
 */
public abstract class ActivityChangeGatebanekeyBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnShare;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final SwitchButton switchTemp;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvClockStart;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStarttime;

  /**
   * Bindable so that setTitle can announce changes under the title property id; it stays null
   * until setTitle is first called.
   */
  @Bindable
  protected String mTitle;

  protected ActivityChangeGatebanekeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnShare, EditText etUsername, LayoutToolbarBinding layToolbar,
      LinearLayout layoutShare, SwitchButton switchTemp, TextView tvClock, TextView tvClockStart,
      TextView tvEndtime, TextView tvPhone, TextView tvStarttime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etUsername = etUsername;
    this.layToolbar = layToolbar;
    // Registering the toolbar as a contained binding sends its rebind requests through this one,
    // so the title reaches it in the same pass.
    setContainedBinding(this.layToolbar);
    this.layoutShare = layoutShare;
    this.switchTemp = switchTemp;
    this.tvClock = tvClock;
    this.tvClockStart = tvClockStart;
    this.tvEndtime = tvEndtime;
    this.tvPhone = tvPhone;
    this.tvStarttime = tvStarttime;
  }

  /**
   * Implementations store the value and mark it dirty; the toolbar text changes on the next
   * binding pass, not during the call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, or null before the first call; it never reads the
    // toolbar.
    return mTitle;
  }

  @NonNull
  public static ActivityChangeGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeGatebanekeyBinding>inflateInternal(inflater, R.layout.activity_change_gatebanekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeGatebanekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityChangeGatebanekeyBinding>inflateInternal(inflater, R.layout.activity_change_gatebanekey, null, false, component);
  }

  public static ActivityChangeGatebanekeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeGatebanekeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_change_gatebanekey layout.
    return (ActivityChangeGatebanekeyBinding)bind(component, view, R.layout.activity_change_gatebanekey);
  }
}
