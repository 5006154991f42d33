/*
 * Base binding type for the activity_warn_sharelist layout. It holds an image, a ListView and the
 * included toolbar's binding, plus a bindable title whose setter a subclass supplies. Callers
 * create it through the static inflate and bind methods. The forms without a component pass
 * DataBindingUtil's default component to the deprecated forms, which hand the layout id to
 * ViewDataBinding and cast the result.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityWarnSharelistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoInfo;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView lvWarnlist;

  /**
   * Holds the title value that getTitle returns.
   */
  @Bindable
  protected String mTitle;

  protected ActivityWarnSharelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoInfo, LayoutToolbarBinding layToolbar, ListView lvWarnlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoInfo = ivNoInfo;
    this.layToolbar = layToolbar;
    // Marks the toolbar binding as contained, so its rebind requests go through this binding.
    setContainedBinding(this.layToolbar);
    this.lvWarnlist = lvWarnlist;
  }

  /**
   * Left to a subclass; getTitle below only returns mTitle and reads no view.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityWarnSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWarnSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_warn_sharelist under root, attaching it only when attachToRoot is true.
    return (ActivityWarnSharelistBinding)inflateInternal(inflater, R.layout.activity_warn_sharelist, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityWarnSharelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWarnSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment; the caller must place the returned root view.
    return (ActivityWarnSharelistBinding)inflateInternal(inflater, R.layout.activity_warn_sharelist, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityWarnSharelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWarnSharelistBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast only succeeds if the view came from activity_warn_sharelist.
    return (ActivityWarnSharelistBinding)bind(bindingComponent, view, R.layout.activity_warn_sharelist);
  }
}
