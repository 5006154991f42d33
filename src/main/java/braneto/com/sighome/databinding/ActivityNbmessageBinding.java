/*
 * Holds typed references to the views of the activity_nbmessage layout, plus a bindable title
 * string, and offers static factories that inflate that layout or bind an already inflated view.
 * Each factory without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated overload. That overload hands R.layout.activity_nbmessage to the
 * ViewDataBinding base class, which builds the concrete subclass that implements setTitle. The
 * toolbar binding is registered as contained, so its updates run as part of this binding's
 * rebinds.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityNbmessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iamge;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ListView messageList;

  @Bindable
  protected String mTitle;

  /**
   * Stores view references the subclass has already located; _localFieldCount sizes the base
   * class's table of observed fields. setContainedBinding must come after the layToolbar
   * assignment, because it links that exact object to this binding.
   */
  protected ActivityNbmessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iamge, LinearLayout layNodevice, LayoutToolbarBinding layToolbar,
      RelativeLayout layoutCheck, View lineTop, ListView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iamge = iamge;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutCheck = layoutCheck;
    this.lineTop = lineTop;
    this.messageList = messageList;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; getTitle below only
   * reads the stored field and triggers nothing.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through lets the caller choose the parent that supplies layout
    // params and whether the new tree is added to it.
    return ViewDataBinding.<ActivityNbmessageBinding>inflateInternal(inflater, R.layout.activity_nbmessage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree that the caller attaches
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivityNbmessageBinding>inflateInternal(inflater, R.layout.activity_nbmessage, null, false, component);
  }

  public static ActivityNbmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNbmessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_nbmessage layout; a view from
    // another layout does not yield this type.
    return (ActivityNbmessageBinding)bind(component, view, R.layout.activity_nbmessage);
  }
}
