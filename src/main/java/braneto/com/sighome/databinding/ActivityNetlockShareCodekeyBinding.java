/*
 * Exposes the views of the activity_netlock_share_codekey layout: three WholeEditText inputs,
 * three text views, a VerifyButton, a LoginButton, the root RelativeLayout and the included
 * toolbar binding. It also holds a bindable title string. The static inflate and bind factories
 * resolve R.layout.activity_netlock_share_codekey through the ViewDataBinding base class, and each
 * one without a component argument adds DataBindingUtil.getDefaultComponent(). The abstract
 * setTitle is filled in by the concrete subclass, which pushes the title into the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

public abstract class ActivityNetlockShareCodekeyBinding extends ViewDataBinding {
  @NonNull
  public final VerifyButton btnContacts;

  @NonNull
  public final LoginButton btnSure;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * The layout's root view itself, exposed as a field, so callers can reach the root through the
   * binding.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvKeyTimet;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final WholeEditText wetName;

  @NonNull
  public final WholeEditText wetPass;

  @NonNull
  public final WholeEditText wetUser;

  /**
   * Last title passed to setTitle; the subclass reads it during a rebind and copies it into the
   * toolbar binding.
   */
  @Bindable
  protected String mTitle;

  protected ActivityNetlockShareCodekeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerifyButton btnContacts, LoginButton btnSure,
      LayoutToolbarBinding layToolbar, RelativeLayout rootLayout, TextView tvEndtime,
      TextView tvKeyTimet, TextView tvStarttime, WholeEditText wetName, WholeEditText wetPass,
      WholeEditText wetUser) {
    // Must be the first statement; all field assignments follow so the fields are set before
    // setContainedBinding is called.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnSure = btnSure;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one, so its pending work is executed as part of this
    // binding's passes.
    setContainedBinding(this.layToolbar);
    this.rootLayout = rootLayout;
    this.tvEndtime = tvEndtime;
    this.tvKeyTimet = tvKeyTimet;
    this.tvStarttime = tvStarttime;
    this.wetName = wetName;
    this.wetPass = wetPass;
    this.wetUser = wetUser;
  }

  /**
   * The concrete subclass stores the value, flags it as changed and requests a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored title, which is null until setTitle has been called.
    return mTitle;
  }

  @NonNull
  public static ActivityNetlockShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetlockShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout id and parent arguments go straight to inflateInternal, which inflates the tree and
    // builds the matching binding.
    return ViewDataBinding.<ActivityNetlockShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_netlock_share_codekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetlockShareCodekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetlockShareCodekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller decides where the returned root view goes.
    return ViewDataBinding.<ActivityNetlockShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_netlock_share_codekey, null, false, component);
  }

  public static ActivityNetlockShareCodekeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetlockShareCodekeyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, which holds only for views whose layout is
    // activity_netlock_share_codekey.
    return (ActivityNetlockShareCodekeyBinding)bind(component, view, R.layout.activity_netlock_share_codekey);
  }
}
