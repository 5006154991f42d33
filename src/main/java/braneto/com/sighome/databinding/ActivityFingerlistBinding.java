/*
 * Holds final references to the views of the activity_fingerlist layout, the nested binding of its
 * included toolbar, and a bindable title that a concrete subclass must know how to apply. Every
 * static inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_fingerlist. Callers therefore receive an already populated subclass and never
 * call the protected constructor. The constructor only stores references and registers the toolbar
 * binding; no view is changed until a later rebind.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baoyz.widget.PullRefreshLayout;

import braneto.com.sighome.R;

public abstract class ActivityFingerlistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPiliang;

  @NonNull
  public final ImageView iamge;

  @NonNull
  public final LinearLayout layBtn;

  @NonNull
  public final LinearLayout layNodevice;

  /**
   * This is a binding rather than a View. The subclass pushes mTitle into it, so the title reaches
   * the included toolbar layout.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView lvFinger;

  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @Bindable
  protected String mTitle;

  protected ActivityFingerlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPiliang, ImageView iamge, LinearLayout layBtn, LinearLayout layNodevice,
      LayoutToolbarBinding layToolbar, LinearLayout layout, ListView lvFinger,
      PullRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPiliang = btnPiliang;
    this.iamge = iamge;
    this.layBtn = layBtn;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // The toolbar is registered as contained right after the assignment, which links it to this
    // binding so its rebinds can be driven from here.
    setContainedBinding(this.layToolbar);
    this.layout = layout;
    this.lvFinger = lvFinger;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract because storing the value is not enough: the implementation must also mark the title
   * dirty and request a rebind. getTitle below only reads the stored field.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityFingerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default DataBindingComponent for callers that do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFingerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFingerlistBinding>inflateInternal(inflater, R.layout.activity_fingerlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFingerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFingerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached, with no layout
    // params from a parent.
    return ViewDataBinding.<ActivityFingerlistBinding>inflateInternal(inflater, R.layout.activity_fingerlist, null, false, component);
  }

  public static ActivityFingerlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFingerlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for an existing view tree; the
    // result is cast to this type.
    return (ActivityFingerlistBinding)bind(component, view, R.layout.activity_fingerlist);
  }
}
