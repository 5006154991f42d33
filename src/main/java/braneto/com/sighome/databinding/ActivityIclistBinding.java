/*
 * Declares typed handles to the views of activity_iclist and the static entry points that inflate
 * the layout or attach to an inflated tree. ActivityIclistBindingImpl fills these handles from its
 * mapped view array and implements setTitle. A caller gets a binding from inflate or bind and then
 * sets the title, which the implementation forwards to the included toolbar on the next rebind.
 * The title is kept in mTitle so getTitle can read it without the subclass.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for activity_iclist: the IC cards of a lock in a pull-to-refresh list, the empty view,
 * and the add button.
 */
public abstract class ActivityIclistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPiliang;

  @NonNull
  public final LinearLayout layNodevice;

  /**
   * A child binding for the included toolbar layout, not a plain view; its title is driven from
   * this binding's title.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final ListView lvIccard;

  @NonNull
  public final PullRefreshLayout swipeRefreshLayout;

  @Bindable
  protected String mTitle;

  protected ActivityIclistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPiliang, LinearLayout layNodevice, LayoutToolbarBinding layToolbar,
      ListView lvIccard, PullRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPiliang = btnPiliang;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one, so a rebind that the toolbar requests is routed
    // through this binding.
    setContainedBinding(this.layToolbar);
    this.lvIccard = lvIccard;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityIclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the inflated tree is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityIclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIclistBinding>inflateInternal(inflater, R.layout.activity_iclist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIclistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIclistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIclistBinding>inflateInternal(inflater, R.layout.activity_iclist, null, false, component);
  }

  public static ActivityIclistBinding bind(@NonNull View view) {
    // The cast in the next overload holds only for a view inflated from activity_iclist, because
    // that layout id selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIclistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIclistBinding)bind(component, view, R.layout.activity_iclist);
  }
}
