/*
 * Gives typed access to the views of activity_once_key_pl: a contacts button and a send button,
 * three WholeEditText inputs, phone and start-time or weekday text views, two divider views, and
 * the included toolbar. A nullable title is held for the subclass to bind, and static factories
 * either inflate the layout or wrap a view already inflated from it. Unlike the other bindings
 * here, the toolbar field is named layoutToolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

public abstract class ActivityOnceKeyPlBinding extends ViewDataBinding {
  @NonNull
  public final VerifyButton btnContacts;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout editPhone;

  @NonNull
  public final RelativeLayout layChooseBegin;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView weekBegin;

  @NonNull
  public final WholeEditText wetCode;

  @NonNull
  public final WholeEditText wetName;

  @NonNull
  public final WholeEditText wetUser;

  @Bindable
  protected String mTitle;

  /**
   * Views arrive already located by the subclass, which also passes the count of observed local
   * fields.
   */
  protected ActivityOnceKeyPlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyButton btnContacts, Button btnSend, LinearLayout editPhone,
      RelativeLayout layChooseBegin, LayoutToolbarBinding layoutToolbar, View line1, View line2,
      TextView timeBegin, TextView tvPhone, TextView weekBegin, WholeEditText wetCode,
      WholeEditText wetName, WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnSend = btnSend;
    this.editPhone = editPhone;
    this.layChooseBegin = layChooseBegin;
    this.layoutToolbar = layoutToolbar;
    // Registers the toolbar binding as a child, so its rebind requests go through this binding.
    setContainedBinding(this.layoutToolbar);
    this.line1 = line1;
    this.line2 = line2;
    this.timeBegin = timeBegin;
    this.tvPhone = tvPhone;
    this.weekBegin = weekBegin;
    this.wetCode = wetCode;
    this.wetName = wetName;
    this.wetUser = wetUser;
  }

  /**
   * Implementations must store the value in mTitle and schedule a rebind; getTitle only reads it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityOnceKeyPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnceKeyPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and the inflated view becomes its child only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityOnceKeyPlBinding>inflateInternal(inflater, R.layout.activity_once_key_pl, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnceKeyPlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnceKeyPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is detached and has no container layout parameters.
    return ViewDataBinding.<ActivityOnceKeyPlBinding>inflateInternal(inflater, R.layout.activity_once_key_pl, null, false, component);
  }

  @NonNull
  public static ActivityOnceKeyPlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnceKeyPlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a layout inflated from activity_once_key_pl.
    return (ActivityOnceKeyPlBinding)bind(component, view, R.layout.activity_once_key_pl);
  }
}
