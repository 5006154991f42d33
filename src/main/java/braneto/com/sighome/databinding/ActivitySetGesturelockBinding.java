/*
 * Holds typed references to the views of the activity_set_gesturelock layout: a GestureLockView, a
 * GridView, two TextViews and layToolbar, the binding of the included toolbar layout. The static
 * inflate overloads and bind pass R.layout.activity_set_gesturelock to the library, which returns
 * the concrete subclass that fills these fields. The title lives in mTitle, and that subclass's
 * setTitle forwards it to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.gesture.GestureLockView;

@SuppressWarnings("unchecked")
public abstract class ActivitySetGesturelockBinding extends ViewDataBinding {

  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final GridView gvLock;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvErrState;

  @NonNull
  public final TextView tvPaint;

  /**
   * Bindable backing value for the title, returned unchanged by getTitle; it is written only
   * through the subclass's setTitle.
   */
  @Bindable
  protected String mTitle;

  protected ActivitySetGesturelockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GestureLockView gestureLockView, GridView gvLock,
      LayoutToolbarBinding layToolbar, TextView tvErrState, TextView tvPaint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureLockView = gestureLockView;
    this.gvLock = gvLock;
    this.layToolbar = layToolbar;
    // Links the toolbar binding as a child so its rebinds and lifecycle follow this binding; the
    // field has to be assigned first.
    setContainedBinding(this.layToolbar);
    this.tvErrState = tvErrState;
    this.tvPaint = tvPaint;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySetGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; inflation itself happens in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetGesturelockBinding>inflateInternal(inflater, R.layout.activity_set_gesturelock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetGesturelockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGesturelockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere yet.
    return ViewDataBinding.<ActivitySetGesturelockBinding>inflateInternal(inflater, R.layout.activity_set_gesturelock, null, false, component);
  }

  public static ActivitySetGesturelockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetGesturelockBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_set_gesturelock, cast to this type.
    return (ActivitySetGesturelockBinding)bind(component, view, R.layout.activity_set_gesturelock);
  }
}
