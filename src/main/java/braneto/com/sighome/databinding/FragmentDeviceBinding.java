/*
 * Declares typed view fields for the fragment_device layout and static factories that inflate or
 * bind that layout. It has no bindable variables, and its layToolbar field is a plain LinearLayout
 * rather than an included binding. So the constructor only stores views and registers no contained
 * binding. The _localFieldCount it passes on tells the base class how many observed fields to
 * track.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnDevice;

  @NonNull
  public final RadioButton btnPlace;

  @NonNull
  public final RadioGroup choose;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A plain LinearLayout here, not a toolbar binding, so there is no setTitle to call on it.
   */
  @NonNull
  public final LinearLayout layToolbar;

  /**
   * Views must be passed in this parameter order by the concrete subclass that builds the binding.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnDevice, RadioButton btnPlace, RadioGroup choose, FrameLayout frameLayout,
      LinearLayout layToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevice = btnDevice;
    this.btnPlace = btnPlace;
    this.choose = choose;
    this.frameLayout = frameLayout;
    this.layToolbar = layToolbar;
  }

  /**
   * Inflates with the default component; root only supplies layout parameters unless attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  /**
   * The same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  /**
   * Binds an existing view from fragment_device with the default component.
   */
  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
