/*
 * Holds typed references to the views of the activity_set_opentime layout, including three
 * buttons, two TextViews, several containers and layToolbar, the binding of the included toolbar
 * layout. Here the layout field is the root LinearLayout itself. The inflate overloads and bind
 * resolve through the library with R.layout.activity_set_opentime and return the concrete subclass
 * that fills these fields, whose setTitle stores mTitle and forwards it to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;

@SuppressWarnings("unchecked")
public abstract class ActivitySetOpentimeBinding extends ViewDataBinding {

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LoginButton btnSet;

  @NonNull
  public final LinearLayout layOpentime;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutNoTime;

  @NonNull
  public final LinearLayout noOpen;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Bindable title value, returned by getTitle exactly as the subclass's setTitle last stored it.
   */
  @Bindable
  protected String mTitle;

  protected ActivitySetOpentimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnReset, LoginButton btnSet, LinearLayout layOpentime,
      LayoutToolbarBinding layToolbar, LinearLayout layout, RelativeLayout layoutNoTime,
      LinearLayout noOpen, TextView tvDelayTime, TextView tvEndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.btnSet = btnSet;
    this.layOpentime = layOpentime;
    this.layToolbar = layToolbar;
    // Makes the toolbar a child binding so it is rebound and given a lifecycle owner along with
    // this one; this depends on the field being set just above.
    setContainedBinding(this.layToolbar);
    this.layout = layout;
    this.layoutNoTime = layoutNoTime;
    this.noOpen = noOpen;
    this.tvDelayTime = tvDelayTime;
    this.tvEndTime = tvEndTime;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivitySetOpentimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetOpentimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetOpentimeBinding>inflateInternal(inflater, R.layout.activity_set_opentime, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetOpentimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetOpentimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null root, attachToRoot false); the caller is responsible for attaching
    // the root view.
    return ViewDataBinding.<ActivitySetOpentimeBinding>inflateInternal(inflater, R.layout.activity_set_opentime, null, false, component);
  }

  public static ActivitySetOpentimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetOpentimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches or creates the binding for a view inflated from activity_set_opentime and narrows it
    // to this type.
    return (ActivitySetOpentimeBinding)bind(component, view, R.layout.activity_set_opentime);
  }
}
