/*
 * Binds activity_share_gatebanekey, a root LinearLayout holding an included toolbar plus two
 * EditTexts, four TextViews, an ImageView, a LinearLayout, a SwitchButton and a LoginButton. Only
 * the title variable is bound, and it goes to the toolbar. Construction locates every view by id
 * into a slot array and passes the references to the superclass; the views are left for other code
 * to drive. setTitle and toolbar change events set bits in mDirtyFlags and request a rebind.
 * executeBindings clears those bits, sends the title to the toolbar when bit 0x2 or 0x4 is set,
 * and then runs the toolbar's bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ActivityShareGatebanekeyBindingImpl extends ActivityShareGatebanekeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has twelve slots: 0 is the root LinearLayout, 1 is the included toolbar's
        // binding, and 2 to 11 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slots run in id order: et_phonenum 2, btn_contacts 3, et_username 4, tv_starttime 5,
        // tv_lock_start 6, tv_endtime 7, tv_clock 8, layout_share_or_not 9, switch_temp 10,
        // btn_share 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phonenum, 2);
        sViewsWithIds.put(R.id.btn_contacts, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.tv_starttime, 5);
        sViewsWithIds.put(R.id.tv_lock_start, 6);
        sViewsWithIds.put(R.id.tv_endtime, 7);
        sViewsWithIds.put(R.id.tv_clock, 8);
        sViewsWithIds.put(R.id.layout_share_or_not, 9);
        sViewsWithIds.put(R.id.switch_temp, 10);
        sViewsWithIds.put(R.id.btn_share, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityShareGatebanekeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all twelve slots in one walk of the tree; a view whose id is absent
        // from the layout stays null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShareGatebanekeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example, btnShare
        // is slot 11 but comes second, and tvStarttime is slot 5 but comes last. Each cast must
        // match the view's real type.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (braneto.com.sighome.widget.LoginButton) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared and this binding is attached to the root view for later
        // lookup.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any earlier bits. That is enough, because the pass tests
                // 0x6 and 0x4 falls inside it.
                mDirtyFlags = 0x4L;
        }
        // The child toolbar is invalidated too, so both layouts rebind in the next pass.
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
        // Pending toolbar work makes this binding pending as well, because executeBindingsOn runs
        // it.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the title, is accepted; for anything else the method returns false
        // without a cast.
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The flag is set under the lock so it cannot be lost between the read and the clear
            // in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told about property 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same lifecycle owner as this binding.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, the only local field declared through the count of
                // 1 passed to super.
                return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        // For the toolbar, only field id 0 sets bit 0x1; it triggers a rebind that runs the
        // toolbar without resending the title.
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
            // The flags are copied and reset in one locked step, so bits set during the pass carry
            // over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With dirty flags of 0x4, 0x2 or 0x6, this title, even if null, is copied into the
        // toolbar. With 0x1 alone it is not.
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.layToolbar.setTitle(title);
        }
        // The toolbar's own pending bindings are executed last, within the same pass.
        executeBindingsOn(layToolbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
