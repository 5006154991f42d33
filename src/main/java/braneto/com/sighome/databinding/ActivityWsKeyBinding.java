package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Holds the views of activity_ws_key. The title variable is passed on to the included toolbar.
 */
public abstract class ActivityWsKeyBinding extends ViewDataBinding {
  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView beginWeekday;

  @NonNull
  public final VerifyButton btnContact;

  @NonNull
  public final RadioButton btnOnce;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RadioButton btnTimelimit;

  @NonNull
  public final RadioGroup buttonCheck;

  @NonNull
  public final LinearLayout editPhone;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endWeekday;

  @NonNull
  public final RelativeLayout layChooseBegin;

  @NonNull
  public final RelativeLayout layoutBegin;

  @NonNull
  public final RelativeLayout layoutEnd;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout linOnceTime;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView tvTimelimit;

  @NonNull
  public final TextView weekBegin;

  @NonNull
  public final WholeEditText wetCode;

  @NonNull
  public final WholeEditText wetName;

  @NonNull
  public final WholeEditText wetUser;

  @Bindable
  protected String mTitle;

  protected ActivityWsKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beginTime, TextView beginWeekday, VerifyButton btnContact, RadioButton btnOnce,
      Button btnSend, RadioButton btnTimelimit, RadioGroup buttonCheck, LinearLayout editPhone,
      TextView endTime, TextView endWeekday, RelativeLayout layChooseBegin,
      RelativeLayout layoutBegin, RelativeLayout layoutEnd, LayoutToolbarBinding layoutToolbar,
      LinearLayout linOnceTime, View line1, View line2, TextView timeBegin, TextView tvTimelimit,
      TextView weekBegin, WholeEditText wetCode, WholeEditText wetName, WholeEditText wetUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginTime = beginTime;
    this.beginWeekday = beginWeekday;
    this.btnContact = btnContact;
    this.btnOnce = btnOnce;
    this.btnSend = btnSend;
    this.btnTimelimit = btnTimelimit;
    this.buttonCheck = buttonCheck;
    this.editPhone = editPhone;
    this.endTime = endTime;
    this.endWeekday = endWeekday;
    this.layChooseBegin = layChooseBegin;
    this.layoutBegin = layoutBegin;
    this.layoutEnd = layoutEnd;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.linOnceTime = linOnceTime;
    this.line1 = line1;
    this.line2 = line2;
    this.timeBegin = timeBegin;
    this.tvTimelimit = tvTimelimit;
    this.weekBegin = weekBegin;
    this.wetCode = wetCode;
    this.wetName = wetName;
    this.wetUser = wetUser;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityWsKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ws_key, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWsKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWsKeyBinding>inflateInternal(inflater, R.layout.activity_ws_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWsKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ws_key, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWsKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWsKeyBinding>inflateInternal(inflater, R.layout.activity_ws_key, null, false, component);
  }

  public static ActivityWsKeyBinding bind(@NonNull View view) {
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
  public static ActivityWsKeyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWsKeyBinding)bind(component, view, R.layout.activity_ws_key);
  }
}
