/*
 * Concrete binding for activity_change_visitor. It locates the views, pushes the title into the
 * included toolbar binding and tracks pending work in a bit set of dirty flags. The public
 * constructor calls mapBindings to fill an eight-slot array, with the root LinearLayout at index 0
 * and the toolbar include at index 1. It then hands those slots to the parent constructor.
 * setTitle and invalidateAll set flag bits and request a rebind. executeBindings later reads and
 * clears the bits under the object lock, updates the toolbar title when needed, then runs the
 * toolbar's own pending bindings.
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

public class ActivityChangeVisitorBindingImpl extends ActivityChangeVisitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. The include registered at slot 1 sits inside the view at slot 0,
        // and the six views with ids take slots 2 to 7, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.et_username, 3);
        sViewsWithIds.put(R.id.tv_key_timet, 4);
        sViewsWithIds.put(R.id.tv_starttime, 5);
        sViewsWithIds.put(R.id.tv_endtime, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
    }

    public ActivityChangeVisitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeVisitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. layToolbar is local field 0, and its
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.LoginButton) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that marked the root during mapping, so the view keeps no binding tag of
        // its own.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass pushes the current title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which executeBindings tests with the 0x6 mask.
                // The toolbar is invalidated separately because its bindings run through its own
                // flags.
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
        // Pending work in the toolbar also counts as pending for this binding.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false so the caller knows nothing
        // was set. A value that is not a String throws ClassCastException at the cast.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Example: after setTitle("A"), mDirtyFlags holds 0x2. The next executeBindings sees
            // 0x2 & 0x6 != 0 and passes "A" to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle.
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
        // Field id 0 marks the toolbar dirty (0x1), and other ids return false. The 0x1 bit alone
        // does not resend the title, because executeBindings masks with 0x6.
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
        // Snapshot and reset happen under the lock. A setTitle that arrives during binding then
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs after the title is set, so the toolbar binds with the new value in this same pass.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
