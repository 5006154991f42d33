/*
 * Binds the item_gateway_device row. The separator view in slot 1 is hidden when isFirst is true
 * and shown otherwise. A setIsFirst call, directly or through setVariable with id 1, stores the
 * flag, sets dirty bit 0x1, reports property 1 and asks for a rebind, while invalidateAll sets bit
 * 0x2 for a full refresh. executeBindings swaps the bits out under the object lock and sets the
 * separator's visibility whenever either bit was set.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ItemGatewayDeviceBindingImpl extends ItemGatewayDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon and name views take slots 2 and 3. Slot 0 is the root LinearLayout and slot 1
        // is the bound separator.
        sViewsWithIds.put(R.id.iv_deviceicon, 2);
        sViewsWithIds.put(R.id.tv_devicename, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemGatewayDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root, the separator and the two named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGatewayDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes ivDeviceicon and slot 3 becomes tvDevicename, in the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the separator to be updated on the first pass, so the separator
                // starts visible when isFirst was never set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast unboxes the value: null throws NullPointerException, and a type that isn't
            // Boolean throws ClassCastException.
            setIsFirst((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
        synchronized(this) {
            // The bit is OR-ed in so that a pending full refresh from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A new setIsFirst during this pass sets a new bit after the reset instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFirst = mIsFirst;
        int isFirstViewGONEViewVISIBLE = 0;

        // Either bit in the mask 0x3 recomputes the value. For example, isFirst false after
        // invalidateAll gives 0x2, so the value is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read isFirst ? View.GONE : View.VISIBLE
                isFirstViewGONEViewVISIBLE = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(isFirstViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFirst
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
