/*
 * Declares typed view fields for the activity_wslock_doing layout, a bindable title, and static
 * factories that inflate or bind that layout. Besides buttons, images and containers, it holds
 * five CircleAndLine widgets and the included toolbar binding. The constructor registers the
 * toolbar as contained, so the two bindings rebind together. The subclass implements setTitle, and
 * getTitle only returns mTitle.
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

public abstract class ActivityWslockDoingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddnew;

  @NonNull
  public final Button btnReadd;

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
  public final ImageView imageGuardResult;

  @NonNull
  public final LinearLayout innerlayout;

  /**
   * The included toolbar, exposed as its own binding, which is where the title ends up.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlBindImage;

  @NonNull
  public final RelativeLayout rlBindResult;

  /**
   * The layout root, which the subclass fills from slot 0.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView tvBindResult;

  /**
   * Title value, set by the subclass setTitle and read by getTitle; it is null until set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters are positional, so the subclass must pass views in this exact order;
   * _localFieldCount tells the base class how many observed fields it tracks.
   */
  protected ActivityWslockDoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddnew, Button btnReadd, CircleAndLine circle1, CircleAndLine circle2,
      CircleAndLine circle3, CircleAndLine circle4, CircleAndLine circle5, ImageView imageBind,
      ImageView imageGuardResult, LinearLayout innerlayout, LayoutToolbarBinding layToolbar,
      LinearLayout llLoading, RelativeLayout rlBindImage, RelativeLayout rlBindResult,
      LinearLayout rootLayout, ScrollView scrollLayout, TextView tvBindResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddnew = btnAddnew;
    this.btnReadd = btnReadd;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.imageBind = imageBind;
    this.imageGuardResult = imageGuardResult;
    this.innerlayout = innerlayout;
    this.layToolbar = layToolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests
    // route through this binding.
    setContainedBinding(this.layToolbar);
    this.llLoading = llLoading;
    this.rlBindImage = rlBindImage;
    this.rlBindResult = rlBindResult;
    this.rootLayout = rootLayout;
    this.scrollLayout = scrollLayout;
    this.tvBindResult = tvBindResult;
  }

  /**
   * Implementations store the title and schedule a rebind instead of touching the views directly.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates with the default component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityWslockDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWslockDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWslockDoingBinding>inflateInternal(inflater, R.layout.activity_wslock_doing, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityWslockDoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWslockDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWslockDoingBinding>inflateInternal(inflater, R.layout.activity_wslock_doing, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_wslock_doing, using the default component.
   */
  public static ActivityWslockDoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWslockDoingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWslockDoingBinding)bind(component, view, R.layout.activity_wslock_doing);
  }
}
