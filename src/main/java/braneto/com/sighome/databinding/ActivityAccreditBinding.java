/*
 * Holds typed references to activity_accredit's list, its empty-state views, both add buttons and
 * the included toolbar. Static factories inflate the layout or bind an existing view, all through
 * R.layout.activity_accredit, and they fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. The title variable is kept in mTitle for getTitle. The concrete setTitle
 * both stores it and schedules it for the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

/**
 * Binding for activity_accredit: the list of users a meter is authorised to, or the empty view
 * with its add buttons when there is none.
 */
public abstract class ActivityAccreditBinding extends ViewDataBinding {
  @NonNull
  public final ListView accreditList;

  @NonNull
  public final LoginButton btnAdd;

  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutAccreditList;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvNoDevice;

  @Bindable
  protected String mTitle;

  protected ActivityAccreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView accreditList, LoginButton btnAdd, ImageButton btnAddBig, LinearLayout layNodevice,
      LayoutToolbarBinding layToolbar, RelativeLayout layoutAccreditList, TextView tvClickAdd,
      TextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accreditList = accreditList;
    this.btnAdd = btnAdd;
    this.btnAddBig = btnAddBig;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Registers the toolbar as a contained binding so rebinds it requests go through this binding;
    // the toolbar field is set on the line before because the call takes that field.
    setContainedBinding(this.layToolbar);
    this.layoutAccreditList = layoutAccreditList;
    this.tvClickAdd = tvClickAdd;
    this.tvNoDevice = tvNoDevice;
  }

  /**
   * Abstract because writing the title must also set a dirty bit and request a rebind, which only
   * the concrete binding does.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAccreditBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAccreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_accredit and returns its binding; passing root with
    // attachToRoot false lets the inflater use root's layout params without adding the view.
    return ViewDataBinding.<ActivityAccreditBinding>inflateInternal(inflater, R.layout.activity_accredit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places getRoot() itself.
    return ViewDataBinding.<ActivityAccreditBinding>inflateInternal(inflater, R.layout.activity_accredit, null, false, component);
  }

  public static ActivityAccreditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccreditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_accredit layout.
    return (ActivityAccreditBinding)bind(component, view, R.layout.activity_accredit);
  }
}
