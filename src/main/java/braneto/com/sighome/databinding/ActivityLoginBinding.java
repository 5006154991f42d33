/*
 * Declares typed handles to the eleven views of activity_login, including the root, and the static
 * entry points that inflate the layout or attach to an inflated tree. ActivityLoginBindingImpl
 * fills every handle from its slot array. The layout has no variables and no includes, so after
 * inflating or binding, a caller works with these views directly, such as the two edit fields and
 * the login button.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.PassEditText;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_login: the logo, the user and password fields, the login button, the
 * register and forgot-password links, the agreement check and the server choice.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * A CheckBox, despite the btn prefix.
   */
  @NonNull
  public final CheckBox btnChooseAll;

  /**
   * A TextView used as a link rather than a Button, as is btnRegister.
   */
  @NonNull
  public final TextView btnForgetPwd;

  @NonNull
  public final LoginButton btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final FrameLayout llEdit;

  /**
   * The layout's root view itself, so it doubles as the binding's root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvServerChoose;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * The app's own PassEditText widget; wetUser below is the app's WholeEditText.
   */
  @NonNull
  public final PassEditText wetPass;

  @NonNull
  public final WholeEditText wetUser;

  /**
   * Parameters arrive in alphabetical order, not layout order, and the subclass matches each one
   * to its slot.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnChooseAll, TextView btnForgetPwd, LoginButton btnLogin, TextView btnRegister,
      ImageView imgLogo, FrameLayout llEdit, RelativeLayout rootLayout, TextView tvServerChoose,
      TextView tvUserAgreement, PassEditText wetPass, WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseAll = btnChooseAll;
    this.btnForgetPwd = btnForgetPwd;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.imgLogo = imgLogo;
    this.llEdit = llEdit;
    this.rootLayout = rootLayout;
    this.tvServerChoose = tvServerChoose;
    this.tvUserAgreement = tvUserAgreement;
    this.wetPass = wetPass;
    this.wetUser = wetUser;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the tree is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_login, because the layout id selects
    // the binding class.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
