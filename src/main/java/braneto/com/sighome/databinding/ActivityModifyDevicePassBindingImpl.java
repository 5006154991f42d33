/*
 * Concrete binding for the device-password screen. The constructor maps the inflated views into a
 * slot array, and a bit mask records what must be pushed to the views. setTitle sets a bit and
 * asks for a rebind. executeBindings then takes and clears the mask under the lock, copies the
 * title into the toolbar binding when the title or invalidate-all bit is set, and runs the
 * toolbar's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * forward to the toolbar binding, so parent and child stay in step.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * 5 slots: 0 is the root, 1 the included layout_toolbar, 2 to 4 the views with ids, in layout
 * order.
 */
public class ActivityModifyDevicePassBindingImpl extends ActivityModifyDevicePassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Root slot 0 contains one include, layout_toolbar, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wet_old_pass, 2);
        sViewsWithIds.put(R.id.wet_new_pass, 3);
        sViewsWithIds.put(R.id.btn_ensure, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityModifyDevicePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the five-slot array before the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityModifyDevicePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the toolbar binding, seen as local field 0 in
        // onFieldChange. Slots are passed in parameter order, so slot 3 (wet_new_pass) becomes
        // wetNewPass and slot 2 (wet_old_pass) becomes wetOldPass.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.LoginButton) bindings[4]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (braneto.com.sighome.widget.WholeEditText) bindings[3]
            , (braneto.com.sighome.widget.WholeEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it from
        // there.
        setRootTag(root);
        // Queues a first rebind, so the toolbar gets the title even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the invalidate-all bit. executeBindings tests 0x6,
                // which includes 0x4, so the title is pushed again.
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts here, including the toolbar bit 0x1 that executeBindings does not
            // test.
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
        // 4 is the id of the title variable (see InnerBrLookup in DataBinderMapperImpl).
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
        // fieldId 0 means the toolbar binding changed as a whole. Other property ids are ignored
        // and return false.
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
            // Snapshot and clear under the lock, so a setTitle that runs during this pass sets a
            // fresh bit and is handled by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: after setTitle alone the mask is 0x2, and 0x2 & 0x6 is non-zero. After only a
        // toolbar change it is 0x1, and 0x1 & 0x6 is 0, so the title is not sent again.
        if ((dirtyFlags & 0x6L) != 0) {

            // api target 1
            this.layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
