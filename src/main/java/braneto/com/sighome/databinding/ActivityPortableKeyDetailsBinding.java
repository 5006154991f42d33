/*
 * Gives a screen typed access to the views of the activity_portable_key_details layout and to the
 * included toolbar binding, and holds one bindable String, the title. A caller gets an instance
 * from an inflate overload, which inflates R.layout.activity_portable_key_details, or from bind on
 * a view already inflated from it. The concrete subclass supplies setTitle, which hands the title
 * to the toolbar on the next binding pass. The view fields are set once in the constructor and are
 * final.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_portable_key_details: the portable key (icon, name, MAC, rename and help),
 * its actions (add, lost mode, delete) and its child keys.
 */
public abstract class ActivityPortableKeyDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ListView devicelist;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvAddNew;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  /**
   * Last value given to setTitle, and null until the first call; only the subclass writes it, and
   * getTitle returns it unchanged.
   */
  @Bindable
  protected String mTitle;

  protected ActivityPortableKeyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView devicelist, ImageView ivHelp, ImageView ivKeyIcon, ImageView ivModify,
      LayoutToolbarBinding layToolbar, TextView tvAddNew, TextView tvDelete, TextView tvLost,
      TextView tvMac, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devicelist = devicelist;
    this.ivHelp = ivHelp;
    this.ivKeyIcon = ivKeyIcon;
    this.ivModify = ivModify;
    this.layToolbar = layToolbar;
    // Registers the toolbar as a child binding so its bindings run with this one and its changes
    // reach onFieldChange; layToolbar must be assigned first, because this call reads the field.
    setContainedBinding(this.layToolbar);
    this.tvAddNew = tvAddNew;
    this.tvDelete = tvDelete;
    this.tvLost = tvLost;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  /**
   * The subclass stores the value, marks it dirty and asks for a rebind, so the toolbar shows it
   * only after the next binding pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityPortableKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the inflated root is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityPortableKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPortableKeyDetailsBinding>inflateInternal(inflater, R.layout.activity_portable_key_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPortableKeyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortableKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the parent's layout parameters are not applied, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityPortableKeyDetailsBinding>inflateInternal(inflater, R.layout.activity_portable_key_details, null, false, component);
  }

  public static ActivityPortableKeyDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortableKeyDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast holds only for a view
    // from activity_portable_key_details.
    return (ActivityPortableKeyDetailsBinding)bind(component, view, R.layout.activity_portable_key_details);
  }
}
