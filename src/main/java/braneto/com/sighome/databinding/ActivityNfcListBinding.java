/*
 * Gives typed access to the views of the activity_nfc_list layout plus a nullable title, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each factory returns the concrete subclass picked by the data binding library, and the title
 * reaches the included toolbar only through that subclass's setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityNfcListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutTool;

  @NonNull
  public final ListView lvNfc;

  @Bindable
  protected String mTitle;

  protected ActivityNfcListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMain, LayoutToolbarBinding layToolbar, LinearLayout layoutTool,
      ListView lvNfc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.layToolbar = layToolbar;
    // Makes the toolbar binding a child of this one, so its rebind requests are routed through
    // this binding instead of running on their own.
    setContainedBinding(this.layToolbar);
    this.layoutTool = layoutTool;
    this.lvNfc = lvNfc;
  }

  /**
   * Implementations must store the value in mTitle and schedule a rebind; getTitle below only
   * reads mTitle and triggers nothing.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityNfcListBinding>inflateInternal(inflater, R.layout.activity_nfc_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<ActivityNfcListBinding>inflateInternal(inflater, R.layout.activity_nfc_list, null, false, component);
  }

  @NonNull
  public static ActivityNfcListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from activity_nfc_list for this cast to hold.
    return (ActivityNfcListBinding)bind(component, view, R.layout.activity_nfc_list);
  }
}
