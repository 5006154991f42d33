/*
 * Concrete binding for activity_choose_server. It locates the layout's views and keeps the
 * included translucent toolbar's title in step with this binding's title. mapBindings fills seven
 * slots: the CoordinatorLayout root at 0, the toolbar container at 1, the include at 2, and the
 * views with ids at 3 to 6. setTitle and invalidateAll record dirty bits and request a rebind.
 * executeBindings copies and clears those bits under the lock, sets the toolbar title when the
 * title bit or the invalidate-all bit is present, then executes the toolbar's pending bindings.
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

public class ActivityChooseServerBindingImpl extends ActivityChooseServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Unlike a top-level include, this one is registered at slot 2 inside the
        // view at slot 1, the toolbar container, rather than inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_translet_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_translet_toolbar});
        // These four ids fill slots 3 to 6, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image_bg, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.lv_address, 5);
        sViewsWithIds.put(R.id.btn_login, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityChooseServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChooseServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the toolbar binding, numbered 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.LoginButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (braneto.com.sighome.databinding.LayoutTransletToolbarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Both the container and the root lose their mapping tags once their references are
        // captured.
        this.layoutTool.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to just the invalidate-all bit, dropping any earlier bits, since a full
                // pass covers them.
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
        // The toolbar's pending work is reported through this binding too.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 maps to the title; a non-String value fails at the cast with ClassCastException.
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
            // Example: with no prior bits, setTitle(null) leaves 0x2. The next pass computes 0x2 &
            // 0x6 = 0x2 and sends null to the toolbar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutTransletToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutTransletToolbarBinding LayToolbar, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true; other ids leave the flags untouched.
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

        // Mask 0x6 covers the title bit 0x2 and the invalidate-all bit 0x4. A toolbar-only change
        // (0x1) skips setTitle.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Always runs, so a toolbar marked dirty still rebinds even when the title did not change.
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
