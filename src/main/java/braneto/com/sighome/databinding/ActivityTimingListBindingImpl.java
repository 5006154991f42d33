/*
 * Pushes the timing-list title into the included toolbar binding, using a bit mask to record what
 * is pending. The constructor fills a four-slot array from the view tree and calls invalidateAll.
 * setTitle and toolbar changes OR bits into mDirtyFlags under a lock on this object.
 * executeBindings takes and clears those bits, sets the toolbar title if bit 0x2 or 0x4 was set,
 * and runs the toolbar's own bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ActivityTimingListBindingImpl extends ActivityTimingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the toolbar include, 2 the ListView and 3 the TextView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_list, 2);
        sViewsWithIds.put(R.id.tv_no_timing, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTimingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTimingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field: the toolbar binding, local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the toolbar gets the title even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones start value; 0x4 alone meets
                // the 0x6 mask in executeBindings.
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
        boolean variableSet = true;
        // Id 4 is what setTitle reports via notifyPropertyChanged; other ids return false, and a
        // non-String value fails the cast.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only toolbar field id 0 marks bit 0x1; returning true asks the base class
                    // for a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared in one locked step so bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        // Example: flags 0x3 give 0x3 & 0x6 = 0x2, so the title is pushed; flags 0x1 give 0 and it
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(mTitle);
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
