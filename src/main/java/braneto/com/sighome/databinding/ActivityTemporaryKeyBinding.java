package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of activity_temporary_key. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityTemporaryKeyBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnOnce;

  @NonNull
  public final RadioButton btnTimelimit;

  @NonNull
  public final RadioGroup buttonCheck;

  @NonNull
  public final FrameLayout framePassStyle;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @Bindable
  protected String mTitle;

  protected ActivityTemporaryKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnOnce, RadioButton btnTimelimit, RadioGroup buttonCheck,
      FrameLayout framePassStyle, LayoutToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOnce = btnOnce;
    this.btnTimelimit = btnTimelimit;
    this.buttonCheck = buttonCheck;
    this.framePassStyle = framePassStyle;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityTemporaryKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_temporary_key, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTemporaryKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemporaryKeyBinding>inflateInternal(inflater, R.layout.activity_temporary_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemporaryKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_temporary_key, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTemporaryKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemporaryKeyBinding>inflateInternal(inflater, R.layout.activity_temporary_key, null, false, component);
  }

  public static ActivityTemporaryKeyBinding bind(@NonNull View view) {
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
  public static ActivityTemporaryKeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTemporaryKeyBinding)bind(component, view, R.layout.activity_temporary_key);
  }
}
