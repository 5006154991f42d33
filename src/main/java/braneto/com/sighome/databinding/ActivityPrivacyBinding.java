/*
 * Gives the activity_privacy screen typed access to a WebView and to the included toolbar binding,
 * and holds a title string that the concrete subclass pushes into that toolbar during its binding
 * pass. Instances come from the inflate overloads, which inflate R.layout.activity_privacy, or
 * from bind on a view already inflated from that layout.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_privacy: a web view under the included toolbar.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  /**
   * Set once in the constructor; no binding sets its content, so the screen decides what it loads.
   */
  @NonNull
  public final WebView wvPolicy;

  /**
   * Holds the last title passed to setTitle, and is null until the first call.
   */
  @Bindable
  protected String mTitle;

  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, WebView wvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Ties the toolbar binding to this one, so binding passes and change notices flow through this
    // binding.
    setContainedBinding(this.layToolbar);
    this.wvPolicy = wvPolicy;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant below, each with
    // R.layout.activity_privacy as the layout.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_privacy.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
