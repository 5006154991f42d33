/*
 * Concrete binding for activity_add_ammeter. The root LinearLayout, the toolbar include and the
 * scan button fill a 3-slot array, and the only data pushed into views is the title, forwarded to
 * the toolbar binding. setTitle and toolbar change reports set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings snapshots and clears the bits, copies the
 * title when the title or invalidate-all bit is set, then runs the toolbar's pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddAmmeterBindingImpl extends ActivityAddAmmeterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included layout_toolbar binding, 2 the scan button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_scan, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddAmmeterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by those slots; the size 3 is the highest slot
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAddAmmeterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the toolbar binding at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root layout has no public field; it is kept here so the tag used to locate it can be
        // cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all work pending, so the first pass sends the current title to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x4, which executeBindings' mask 0x6
                // treats as a title update.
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
        // The toolbar's pending work counts as this binding's too.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the title variable
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Unknown ids are ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets only the title bit; the lock pairs with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar on the same lifecycle owner.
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
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the title mask, so it leads only to executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setTitle arriving mid-pass sets bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the title, even null, is
        // pushed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Always runs, so the toolbar applies its pending work after receiving the title.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): Title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
