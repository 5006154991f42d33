/*
 * Binds the item_gatebanopen layout and uses isFirst and isLast to hide two separators.
 * mapBindings fills a ten-slot array: slot 0 is the root, slots 1 and 2 are untagged separator
 * views, and slots 3 to 9 are id-tagged views. Each setter stores its value, raises its own flag
 * (0x1L or 0x2L) and schedules a rebind, while invalidateAll raises 0x4L for a full pass.
 * executeBindings updates each separator only when that separator's flag or the full flag is
 * raised.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ItemGatebanopenBindingImpl extends ItemGatebanopenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbering starts at 3 because slots 1 and 2 belong to the two separators, which have
        // no id.
        sViewsWithIds.put(R.id.lay_group, 3);
        sViewsWithIds.put(R.id.tv_day_time, 4);
        sViewsWithIds.put(R.id.tv_weekday, 5);
        sViewsWithIds.put(R.id.rl_item, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemGatebanopenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root, two separators and seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGatebanopenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in base-field order, so the slots are taken as 3, 6, 4, 9, 8, 7, 5; a
        // mistake here would fail the casts or swap the text views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind flag. Setting it makes both visibility checks below
                // pass.
                mDirtyFlags = 0x4L;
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
            // The casts unbox, so a null value for id 1 or 2 throws a NullPointerException.
            setIsFirst((boolean) variable);
        }
        else if (2 == variableId) {
            setIsLast((boolean) variable);
        }
        else {
            // Any id other than 1 or 2 returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            // isLast owns bit 0x2L, kept apart from isFirst's 0x1L so each separator is only
            // touched when its own input changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs mid-pass
            // raises a flag for the next pass.
            mDirtyFlags = 0;
        }
        boolean isFirst = mIsFirst;
        boolean isLast = mIsLast;
        int isFirstViewGONEViewVISIBLE = 0;
        int isLastViewGONEViewVISIBLE = 0;

        // 0x5L is isFirst or full rebind. The sense is the opposite of item_gatebankey: a first
        // row hides mboundView1 rather than showing it.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isFirst ? View.GONE : View.VISIBLE
                isFirstViewGONEViewVISIBLE = ((isFirst) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x6L is isLast or full rebind. For example, after only setIsLast(true) the flags are
        // 0x2L: 0x2L & 0x5L is 0, so mboundView1 is left alone, while 0x2L & 0x6L is not 0, so
        // mboundView2 is set to GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isLast ? View.GONE : View.VISIBLE
                isLastViewGONEViewVISIBLE = ((isLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(isFirstViewGONEViewVISIBLE);
        }
        // This check repeats the mask above, so mboundView2 is written only in the passes that
        // computed its value.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(isLastViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFirst
        flag 1 (0x2L): isLast
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
