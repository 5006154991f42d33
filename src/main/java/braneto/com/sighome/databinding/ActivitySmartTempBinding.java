package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

/**
 * Holds the views of activity_smart_temp. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivitySmartTempBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnKeep;

  @NonNull
  public final ImageView ivModifyTemp;

  @NonNull
  public final ImageView ivModifyTime;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final SwitchButton switchTemp;

  @NonNull
  public final CheckBox tvFri;

  @NonNull
  public final CheckBox tvMon;

  @NonNull
  public final CheckBox tvSatur;

  @NonNull
  public final CheckBox tvSun;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final CheckBox tvThurs;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final CheckBox tvTues;

  @NonNull
  public final CheckBox tvWednes;

  @Bindable
  protected String mTitle;

  protected ActivitySmartTempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnKeep, ImageView ivModifyTemp, ImageView ivModifyTime,
      LayoutToolbarBinding layToolbar, SwitchButton switchTemp, CheckBox tvFri, CheckBox tvMon,
      CheckBox tvSatur, CheckBox tvSun, TextView tvTempRange, CheckBox tvThurs,
      TextView tvTimeRange, CheckBox tvTues, CheckBox tvWednes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKeep = btnKeep;
    this.ivModifyTemp = ivModifyTemp;
    this.ivModifyTime = ivModifyTime;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.switchTemp = switchTemp;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSatur = tvSatur;
    this.tvSun = tvSun;
    this.tvTempRange = tvTempRange;
    this.tvThurs = tvThurs;
    this.tvTimeRange = tvTimeRange;
    this.tvTues = tvTues;
    this.tvWednes = tvWednes;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySmartTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_smart_temp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySmartTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartTempBinding>inflateInternal(inflater, R.layout.activity_smart_temp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_smart_temp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySmartTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartTempBinding>inflateInternal(inflater, R.layout.activity_smart_temp, null, false, component);
  }

  public static ActivitySmartTempBinding bind(@NonNull View view) {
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
  public static ActivitySmartTempBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmartTempBinding)bind(component, view, R.layout.activity_smart_temp);
  }
}
