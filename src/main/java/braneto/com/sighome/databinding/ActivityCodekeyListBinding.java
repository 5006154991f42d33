/*
 * Data-binding base class for the activity_codekey_list layout. It holds an add button, a larger
 * image add button, a list view, two empty-state text views, two relative layouts, the nested
 * toolbar binding and a bindable title. The static inflate and bind overloads pass this layout's
 * resource id to the library's inflateInternal or bind, using DataBindingUtil's default component
 * when none is given. The toolbar binding is registered as a contained binding, and a concrete
 * subclass must provide setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

public abstract class ActivityCodekeyListBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnAdd;

  @NonNull
  public final ImageButton btnAddBig;

  /**
   * Nested toolbar binding from the include, the same binding type used by the change-visitor
   * layout.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutAccreditList;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Typed as a RelativeLayout, not a TextView, despite the tv prefix, so callers must treat it as
   * a container.
   */
  @NonNull
  public final RelativeLayout tvNoTiming;

  /**
   * Title value exposed by getTitle. The subclass's setTitle writes it, and it reads null before
   * the first call.
   */
  @Bindable
  protected String mTitle;

  protected ActivityCodekeyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnAdd, ImageButton btnAddBig, LayoutToolbarBinding layToolbar,
      RelativeLayout layoutAccreditList, ListView timeList, TextView tvClickAdd, TextView tvNoDevice,
      RelativeLayout tvNoTiming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnAddBig = btnAddBig;
    this.layToolbar = layToolbar;
    // Registers the toolbar as a child binding right after the field is assigned.
    setContainedBinding(this.layToolbar);
    this.layoutAccreditList = layoutAccreditList;
    this.timeList = timeList;
    this.tvClickAdd = tvClickAdd;
    this.tvNoDevice = tvNoDevice;
    this.tvNoTiming = tvNoTiming;
  }

  /**
   * The concrete class implements this and decides how the title reaches the toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityCodekeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCodekeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_codekey_list under root, attaching only when attachToRoot is
    // true, and casts the binding the library creates for that id.
    return (ActivityCodekeyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_codekey_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCodekeyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCodekeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return (ActivityCodekeyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_codekey_list, null, false, component);
  }

  public static ActivityCodekeyListBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityCodekeyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated view of this layout instead of inflating a new
    // one.
    return (ActivityCodekeyListBinding)bind(component, view, R.layout.activity_codekey_list);
  }
}
