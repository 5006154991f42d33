/*
 * Binds the share-list fragment layout and keeps a single title string. A static table gives four
 * view ids their slots in the array that mapBindings fills, and the private constructor casts
 * those slots into the parent's fields. It also keeps the root RelativeLayout from slot 0 and then
 * schedules a first rebind. Dirty flags are read and written under the instance lock, and
 * executeBindings only clears them, so a pending bind writes nothing to the views.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FragmentShareListBindingImpl extends FragmentShareListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ids start at 1; mapBindings puts each found
        // view at its mapped slot, e.g. R.id.share_list lands in bindings[4] and is later cast to
        // ListView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_nodevice, 1);
        sViewsWithIds.put(R.id.iamge, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.share_list, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShareListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the four mapped ids plus the root in slot 0, so the array is large enough
        // to hold slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShareListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (com.baoyz.widget.PullRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the root, and setRootTag then
        // stores this binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit set here, and setTitle sets none, so hasPendingBindings
                // reports true after construction until executeBindings runs.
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
        // 4 is the id of the "title" variable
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
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mTitle.
        this.mTitle = Title;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
