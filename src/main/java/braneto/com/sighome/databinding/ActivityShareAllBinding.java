/*
 * Holds typed references to the views of the activity_share_all layout: a ViewPager, a
 * SmartTabLayout and layToolbar, the binding of the included toolbar layout. The static inflate
 * overloads and bind pass R.layout.activity_share_all to the library and return the concrete
 * subclass that fills these fields. The title is kept in mTitle and read through getTitle, while
 * setTitle is left abstract for that subclass to implement.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import braneto.com.sighome.R;

@SuppressWarnings("unchecked")
public abstract class ActivityShareAllBinding extends ViewDataBinding {

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * Bindable backing value for the title; getTitle returns it as stored, which may be null.
   */
  @Bindable
  protected String mTitle;

  protected ActivityShareAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, ViewPager pager, SmartTabLayout viewpagertab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Links the included toolbar as a child binding so it rebinds with this one; it must follow
    // the field assignment.
    setContainedBinding(this.layToolbar);
    this.pager = pager;
    this.viewpagertab = viewpagertab;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareAllBinding>inflateInternal(inflater, R.layout.activity_share_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the returned root view still has to be added to a hierarchy.
    return ViewDataBinding.<ActivityShareAllBinding>inflateInternal(inflater, R.layout.activity_share_all, null, false, component);
  }

  public static ActivityShareAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareAllBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from activity_share_all and casts it to
    // this type.
    return (ActivityShareAllBinding)bind(component, view, R.layout.activity_share_all);
  }
}
