/*
 * Exposes the views of the activity_openrecord_list layout: the picture shown when there is
 * nothing to list, the included toolbar's binding and the PinnedSectionListView. It also holds a
 * bindable title. Static factories either inflate the layout through the library's inflateInternal
 * or wrap an existing view through ViewDataBinding.bind. In each case the result is cast to this
 * type. Callers set the title, and the subclass forwards it to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.halfbit.pinnedsection.PinnedSectionListView;

import braneto.com.sighome.R;

/**
 * Binding for activity_openrecord_list: the open records in a pinned-section list, or the
 * no-record picture.
 */
public abstract class ActivityOpenrecordListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoInfo;

  /**
   * Unlike the plain views, the toolbar is a nested binding; the constructor registers it with
   * setContainedBinding so this binding acts as its container.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final PinnedSectionListView lvWarnlist;

  /**
   * Last value given to setTitle, null until then; getTitle returns it as stored.
   */
  @Bindable
  protected String mTitle;

  /**
   * Parameters come in field-name order, not layout order; the subclass matches each to its slot
   * in the mapped array.
   */
  protected ActivityOpenrecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoInfo, LayoutToolbarBinding layToolbar, PinnedSectionListView lvWarnlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoInfo = ivNoInfo;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.lvWarnlist = lvWarnlist;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component DataBindingUtil holds, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenrecordListBinding>inflateInternal(inflater, R.layout.activity_openrecord_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the hierarchy is returned detached and the caller must
    // attach the binding's root.
    return ViewDataBinding.<ActivityOpenrecordListBinding>inflateInternal(inflater, R.layout.activity_openrecord_list, null, false, component);
  }

  public static ActivityOpenrecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenrecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_openrecord_list rather than inflating anew; the
    // cast assumes that layout produced the view.
    return (ActivityOpenrecordListBinding)bind(component, view, R.layout.activity_openrecord_list);
  }
}
