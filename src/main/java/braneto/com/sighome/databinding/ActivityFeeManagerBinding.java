/*
 * Declares the typed view handles and the title property for the fee manager screen, plus static
 * factories that either inflate activity_fee_manager or attach to a view already inflated from it.
 * ActivityFeeManagerBindingImpl fills every handle from its slot array and implements setTitle.
 * The factories end in ViewDataBinding.inflateInternal or bind, which return that subclass through
 * the data binding mapper. The title is the only value that flows from code into views, and it
 * goes to the included toolbar binding.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Binding for activity_fee_manager: the balance, the prepaid and postpaid fee modes and the top-up
 * form.
 */
public abstract class ActivityFeeManagerBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null and is assigned once in the constructor from the
   * subclass's slot array; this one comes from slot 10.
   */
  @NonNull
  public final LoginButton btnConfig;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final LinearLayout layChongzhi;

  @NonNull
  public final LinearLayout layFeeMode;

  @NonNull
  public final RelativeLayout layHou;

  /**
   * A nested binding for the included layout_toolbar, not a view; it receives the title during
   * executeBindings.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layYu;

  @NonNull
  public final TextView tvHoufufeiSelected;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final TextView tvYufufeiSelected;

  /**
   * Holds the last value given to setTitle; executeBindings reads it and pushes it to the toolbar.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters after _localFieldCount are sorted by field name, not by slot; the subclass passes 1
   * as the count, for the toolbar binding it observes as local field 0.
   */
  protected ActivityFeeManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnConfig, EditText etCount, LinearLayout layChongzhi, LinearLayout layFeeMode,
      RelativeLayout layHou, LayoutToolbarBinding layToolbar, RelativeLayout layYu,
      TextView tvHoufufeiSelected, TextView tvYue, TextView tvYufufeiSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfig = btnConfig;
    this.etCount = etCount;
    this.layChongzhi = layChongzhi;
    this.layFeeMode = layFeeMode;
    this.layHou = layHou;
    this.layToolbar = layToolbar;
    // Makes this binding the toolbar binding's container, so a rebind the toolbar requests is
    // scheduled through this binding.
    setContainedBinding(this.layToolbar);
    this.layYu = layYu;
    this.tvHoufufeiSelected = tvHoufufeiSelected;
    this.tvYue = tvYue;
    this.tvYufufeiSelected = tvYufufeiSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the value as set, even before executeBindings has passed it on to the toolbar.
    return mTitle;
  }

  @NonNull
  public static ActivityFeeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityFeeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeeManagerBinding>inflateInternal(inflater, R.layout.activity_fee_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityFeeManagerBinding>inflateInternal(inflater, R.layout.activity_fee_manager, null, false, component);
  }

  public static ActivityFeeManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeeManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component instead of the default one, which DataBindingUtil leaves null
    // unless setDefaultComponent was called.
    return (ActivityFeeManagerBinding)bind(component, view, R.layout.activity_fee_manager);
  }
}
