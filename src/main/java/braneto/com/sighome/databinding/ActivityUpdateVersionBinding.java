/*
 * Base binding type for the activity_update_version layout. It holds a final reference to each
 * view with an id and has no data variables and no included layouts. The static inflate and bind
 * methods create the binding or attach it to an existing view. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated forms that take a component.
 * Those forms pass the layout id to ViewDataBinding and cast the result.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public abstract class ActivityUpdateVersionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelUpdate;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageSend;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final ProgressBar progressUpdating;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as a LinearLayout, not a TextView, so callers must use it as a container.
   */
  @NonNull
  public final LinearLayout tvSending;

  @NonNull
  public final TextView tvSum;

  /**
   * Every view arrives from the concrete binding already cast. None is an included binding, so
   * nothing is registered as contained.
   */
  protected ActivityUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelUpdate, ImageView imageDownload, ImageView imageSend, LinearLayout llStep1,
      ProgressBar progressUpdating, TextView tv1, TextView tv2, TextView tvDownload,
      TextView tvDownloading, TextView tvLeft, TextView tvSend, LinearLayout tvSending,
      TextView tvSum) {
    // _localFieldCount is forwarded as given; the concrete binding passes 0, since nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelUpdate = btnCancelUpdate;
    this.imageDownload = imageDownload;
    this.imageSend = imageSend;
    this.llStep1 = llStep1;
    this.progressUpdating = progressUpdating;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDownload = tvDownload;
    this.tvDownloading = tvDownloading;
    this.tvLeft = tvLeft;
    this.tvSend = tvSend;
    this.tvSending = tvSending;
    this.tvSum = tvSum;
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_update_version under root, attaching it only when attachToRoot is true,
    // and casts the binding made for that layout id.
    return (ActivityUpdateVersionBinding)inflateInternal(inflater, R.layout.activity_update_version, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attachment, the caller must add the returned root view to a
    // hierarchy itself.
    return (ActivityUpdateVersionBinding)inflateInternal(inflater, R.layout.activity_update_version, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityUpdateVersionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateVersionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast only succeeds if the view was inflated from activity_update_version.
    return (ActivityUpdateVersionBinding)bind(bindingComponent, view, R.layout.activity_update_version);
  }
}
