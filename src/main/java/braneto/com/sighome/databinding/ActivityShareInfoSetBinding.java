package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Holds the views of activity_share_info_set. The title variable is passed on to the included
 * toolbar.
 */
public abstract class ActivityShareInfoSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnContract;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final WholeEditText etName;

  @NonNull
  public final WholeEditText etPhone;

  @NonNull
  public final RelativeLayout layBegin;

  @NonNull
  public final RelativeLayout layEnd;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView tvBeginWeek;

  @NonNull
  public final TextView tvEndWeek;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTimelimit;

  @Bindable
  protected String mTitle;

  protected ActivityShareInfoSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnContract, Button btnNext, WholeEditText etName, WholeEditText etPhone,
      RelativeLayout layBegin, RelativeLayout layEnd, LayoutToolbarBinding layToolbar,
      LinearLayout layoutTime, TextView tvBeginWeek, TextView tvEndWeek, TextView tvEndtime,
      TextView tvStarttime, TextView tvTime1, TextView tvTime2, TextView tvTimelimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContract = btnContract;
    this.btnNext = btnNext;
    this.etName = etName;
    this.etPhone = etPhone;
    this.layBegin = layBegin;
    this.layEnd = layEnd;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layoutTime = layoutTime;
    this.tvBeginWeek = tvBeginWeek;
    this.tvEndWeek = tvEndWeek;
    this.tvEndtime = tvEndtime;
    this.tvStarttime = tvStarttime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTimelimit = tvTimelimit;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityShareInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_info_set, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareInfoSetBinding>inflateInternal(inflater, R.layout.activity_share_info_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_share_info_set, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShareInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareInfoSetBinding>inflateInternal(inflater, R.layout.activity_share_info_set, null, false, component);
  }

  public static ActivityShareInfoSetBinding bind(@NonNull View view) {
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
  public static ActivityShareInfoSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareInfoSetBinding)bind(component, view, R.layout.activity_share_info_set);
  }
}
