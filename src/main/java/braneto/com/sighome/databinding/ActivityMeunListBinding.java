/*
 * Gives typed access to the three grids of activity_meun_list and its included toolbar, keeps a
 * title in mTitle, and offers inflate and bind factories. Every factory passes this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return a concrete subclass
 * already filled from the views. That subclass writes the title into layToolbar on its next
 * binding pass. The grids are only exposed; the screen's own code supplies their contents.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_meun_list: the device menu in three grids (settings, records, sharing).
 */
public abstract class ActivityMeunListBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvLockSet;

  @NonNull
  public final GridView gvRecord;

  @NonNull
  public final GridView gvShare;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @Bindable
  protected String mTitle;

  /**
   * Reached only through a subclass constructor. Three GridView parameters share one type, so a
   * mixed-up order compiles yet puts the wrong grid in each field.
   */
  protected ActivityMeunListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvLockSet, GridView gvRecord, GridView gvShare, LayoutToolbarBinding layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvLockSet = gvLockSet;
    this.gvRecord = gvRecord;
    this.gvShare = gvShare;
    this.layToolbar = layToolbar;
    // Makes this binding the toolbar's parent, so rebind requests from the toolbar go through it.
    setContainedBinding(this.layToolbar);
  }

  /**
   * The subclass flags the title dirty and schedules a pass; the toolbar text changes only when
   * that pass runs.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityMeunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated tree is added under root,
    // as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityMeunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMeunListBinding>inflateInternal(inflater, R.layout.activity_meun_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeunListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment, so a parent's layout params never apply to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeunListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeunListBinding>inflateInternal(inflater, R.layout.activity_meun_list, null, false, component);
  }

  public static ActivityMeunListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_meun_list tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeunListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMeunListBinding)bind(component, view, R.layout.activity_meun_list);
  }
}
