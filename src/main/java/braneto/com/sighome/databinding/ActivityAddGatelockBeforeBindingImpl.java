/*
 * Binds the gatelock pre-add screen, which holds only a scan button and the included toolbar, and
 * forwards this binding's title into that toolbar. Title changes and toolbar field changes set
 * dirty bits and request a rebind. executeBindings reads and clears the bits under the lock,
 * writes the title to the toolbar when bit 1 or bit 2 is set, and always runs the toolbar's
 * pending bindings. Invalidation and the lifecycle owner are passed on to the toolbar.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityAddGatelockBeforeBindingImpl extends ActivityAddGatelockBeforeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the toolbar included in it, and 2 the scan
        // button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_scan, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddGatelockBeforeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAddGatelockBeforeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used as id 0 for toolbar changes in onFieldChange; the button is
        // slot 2 and the toolbar is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view so that setRootTag can store this binding on it next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which is enough for executeBindings to resend the title, since
                // 0x4 & 0x6 = 4.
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
        // Unknown ids return false without side effects; a non-String value for this id fails the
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
            // Marked under the lock that executeBindings uses, so a title change is never lost
            // between its read and its clear.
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
        // Only field id 0 sets bit 0 and asks for a rebind. Bit 0 alone does not resend the title
        // (0x1 & 0x6 = 0), but it still leads to executeBindingsOn for the toolbar.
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
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs on every pass, so the toolbar applies its own pending changes even when this
        // binding had none.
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
