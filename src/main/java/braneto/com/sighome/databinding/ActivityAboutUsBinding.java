/*
 * Holds typed references to the version text, contact rows and included toolbar of
 * activity_about_us, and builds the binding from a LayoutInflater or an existing view. Every
 * factory resolves through R.layout.activity_about_us, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). mTitle stores the title variable for getTitle. The
 * concrete setTitle writes it and marks it for copying into the toolbar on the next pass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_about_us: the app version and the contact rows (telephone, website, QQ,
 * privacy policy, user agreement) under the included toolbar.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvUserAgreement;

  @Bindable
  protected String mTitle;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, TextView tvAppVersion, TextView tvNet, TextView tvPrivacy,
      TextView tvQq, TextView tvTel, TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Makes the toolbar a contained binding of this one, so its rebinds are driven from here; it
    // relies on the field having been assigned just above.
    setContainedBinding(this.layToolbar);
    this.tvAppVersion = tvAppVersion;
    this.tvNet = tvNet;
    this.tvPrivacy = tvPrivacy;
    this.tvQq = tvQq;
    this.tvTel = tvTel;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Left abstract because setting the title must also flag it dirty and request a rebind, which
   * the concrete binding does.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands back its binding; a non-null root with
    // attachToRoot false only lends layout params and does not add the view.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() itself.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_about_us layout.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
