/*
 * Holds typed references to the views of the add-purple-doing screen: five CircleAndLine step
 * markers, a loading row, a bind-result area with its image, text and two buttons, and the scroll
 * container around them. It also holds a title. Static inflate and bind methods all pass
 * R.layout.activity_add_purple_doing to ViewDataBinding. The constructor takes every view already
 * located, keeps each in a final field and links the included toolbar binding. The title flows in
 * through the abstract setTitle, which a subclass implements to reach the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.CircleAndLine;

/**
 * Binding for activity_add_purple_doing: the five steps of adding a purple-light device, the
 * loading row and the bind result with its buttons.
 */
public abstract class ActivityAddPurpleDoingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddnew;

  @NonNull
  public final Button btnReadd;

  /**
   * The five circles are kept as separate fields rather than an array; code that steps through
   * them must name each field.
   */
  @NonNull
  public final CircleAndLine circle1;

  @NonNull
  public final CircleAndLine circle2;

  @NonNull
  public final CircleAndLine circle3;

  @NonNull
  public final CircleAndLine circle4;

  @NonNull
  public final CircleAndLine circle5;

  @NonNull
  public final ImageView imageBind;

  @NonNull
  public final LinearLayout innerlayout;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlBindResult;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvBindResult;

  /**
   * Written by the implementation's setTitle; getTitle returns null before that.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAddPurpleDoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, Button btnReadd, CircleAndLine circle1, CircleAndLine circle2,
      CircleAndLine circle3, CircleAndLine circle4, CircleAndLine circle5, ImageView imageBind,
      LinearLayout innerlayout, LayoutToolbarBinding layToolbar, LinearLayout llLoading,
      RelativeLayout rlBindResult, ScrollView scrollLayout, TextView tvBindResult) {
    // The parent records the component and root and sizes observation to _localFieldCount, which
    // is 1 for the toolbar alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnReadd = btnReadd;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.imageBind = imageBind;
    this.innerlayout = innerlayout;
    this.layToolbar = layToolbar;
    // Makes the toolbar binding a child of this one, so its rebinds are driven by this binding's
    // passes.
    setContainedBinding(this.layToolbar);
    this.llLoading = llLoading;
    this.rlBindResult = rlBindResult;
    this.scrollLayout = scrollLayout;
    this.tvBindResult = tvBindResult;
  }

  /**
   * Implemented to store the title, mark it dirty and schedule the pass that pushes it into the
   * toolbar.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddPurpleDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddPurpleDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPurpleDoingBinding>inflateInternal(inflater, R.layout.activity_add_purple_doing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPurpleDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPurpleDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityAddPurpleDoingBinding>inflateInternal(inflater, R.layout.activity_add_purple_doing, null, false, component);
  }

  public static ActivityAddPurpleDoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPurpleDoingBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already tagged on the view if one exists; otherwise binds the view as
    // activity_add_purple_doing.
    return (ActivityAddPurpleDoingBinding)bind(component, view, R.layout.activity_add_purple_doing);
  }
}
