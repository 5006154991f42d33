/*
 * Provides final, typed access to the toolbar binding and three text views of the activity_face
 * layout, with a title variable a subclass must forward to that toolbar. Inflating or binding
 * always goes through ViewDataBinding with the activity_face layout id, and the default
 * DataBindingUtil component is used when the caller passes none.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Binding for activity_face: the face machine's actions (rename, upgrade, unbind) under the
 * included toolbar.
 */
public abstract class ActivityFaceBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView modify;

  @NonNull
  public final TextView unbind;

  @NonNull
  public final TextView update;

  /**
   * Changed only through the subclass's setTitle, which also flags it so the next pass copies it
   * into the toolbar.
   */
  @Bindable
  protected String mTitle;

  protected ActivityFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, TextView modify, TextView unbind, TextView update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registers the toolbar as a child, so its rebinding runs inside this binding's pass.
    setContainedBinding(this.layToolbar);
    this.modify = modify;
    this.unbind = unbind;
    this.update = update;
  }

  /**
   * The subclass implementation stores the title, sets a dirty bit and asks for a rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the new binding; when attachToRoot is true the inflated tree is already a child of
    // root.
    return ViewDataBinding.<ActivityFaceBinding>inflateInternal(inflater, R.layout.activity_face, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; adding the root view is left to the caller.
    return ViewDataBinding.<ActivityFaceBinding>inflateInternal(inflater, R.layout.activity_face, null, false, component);
  }

  public static ActivityFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_face; any other layout fails the cast.
    return (ActivityFaceBinding)bind(component, view, R.layout.activity_face);
  }
}
