package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * Holds the views of zxing_camera. The title variable is passed on to the included toolbar.
 */
public abstract class ZxingCameraBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout captureCropLayout;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvTypeNum;

  @Bindable
  protected String mTitle;

  protected ZxingCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout captureCropLayout, ImageView captureScanLine, LayoutToolbarBinding layToolbar,
      SurfaceView previewView, TextView tvTypeNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureCropLayout = captureCropLayout;
    this.captureScanLine = captureScanLine;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.previewView = previewView;
    this.tvTypeNum = tvTypeNum;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ZxingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.zxing_camera, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ZxingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZxingCameraBinding>inflateInternal(inflater, R.layout.zxing_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ZxingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.zxing_camera, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ZxingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZxingCameraBinding>inflateInternal(inflater, R.layout.zxing_camera, null, false, component);
  }

  public static ZxingCameraBinding bind(@NonNull View view) {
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
  public static ZxingCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZxingCameraBinding)bind(component, view, R.layout.zxing_camera);
  }
}
