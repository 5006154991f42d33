package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Holds the views of activity_share_gatebanekey. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityShareGatebanekeyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnContacts;

  @NonNull
  public final LoginButton btnShare;

  @NonNull
  public final EditText etPhonenum;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutShareOrNot;

  @NonNull
  public final SwitchButton switchTemp;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLockStart;

  @NonNull
  public final TextView tvStarttime;

  @Bindable
  protected String mTitle;

  protected ActivityShareGatebanekeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnContacts, LoginButton btnShare, EditText etPhonenum,
      EditText etUsername, LayoutToolbarBinding layToolbar, LinearLayout layoutShareOrNot,
      SwitchButton switchTemp, TextView tvClock, TextView tvEndtime, TextView tvLockStart,
      TextView tvStarttime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContacts = btnContacts;
    this.btnShare = btnShare;
    this.etPhonenum = etPhonenum;
    this.etUsername = etUsername;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutShareOrNot = layoutShareOrNot;
    this.switchTemp = switchTemp;
    this.tvClock = tvClock;
    this.tvEndtime = tvEndtime;
    this.tvLockStart = tvLockStart;
    this.tvStarttime = tvStarttime;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityShareGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_gatebanekey, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareGatebanekeyBinding>inflateInternal(inflater, R.layout.activity_share_gatebanekey, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareGatebanekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_gatebanekey, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareGatebanekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareGatebanekeyBinding>inflateInternal(inflater, R.layout.activity_share_gatebanekey, null, false, component);
  }

  public static ActivityShareGatebanekeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShareGatebanekeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareGatebanekeyBinding)bind(component, view, R.layout.activity_share_gatebanekey);
  }
}
