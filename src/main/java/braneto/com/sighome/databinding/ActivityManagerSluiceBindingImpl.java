/*
 * Implements the sluice binding by spreading the inflated views over eight slots and tracking
 * changes in a bitmask. setTitle and invalidateAll set bits under the object's lock and request a
 * rebind. executeBindings swaps the mask out in one locked step and writes the title into the
 * toolbar binding if the title or invalidate-all bit is set. It then lets the toolbar binding run
 * its own pending work.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityManagerSluiceBindingImpl extends ActivityManagerSluiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root LinearLayout at slot 0 includes layout_toolbar; that include's binding is
        // stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Ids map to slots 2 through 7: in-door text, out-door text, count text, image, refresh
        // layout, list; the constructor casts rely on exactly this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_in_door, 2);
        sViewsWithIds.put(R.id.tv_out_door, 3);
        sViewsWithIds.put(R.id.tv_devicenum, 4);
        sViewsWithIds.put(R.id.iv_no_info, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.device_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityManagerSluiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityManagerSluiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observed local field, the toolbar binding at index 0.
        super(bindingComponent, root, 1
            , (de.halfbit.pinnedsection.PinnedSectionListView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (com.jwenfeng.library.pulltorefresh.PullToRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to exactly 0x4, so the next pass copies the title regardless of
                // earlier bits; the toolbar is invalidated too.
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is accepted and must hold a String; any other id returns false, telling the
        // caller this layout has no such variable.
        boolean variableSet = true;
        // 4 is the variable id of title
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The title bit is ORed in; if setTitle runs twice before a rebind, only the second
            // value reaches the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        // Field id 0 from the toolbar sets bit 0x1 and returns true, which requests a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock prevents a change made mid-pass from
            // being wiped out unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: flags 0x6 give 0x6 & 0x6 = 0x6 and copy the title; flags 0x1 give 0 and leave
        // the toolbar title untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
