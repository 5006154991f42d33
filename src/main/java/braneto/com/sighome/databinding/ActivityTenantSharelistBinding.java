/*
 * Gives typed access to the views of the tenant share-list layout and to a bindable title, and
 * builds instances of itself from that layout. Every static inflate and bind method ends in a
 * ViewDataBinding call that names R.layout.activity_tenant_sharelist. The overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent(). The concrete subclass
 * implements setTitle and all rebinding, while this class only keeps the view references it is
 * handed and the title that getTitle returns.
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
 * Abstract because setTitle and the dirty-flag logic live in the subclass; every field below is
 * final and set once by the constructor.
 */
public abstract class ActivityTenantSharelistBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAddBig;

  @NonNull
  public final RelativeLayout layNodevice;

  /**
   * A binding for the included toolbar layout rather than a View, so the subclass can pass mTitle
   * into it.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView lvSharelist;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvNoDevice;

  /**
   * Written by the subclass's setTitle and read back unchanged by getTitle; null until a title is
   * set.
   */
  @Bindable
  protected String mTitle;

  protected ActivityTenantSharelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddBig, RelativeLayout layNodevice, LayoutToolbarBinding layToolbar,
      ListView lvSharelist, TextView tvClickAdd, TextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddBig = btnAddBig;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Placed after the assignment so the call receives the toolbar binding rather than null.
    setContainedBinding(this.layToolbar);
    this.lvSharelist = lvSharelist;
    this.tvClickAdd = tvClickAdd;
    this.tvNoDevice = tvNoDevice;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityTenantSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTenantSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTenantSharelistBinding>inflateInternal(inflater, R.layout.activity_tenant_sharelist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTenantSharelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTenantSharelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the returned root view is left for the caller to attach.
    return ViewDataBinding.<ActivityTenantSharelistBinding>inflateInternal(inflater, R.layout.activity_tenant_sharelist, null, false, component);
  }

  public static ActivityTenantSharelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityTenantSharelistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from R.layout.activity_tenant_sharelist; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityTenantSharelistBinding)bind(component, view, R.layout.activity_tenant_sharelist);
  }
}
