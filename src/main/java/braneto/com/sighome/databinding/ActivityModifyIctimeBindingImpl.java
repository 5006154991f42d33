/*
 * Concrete binding for the time-limit screen. It maps the root and two included bindings into
 * three slots and keeps a four-bit dirty mask. setTitle sets the title bit and requests a rebind.
 * executeBindings takes and clears the mask under the lock, sends the title to the toolbar binding
 * when the title or invalidate-all bit is set, then runs the toolbar's and the form's pending
 * bindings in that order. The form never receives the title; it is only invalidated, checked for
 * pending work and given the lifecycle owner alongside the toolbar.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

/**
 * 3 slots: 0 is the root, 1 the included layout_toolbar, 2 the included frame_timelimit.
 */
public class ActivityModifyIctimeBindingImpl extends ActivityModifyIctimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 holds two includes. The arrays are read by index, so layout_toolbar pairs with
        // slot 1 and frame_timelimit with slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "frame_timelimit"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar, R.layout.frame_timelimit});
        // No other view with an id is bound, so no id-to-slot map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityModifyIctimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityModifyIctimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: the toolbar as local field 0 and the form as 1, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (braneto.com.sighome.databinding.FrameTimelimitBinding) bindings[2]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all is bit 0x8 here because the form takes 0x2 and the title takes
                // 0x4.
                mDirtyFlags = 0x8L;
        }
        layoutToolbar.invalidateAll();
        layoutContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutContent.hasPendingBindings()) {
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        layoutContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutContent((braneto.com.sighome.databinding.FrameTimelimitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutContent(braneto.com.sighome.databinding.FrameTimelimitBinding LayoutContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A form change sets 0x2, which is outside the 0xc test in executeBindings, so
                    // on its own it does not resend the title.
                    mDirtyFlags |= 0x2L;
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

        // 0xc is the title bit plus invalidate-all. Example: after setTitle and a form change the
        // mask is 0x6, and 0x6 & 0xc = 0x4, so the title is sent.
        if ((dirtyFlags & 0xcL) != 0) {

            // api target 1
            this.layoutToolbar.setTitle(title);
        }
        executeBindingsOn(layoutToolbar);
        // The form's own pending bindings run in the same pass, after the toolbar's.
        executeBindingsOn(layoutContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): layoutContent
        flag 2 (0x4L): title
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    //end
}
