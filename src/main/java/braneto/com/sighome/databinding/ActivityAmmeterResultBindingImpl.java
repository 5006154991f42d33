/*
 * Implements the binding for the ammeter result screen. The constructor takes the views that
 * mapBindings placed into a 13-slot array and hands them to the base class. The bitmask
 * mDirtyFlags records pending work: 0x1 means the toolbar changed, 0x2 means the title was set and
 * 0x4 means a full invalidate. executeBindings takes the mask, forwards the title to the included
 * toolbar when bit 0x2 or 0x4 is set, and always runs the toolbar's own pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityAmmeterResultBindingImpl extends ActivityAmmeterResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots: 0 is the root LinearLayout, 1 is the included toolbar and 2 to 12
        // are the views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each id maps to its slot index; for example, btn_config goes to slot 5, which the
        // constructor casts to LoginButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.ll_bind, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.btn_config, 5);
        sViewsWithIds.put(R.id.ll_bind_result, 6);
        sViewsWithIds.put(R.id.iv_result, 7);
        sViewsWithIds.put(R.id.tv_result, 8);
        sViewsWithIds.put(R.id.tv_bind_result_state, 9);
        sViewsWithIds.put(R.id.tv_binded, 10);
        sViewsWithIds.put(R.id.btn_first, 11);
        sViewsWithIds.put(R.id.btn_addnew, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAmmeterResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAmmeterResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the toolbar binding is the only observed field, and
        // onFieldChange handles it as id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (braneto.com.sighome.widget.LoginButton) bindings[5]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last because it calls layToolbar.invalidateAll, which needs the field that the
        // super call has just assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests 0x6, so a full invalidate (0x4 & 0x6 = 0x4) always
                // re-sends the title, even when it is null.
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
        // 4 is the id of the title variable
        if (4 == variableId) {
            // Other ids return false so the caller knows the layout has no such variable; a
            // non-String value with id 4 fails the cast.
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
        // Tells observers of title property id 4 about the change before the rebind is scheduled.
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
            // The mask is read and reset in one locked step, so a setTitle that arrives during
            // binding leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // The title is pushed for bit 0x2 or 0x4 but not for 0x1 alone, because a toolbar field
        // change does not alter the title.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(Title);
        }
        executeBindingsOn(layToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
