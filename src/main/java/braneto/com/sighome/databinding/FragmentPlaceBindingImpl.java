/*
 * Binds the fragment_place layout. On construction it maps the layout's views into a seven-slot
 * array, keeps the root LinearLayout, and hands the other six to the superclass, including the
 * binding of the included item_place layout. The only state it tracks is mDirtyFlags, guarded by
 * this object's lock. invalidateAll and changes reported by the included binding set bits in it,
 * and executeBindings clears them and then runs the include's pending bindings. No values are
 * written into this layout's own views.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FragmentPlaceBindingImpl extends FragmentPlaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots. Slot 0 is the root, slots 1 and 3 to 6 are the views with ids
        // listed below, and slot 2 is the item_place include. setIncludes attaches that include
        // under the root at slot 0 and inflates it from R.layout.item_place.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_place"},
            new int[] {2},
            new int[] {R.layout.item_place});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.place_list, 3);
        sViewsWithIds.put(R.id.lay_noplace, 4);
        sViewsWithIds.put(R.id.btn_add_big, 5);
        sViewsWithIds.put(R.id.tv_click_add, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPlaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for observing the included binding. The
        // arguments follow the superclass constructor's parameter order, not slot order. Each cast
        // must stay matched to its slot when the layout changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (braneto.com.sighome.databinding.ItemPlaceBinding) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole layout; bit 0x1 is left for changes reported by the
                // include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so executeBindingsOn redoes its views in the same pass.
        layoutShareDevice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the include also counts, so a caller checking this binding sees
        // the include's state as well.
        if (layoutShareDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the include shares the same lifecycle owner as this binding.
        layoutShareDevice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShareDevice((braneto.com.sighome.databinding.ItemPlaceBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the catch-all id, sets bit 0x1 and returns true. Any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeLayoutShareDevice(braneto.com.sighome.databinding.ItemPlaceBinding LayoutShareDevice, int fieldId) {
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
        // The flags are read and zeroed under the lock. A change reported during the pass then
        // sets fresh bits for the next pass instead of being wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutShareDevice);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShareDevice
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
