/*
 * Concrete binding for activity_add_concentrator. Its many views are only located and handed to
 * the parent, and the title is the one value it pushes, into the toolbar binding. Construction
 * maps the tree into a 14-slot array and marks all work pending. setTitle and toolbar change
 * reports set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * snapshots and clears those bits, forwards the title when the title or invalidate-all bit is set,
 * then runs the toolbar's own pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddConcentratorBindingImpl extends ActivityAddConcentratorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the included layout_toolbar binding, and 2 through 13
        // the id-bearing views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.R.layout.layout_toolbar});
        // Slot numbers here follow the layout's order, not the parent constructor's parameter
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.R.id.scroll_layout, 2);
        sViewsWithIds.put(braneto.com.sighome.R.id.innerlayout, 3);
        sViewsWithIds.put(braneto.com.sighome.R.id.add_layout, 4);
        sViewsWithIds.put(braneto.com.sighome.R.id.wet_user, 5);
        sViewsWithIds.put(braneto.com.sighome.R.id.wet_pass, 6);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_ensure, 7);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_configing, 8);
        sViewsWithIds.put(braneto.com.sighome.R.id.image_con_result, 9);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_bind_result, 10);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_err_state, 11);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_readd, 12);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_addnew, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddConcentratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views indexed by those slots, in an array of 14, the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddConcentratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's alphabetical parameter order: slot 4,
        // add_layout, comes first and slot 13, btn_addnew, second. The leading 1 is the single
        // observed local field, the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[13]
            , (braneto.com.sighome.widget.LoginButton) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (braneto.com.sighome.widget.WholeEditText) bindings[6]
            , (braneto.com.sighome.widget.WholeEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root view, which is kept only privately.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully pending, so the first pass sends the current title to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which the 0x6 mask in executeBindings treats as a
                // title update.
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
        // Pending toolbar work also counts as pending here.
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
            // Other ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets only the title bit, under the lock shared with executeBindings' read-and-clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner.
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
                    // Bit 0x1 is outside the title mask, so the next pass only runs
                    // executeBindingsOn.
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
            // Taking and clearing together means updates made during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // With the flags at 0x3, 0x3 & 0x6 = 0x2, so the title is pushed; with 0x1 alone the
        // result is 0 and it is not.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Always runs, so the toolbar applies any pending work, including a title just set.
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
