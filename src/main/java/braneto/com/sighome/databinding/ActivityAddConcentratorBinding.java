/*
 * Binding for the activity_add_concentrator layout, with final references to its id-bearing views,
 * the included toolbar's binding and a bindable title. Instances are created only through the
 * static inflate and bind helpers. These pass R.layout.activity_add_concentrator to the
 * ViewDataBinding factories, which construct a concrete subclass that fills the fields and
 * implements setTitle. The title is stored here so getTitle can return it; forwarding it to the
 * toolbar is left to the subclass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.WholeEditText;

public abstract class ActivityAddConcentratorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final Button btnAddnew;

  @NonNull
  public final LoginButton btnEnsure;

  @NonNull
  public final Button btnReadd;

  @NonNull
  public final ImageView imageConResult;

  @NonNull
  public final LinearLayout innerlayout;

  /**
   * This is the included toolbar's binding, registered below as a contained binding so its rebind
   * requests pass through this binding.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvBindResult;

  @NonNull
  public final TextView tvConfiging;

  @NonNull
  public final TextView tvErrState;

  @NonNull
  public final WholeEditText wetPass;

  @NonNull
  public final WholeEditText wetUser;

  /**
   * Holds the last value given to setTitle; getTitle returns it as is, null included.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters follow the alphabetical order of the field names. Several share a type (two
   * Buttons, two LinearLayouts, three TextViews, two WholeEditTexts), so a swapped argument still
   * compiles; callers must keep this exact order.
   */
  protected ActivityAddConcentratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addLayout, Button btnAddnew, LoginButton btnEnsure,
      Button btnReadd, ImageView imageConResult, LinearLayout innerlayout,
      LayoutToolbarBinding layToolbar, ScrollView scrollLayout, TextView tvBindResult,
      TextView tvConfiging, TextView tvErrState, WholeEditText wetPass, WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.btnAddnew = btnAddnew;
    this.btnEnsure = btnEnsure;
    this.btnReadd = btnReadd;
    this.imageConResult = imageConResult;
    this.innerlayout = innerlayout;
    this.layToolbar = layToolbar;
    // Must follow the layToolbar assignment, since it links that exact instance.
    setContainedBinding(this.layToolbar);
    this.scrollLayout = scrollLayout;
    this.tvBindResult = tvBindResult;
    this.tvConfiging = tvConfiging;
    this.tvErrState = tvErrState;
    this.wetPass = wetPass;
    this.wetUser = wetUser;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddConcentratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddConcentratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddConcentratorBinding>inflateInternal(inflater, R.layout.activity_add_concentrator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddConcentratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddConcentratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityAddConcentratorBinding>inflateInternal(inflater, R.layout.activity_add_concentrator, null, false, component);
  }

  public static ActivityAddConcentratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddConcentratorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree. The cast assumes it was inflated from activity_add_concentrator.
    return (ActivityAddConcentratorBinding)bind(component, view, R.layout.activity_add_concentrator);
  }
}
