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
 * Holds the views of activity_room. The title variable is passed on to the included toolbar.
 */
public abstract class ActivityRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final RelativeLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView roomlist;

  @NonNull
  public final TextView tvClickAdd;

  @Bindable
  protected String mTitle;

  protected ActivityRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, RelativeLayout layNodevice, LayoutToolbarBinding layToolbar,
      ListView roomlist, TextView tvClickAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.roomlist = roomlist;
    this.tvClickAdd = tvClickAdd;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_room, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_room, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, null, false, component);
  }

  public static ActivityRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRoomBinding)bind(component, view, R.layout.activity_room);
  }
}
