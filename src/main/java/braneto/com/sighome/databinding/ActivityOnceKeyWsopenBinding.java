/*
 * Declares the views of activity_once_key_wsopen that code can reach, among them the included
 * toolbar binding, and a bindable title, with static inflate and bind entry points for that
 * layout. A subclass supplies the views in constructor-parameter order and implements setTitle.
 * Every inflate or bind overload ends in ViewDataBinding with R.layout.activity_once_key_wsopen.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_once_key_wsopen: the phone to send a one-time remote open to, with the
 * contacts button, its start time, and the send button.
 */
public abstract class ActivityOnceKeyWsopenBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor, so they stay the same for the
   * binding's life.
   */
  @NonNull
  public final VerifyButton btnContacts;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout editPhone;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView weekBegin;

  @NonNull
  public final WholeEditText wetUser;

  @Bindable
  protected String mTitle;

  protected ActivityOnceKeyWsopenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyButton btnContacts, Button btnSend, LinearLayout editPhone,
      LayoutToolbarBinding layoutToolbar, TextView timeBegin, TextView weekBegin,
      WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnSend = btnSend;
    this.editPhone = editPhone;
    this.layoutToolbar = layoutToolbar;
    // Must follow the assignment above, since it is passed this.layoutToolbar; it makes the
    // toolbar's rebind requests go through this binding.
    setContainedBinding(this.layoutToolbar);
    this.timeBegin = timeBegin;
    this.weekBegin = weekBegin;
    this.wetUser = wetUser;
  }

  /**
   * The subclass marks the title dirty and requests a rebind, so the value reaches the toolbar on
   * the next pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored value, which reaches the toolbar only on the next binding pass.
    return mTitle;
  }

  @NonNull
  public static ActivityOnceKeyWsopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true, the view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityOnceKeyWsopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnceKeyWsopenBinding>inflateInternal(inflater, R.layout.activity_once_key_wsopen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnceKeyWsopenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, with its layout_ attributes unapplied
    // until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnceKeyWsopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnceKeyWsopenBinding>inflateInternal(inflater, R.layout.activity_once_key_wsopen, null, false, component);
  }

  public static ActivityOnceKeyWsopenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnceKeyWsopenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_once_key_wsopen.
    return (ActivityOnceKeyWsopenBinding)bind(component, view, R.layout.activity_once_key_wsopen);
  }
}
