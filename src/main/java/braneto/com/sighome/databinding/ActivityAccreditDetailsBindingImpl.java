/*
 * Concrete binding for activity_accredit_details, whose only data flow is the title string into
 * the included toolbar binding. Construction maps the inflated tree into an 11-slot array, passes
 * the slots to the parent constructor and marks everything dirty. setTitle and toolbar change
 * reports set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears those bits, copies the title to the toolbar when needed, then lets the
 * toolbar run its own pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAccreditDetailsBindingImpl extends ActivityAccreditDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_toolbar, whose binding goes in slot 1. 11 is the total
        // slot count, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.R.layout.layout_toolbar});
        // Maps each id-bearing view to its slot, 2 through 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_title, 2);
        sViewsWithIds.put(braneto.com.sighome.R.id.lay_phonenum, 3);
        sViewsWithIds.put(braneto.com.sighome.R.id.et_phonenum, 4);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_contacts, 5);
        sViewsWithIds.put(braneto.com.sighome.R.id.line_phone, 6);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_key_timet, 7);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_starttime, 8);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_endtime, 9);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_share, 10);
    }

    public ActivityAccreditDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the views and the included binding, indexed
        // by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAccreditDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar binding, watched as local
        // field 0. Each cast picks the slot that matches the parent's constructor parameter.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.VerifyButton) bindings[5]
            , (braneto.com.sighome.widget.LoginButton) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the mapping step used to find the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with every binding pending, so the first pass pushes the current title, even
        // null, into the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, replacing the all-ones start value; 0x4 alone falls
                // inside executeBindings' mask 0x6, so the title is pushed again.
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
        // Work pending inside the toolbar counts as pending here too.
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
            // Any other id leaves state untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and clears the
            // flags together.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar follows the same lifecycle.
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
                    // Other field ids from the toolbar return false and set no bit.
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
            // Snapshot and clear in one locked step, so a setTitle during this pass sets bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // 0x6 is the title bit 0x2 plus the invalidate-all bit 0x4. After setTitle alone the flags
        // are 0x2, and 0x2 & 0x6 is nonzero, so the title is pushed. With only the toolbar bit,
        // 0x1 & 0x6 is 0 and the title is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs whatever the flags, so the toolbar applies its own pending work, including a title
        // just set.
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
