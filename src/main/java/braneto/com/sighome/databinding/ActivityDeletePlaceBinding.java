/*
 * Gives typed, final references to the views of the activity_delete_place layout and to the
 * binding of its included toolbar, plus a title variable that a subclass must forward to that
 * toolbar. Every inflate and bind overload ends in the library's inflateInternal or bind with this
 * layout id. When no component is passed, each uses the DataBindingUtil default component, and it
 * returns the result as this type.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_delete_place: the places to delete, or the empty view with its add buttons
 * when there is none.
 */
public abstract class ActivityDeletePlaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final ListView deleteList;

  @NonNull
  public final RelativeLayout layNoplace;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvClickAdd;

  /**
   * Written by the subclass's setTitle, which also marks it dirty and schedules a rebind; setting
   * the field directly would leave the toolbar showing the old title.
   */
  @Bindable
  protected String mTitle;

  protected ActivityDeletePlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, ListView deleteList, RelativeLayout layNoplace,
      LayoutToolbarBinding layToolbar, TextView tvClickAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.deleteList = deleteList;
    this.layNoplace = layNoplace;
    this.layToolbar = layToolbar;
    // Makes the toolbar a child binding, so its rebinds run as part of this binding's pass instead
    // of on their own.
    setContainedBinding(this.layToolbar);
    this.tvClickAdd = tvClickAdd;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityDeletePlaceBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDeletePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeletePlaceBinding>inflateInternal(inflater, R.layout.activity_delete_place, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeletePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeletePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeletePlaceBinding>inflateInternal(inflater, R.layout.activity_delete_place, null, false, component);
  }

  public static ActivityDeletePlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeletePlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_delete_place.
    return (ActivityDeletePlaceBinding)bind(component, view, R.layout.activity_delete_place);
  }
}
