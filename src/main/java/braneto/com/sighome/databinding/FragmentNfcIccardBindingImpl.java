/*
 * Binds the NFC IC card screen layout: a root LinearLayout, an included toolbar binding and ten
 * views found by id, plus a String title that the toolbar displays. A title set through setTitle
 * or setVariable marks bit 0x2 and requests a rebind. executeBindings clears the flags, copies the
 * title into the toolbar when the title or full-invalidation bit is set, and then flushes the
 * toolbar. Invalidation, pending checks and the lifecycle owner are all passed on to the included
 * toolbar, so the two bindings stay in step.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FragmentNfcIccardBindingImpl extends FragmentNfcIccardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: slot 0 is the root, slot 1 holds the included toolbar binding, and
        // slots 2 to 11 hold the ten ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Views with an id but no binding expression are found through this table. Each value must
        // be unique and below 12, or mapBindings would overwrite a slot or run past the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_set, 2);
        sViewsWithIds.put(R.id.iv_content, 3);
        sViewsWithIds.put(R.id.lay_updating, 4);
        sViewsWithIds.put(R.id.update_loading, 5);
        sViewsWithIds.put(R.id.image_updating, 6);
        sViewsWithIds.put(R.id.lay_update_err, 7);
        sViewsWithIds.put(R.id.image_err, 8);
        sViewsWithIds.put(R.id.tv_err_result, 9);
        sViewsWithIds.put(R.id.tv_err_msg, 10);
        sViewsWithIds.put(R.id.tv_problem, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentNfcIccardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNfcIccardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 makes the toolbar binding observed field 0. The slot indexes follow the
        // superclass parameter order, for example imageErr comes from slot 8.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 guarantees that the next executeBindings passes the 0x6 test and
                // sends the current title, null or not, to the toolbar.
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
        // A pending rebind inside the toolbar counts too, even when this binding's own flags are
        // zero.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, matching the notifyPropertyChanged id in setTitle. Other ids
        // return false, and a value that is not a String throws ClassCastException at the cast.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // The title is stored before the bit is set, so the rebind that follows reads the new
        // value from mTitle.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forwarding, the toolbar would keep its previous lifecycle owner while this
        // binding used the new one.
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
        // A toolbar change with field id 0 sets 0x1 and returns true; any other field id is
        // ignored.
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
        // The flags are copied and zeroed in one locked step, so bits set by another thread after
        // this point cause a new pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setTitle the snapshot holds 0x2, and 0x2 & 0x6 = 2 pushes the title.
        // A toolbar-only change gives 0x1 & 0x6 = 0, so setTitle on the toolbar is skipped.
        java.lang.String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.layToolbar.setTitle(title);
        }
        // The toolbar's bindings run last, after it has received the title from this pass.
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
