/*
 * Data-binding base class for the activity_choose_server layout. It holds the login button,
 * background image, address list, content text, toolbar container and the nested
 * translucent-toolbar binding, plus a bindable title. All factory overloads reach
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, defaulting the component
 * from DataBindingUtil. The concrete subclass implements setTitle and forwards the title to the
 * toolbar binding.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

public abstract class ActivityChooseServerBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnLogin;

  @NonNull
  public final ImageView ivImageBg;

  /**
   * Binding of the included layout_translet_toolbar layout. It is exposed as a binding type so
   * callers can reach its own views and variables.
   */
  @NonNull
  public final LayoutTransletToolbarBinding layToolbar;

  /**
   * The container view that holds the toolbar include.
   */
  @NonNull
  public final LinearLayout layoutTool;

  @NonNull
  public final ListView lvAddress;

  @NonNull
  public final TextView tvContent;

  /**
   * Title field returned by getTitle. The subclass's setTitle writes it, and it is null until that
   * call.
   */
  @Bindable
  protected String mTitle;

  protected ActivityChooseServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnLogin, ImageView ivImageBg, LayoutTransletToolbarBinding layToolbar,
      LinearLayout layoutTool, ListView lvAddress, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivImageBg = ivImageBg;
    this.layToolbar = layToolbar;
    // Links the included binding to this one after the field is set, so the parent can drive it.
    setContainedBinding(this.layToolbar);
    this.layoutTool = layoutTool;
    this.lvAddress = lvAddress;
    this.tvContent = tvContent;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityChooseServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityChooseServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_choose_server under root, attaching only if attachToRoot is true.
    // It returns the binding the library builds for that layout id.
    return (ActivityChooseServerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_server, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityChooseServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Variant with a null parent, so the view is created unattached.
    return (ActivityChooseServerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_server, null, false, component);
  }

  public static ActivityChooseServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityChooseServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the layout id picks the binding class.
    return (ActivityChooseServerBinding)bind(component, view, R.layout.activity_choose_server);
  }
}
