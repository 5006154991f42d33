/*
 * Gives typed fields for the views of the activity_manager_sluice layout: a PinnedSectionListView
 * inside a PullToRefreshLayout slot, an ImageView, three TextViews and an included toolbar
 * binding, plus a title value. The static inflate overloads create a new view tree from that
 * layout, while bind adopts an already inflated one. Both return a concrete subclass that
 * implements setTitle.
 */
package braneto.com.sighome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.halfbit.pinnedsection.PinnedSectionListView;

import braneto.com.sighome.R;

public abstract class ActivityManagerSluiceBinding extends ViewDataBinding {

    @NonNull public final PinnedSectionListView deviceList;
    @NonNull public final ImageView ivNoInfo;
    @NonNull public final LayoutToolbarBinding layToolbar;
    @NonNull public final PullToRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView tvDevicenum;
    @NonNull public final TextView tvInDoor;
    @NonNull public final TextView tvOutDoor;

    protected ActivityManagerSluiceBinding(Object _bindingComponent, View _root, int _localFieldCount, PinnedSectionListView deviceList, ImageView ivNoInfo, LayoutToolbarBinding layToolbar, PullToRefreshLayout swipeRefreshLayout, TextView tvDevicenum, TextView tvInDoor, TextView tvOutDoor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.ivNoInfo = ivNoInfo;
        this.layToolbar = layToolbar;
        // Registering the toolbar as a contained binding makes its rebind requests pass through
        // this binding.
        setContainedBinding(this.layToolbar);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvDevicenum = tvDevicenum;
        this.tvInDoor = tvInDoor;
        this.tvOutDoor = tvOutDoor;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns null until a title has been set.
        return mTitle;
    }

    /**
     * The subclass's setTitle stores the value here and marks it so the next rebind hands it to
     * the toolbar.
     */
    @Bindable
    @Nullable
    protected String mTitle;

    @NonNull
    public static ActivityManagerSluiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default binding component; the attachToRoot flag controls whether the layout is attached
        // to root or just measured against its parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerSluiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityManagerSluiceBinding)ViewDataBinding.<ActivityManagerSluiceBinding>inflateInternal(inflater, R.layout.activity_manager_sluice, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityManagerSluiceBinding inflate(@NonNull LayoutInflater inflater) {
        // The new tree has no parent, so the caller is responsible for adding the root view
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagerSluiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityManagerSluiceBinding)ViewDataBinding.<ActivityManagerSluiceBinding>inflateInternal(inflater, R.layout.activity_manager_sluice, null, false, component));
    }
    public static ActivityManagerSluiceBinding bind(@NonNull View view) {
        // Takes a view tree already inflated from activity_manager_sluice and returns its binding,
        // without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityManagerSluiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityManagerSluiceBinding)bind(component, view, R.layout.activity_manager_sluice);
    }
}
