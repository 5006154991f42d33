/*
 * Holds direct references to the id-bearing views of the activity_accredit_details layout, plus
 * the included toolbar's binding and one bindable title string. Instances come only from the
 * static inflate and bind helpers. These hand the layout resource to the ViewDataBinding
 * factories, which build a concrete subclass. That subclass passes the views into the protected
 * constructor and implements setTitle. The title is kept here so getTitle can read it back;
 * pushing it into the toolbar is the subclass's job.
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

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.VerifyButton;

public abstract class ActivityAccreditDetailsBinding extends ViewDataBinding {
  @NonNull
  public final VerifyButton btnContacts;

  @NonNull
  public final LoginButton btnShare;

  @NonNull
  public final EditText etPhonenum;

  @NonNull
  public final LinearLayout layPhonenum;

  /**
   * This is the binding of the included toolbar layout, not a plain view. The constructor
   * registers it as a contained binding, so its rebind requests are routed through this binding.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final View linePhone;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvKeyTimet;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setTitle; getTitle returns it unchanged, null included.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAccreditDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyButton btnContacts, LoginButton btnShare, EditText etPhonenum, LinearLayout layPhonenum,
      LayoutToolbarBinding layToolbar, View linePhone, LinearLayout rootLayout, TextView tvEndtime,
      TextView tvKeyTimet, TextView tvStarttime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnShare = btnShare;
    this.etPhonenum = etPhonenum;
    this.layPhonenum = layPhonenum;
    this.layToolbar = layToolbar;
    // Must follow the layToolbar assignment, since it links that exact instance to this binding.
    setContainedBinding(this.layToolbar);
    this.linePhone = linePhone;
    this.rootLayout = rootLayout;
    this.tvEndtime = tvEndtime;
    this.tvKeyTimet = tvKeyTimet;
    this.tvStarttime = tvStarttime;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAccreditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have no custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccreditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout resource is what ties the returned binding to activity_accredit_details.
    return ViewDataBinding.<ActivityAccreditDetailsBinding>inflateInternal(inflater, R.layout.activity_accredit_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccreditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccreditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityAccreditDetailsBinding>inflateInternal(inflater, R.layout.activity_accredit_details, null, false, component);
  }

  public static ActivityAccreditDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccreditDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view tree instead of inflating. The cast assumes that tree came
    // from activity_accredit_details.
    return (ActivityAccreditDetailsBinding)bind(component, view, R.layout.activity_accredit_details);
  }
}
