/*
 * Holds final references to the views of the activity_add_icard layout and a bindable title, and
 * provides static inflate and bind entry points for that layout. The views are three WholeEditText
 * fields, two buttons, the validity-time rows with their text views, and the included toolbar
 * binding. A subclass finds them and passes them to the constructor once, and they never change
 * afterwards. That subclass implements setTitle and keeps mTitle current so that getTitle can
 * return it. Every inflate and bind overload ends in a ViewDataBinding call that carries the
 * activity_add_icard layout id, using the default component when none is given.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.WholeEditText;

/**
 * Binding for activity_add_icard: the card holder (phone, name, card id), the validity period with
 * its start and end rows, and the next button.
 */
public abstract class ActivityAddIcardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContract;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final WholeEditText etId;

  @NonNull
  public final WholeEditText etName;

  @NonNull
  public final WholeEditText etPhone;

  @NonNull
  public final LinearLayout layBegin;

  @NonNull
  public final LinearLayout layEnd;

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

  /**
   * Last title passed to setTitle, and null until the first call; being bindable lets it be
   * observed as a property of this binding.
   */
  @Bindable
  protected String mTitle;

  /**
   * The view parameters are ordered by field name with uppercase before lowercase, so tvEndWeek
   * comes before tvEndtime; a subclass must cast each slot to the matching parameter.
   */
  protected ActivityAddIcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContract, Button btnNext, WholeEditText etId, WholeEditText etName,
      WholeEditText etPhone, LinearLayout layBegin, LinearLayout layEnd,
      LayoutToolbarBinding layToolbar, LinearLayout layoutTime, TextView tvBeginWeek,
      TextView tvEndWeek, TextView tvEndtime, TextView tvStarttime, TextView tvTime1,
      TextView tvTime2) {
    // Passes the local field count on to ViewDataBinding, which sizes the observer slots it keeps
    // for watched objects from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContract = btnContract;
    this.btnNext = btnNext;
    this.etId = etId;
    this.etName = etName;
    this.etPhone = etPhone;
    this.layBegin = layBegin;
    this.layEnd = layEnd;
    this.layToolbar = layToolbar;
    // Marks the toolbar binding as contained in this one, so a rebind that the toolbar requests
    // goes through this binding instead of running alone.
    setContainedBinding(this.layToolbar);
    this.layoutTime = layoutTime;
    this.tvBeginWeek = tvBeginWeek;
    this.tvEndWeek = tvEndWeek;
    this.tvEndtime = tvEndtime;
    this.tvStarttime = tvStarttime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityAddIcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityAddIcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_icard through data binding and returns the binding
    // typed as this class.
    return ViewDataBinding.<ActivityAddIcardBinding>inflateInternal(inflater, R.layout.activity_add_icard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddIcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddIcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is not placed anywhere until the caller
    // adds it.
    return ViewDataBinding.<ActivityAddIcardBinding>inflateInternal(inflater, R.layout.activity_add_icard, null, false, component);
  }

  public static ActivityAddIcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddIcardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_add_icard layout.
    return (ActivityAddIcardBinding)bind(component, view, R.layout.activity_add_icard);
  }
}
