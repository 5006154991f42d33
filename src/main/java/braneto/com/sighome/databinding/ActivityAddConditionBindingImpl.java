/*
 * Binds the add-condition screen's views and keeps its title in the included toolbar. The
 * constructor maps the inflated tree into a seven-slot array, hands the typed views to the parent,
 * then marks everything dirty. setTitle and toolbar changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, pushes the title into
 * the toolbar binding, and then runs the toolbar's own bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityAddConditionBindingImpl extends ActivityAddConditionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root LinearLayout, index 1 the toolbar included inside it,
        // and indexes 2 to 6 the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wet_wifi_name, 2);
        sViewsWithIds.put(R.id.wet_wifi_pass, 3);
        sViewsWithIds.put(R.id.btn_ensure, 4);
        sViewsWithIds.put(R.id.ll_search_time, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddConditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers set in the static block; for example the
        // LoginButton is slot 4 and the toolbar binding is slot 1.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.LoginButton) bindings[4]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (braneto.com.sighome.widget.WholeEditText) bindings[2]
            , (braneto.com.sighome.widget.WholeEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones initial value with
                // flag 2 alone, which executeBindings still catches through its 0x6 mask.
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
        // Any other id changes nothing and returns false. A non-String value for id 4 fails the
        // cast.
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Uses the same lock that executeBindings holds while it reads and clears the flags,
            // so a title set during a binding pass stays dirty for the next pass.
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
        // Only field id 0 marks the toolbar dirty; other ids return false and trigger no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // The 0x6 mask covers flag 1 (title) and flag 2 (invalidateAll). After invalidateAll, 0x4
        // & 0x6 = 4, so the title is pushed. If only the toolbar changed, 0x1 & 0x6 = 0, so the
        // title is skipped. A null title is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs whatever the flags are, so pending toolbar bindings are applied even when the title
        // is unchanged.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): Title
        flag 2 (0x4L): null
    flag mapping end*/
}
