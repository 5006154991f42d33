package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.gesture.GestureLockView;

/**
 * Holds the views of activity_reset_gesture that its screen reads.
 */
public abstract class ActivityResetGestureBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final GestureLockView gestureLockView;

  @NonNull
  public final GridView gvLock;

  @NonNull
  public final TextView tvErrState;

  @NonNull
  public final TextView tvPaint;

  protected ActivityResetGestureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnIgnore, GestureLockView gestureLockView, GridView gvLock, TextView tvErrState,
      TextView tvPaint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIgnore = btnIgnore;
    this.gestureLockView = gestureLockView;
    this.gvLock = gvLock;
    this.tvErrState = tvErrState;
    this.tvPaint = tvPaint;
  }

  @NonNull
  public static ActivityResetGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_reset_gesture, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResetGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetGestureBinding>inflateInternal(inflater, R.layout.activity_reset_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_reset_gesture, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResetGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetGestureBinding>inflateInternal(inflater, R.layout.activity_reset_gesture, null, false, component);
  }

  public static ActivityResetGestureBinding bind(@NonNull View view) {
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
  public static ActivityResetGestureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetGestureBinding)bind(component, view, R.layout.activity_reset_gesture);
  }
}
