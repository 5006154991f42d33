package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of fragment_nfc_iccard. The title variable is passed on to the included
 * toolbar.
 */
public abstract class FragmentNfcIccardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageErr;

  @NonNull
  public final ImageView imageUpdating;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout laySet;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layUpdateErr;

  @NonNull
  public final RelativeLayout layUpdating;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvErrResult;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final ImageView updateLoading;

  @Bindable
  protected String mTitle;

  protected FragmentNfcIccardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageErr, ImageView imageUpdating, ImageView ivContent, LinearLayout laySet,
      LayoutToolbarBinding layToolbar, RelativeLayout layUpdateErr, RelativeLayout layUpdating,
      TextView tvErrMsg, TextView tvErrResult, TextView tvProblem, ImageView updateLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageErr = imageErr;
    this.imageUpdating = imageUpdating;
    this.ivContent = ivContent;
    this.laySet = laySet;
    this.layToolbar = layToolbar;
    setContainedBinding(this.layToolbar);
    this.layUpdateErr = layUpdateErr;
    this.layUpdating = layUpdating;
    this.tvErrMsg = tvErrMsg;
    this.tvErrResult = tvErrResult;
    this.tvProblem = tvProblem;
    this.updateLoading = updateLoading;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentNfcIccardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_nfc_iccard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNfcIccardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcIccardBinding>inflateInternal(inflater, R.layout.fragment_nfc_iccard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNfcIccardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_nfc_iccard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNfcIccardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcIccardBinding>inflateInternal(inflater, R.layout.fragment_nfc_iccard, null, false, component);
  }

  public static FragmentNfcIccardBinding bind(@NonNull View view) {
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
  public static FragmentNfcIccardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNfcIccardBinding)bind(component, view, R.layout.fragment_nfc_iccard);
  }
}
