package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baoyz.widget.PullRefreshLayout;

import braneto.com.sighome.R;

/**
 * Holds the views of fragment_share_list. The title variable is only stored; no view shows it.
 */
public abstract class FragmentShareListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iamge;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final ListView shareList;

  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @Bindable
  protected String mTitle;

  protected FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iamge, LinearLayout layNodevice, ListView shareList,
      PullRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iamge = iamge;
    this.layNodevice = layNodevice;
    this.shareList = shareList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, null, false, component);
  }

  public static FragmentShareListBinding bind(@NonNull View view) {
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
  public static FragmentShareListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareListBinding)bind(component, view, R.layout.fragment_share_list);
  }
}
