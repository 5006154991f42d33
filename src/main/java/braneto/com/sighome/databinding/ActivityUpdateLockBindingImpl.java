/*
 * Maps an inflated update-lock layout into its binding and keeps the title flowing into the
 * included toolbar. The constructor casts a twenty-slot array from mapBindings into the superclass
 * fields, then calls invalidateAll. setTitle and toolbar field changes OR their bits into
 * mDirtyFlags under the instance lock, and each requests a rebind. executeBindings later swaps the
 * mask to zero, writes the title to the toolbar when the title bit (0x2) or the all bit (0x4) is
 * set, and then always flushes the toolbar's own pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.DonutProgress;

public class ActivityUpdateLockBindingImpl extends ActivityUpdateLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: slot 0 is the root LinearLayout, slot 1 the toolbar binding, and slots 2 to 19
        // the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The toolbar is included inside the root view (slot 0), and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_begin_update, 2);
        sViewsWithIds.put(R.id.image_device, 3);
        sViewsWithIds.put(R.id.tv_cur_version, 4);
        sViewsWithIds.put(R.id.tv_new_version, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.lay_update_err, 7);
        sViewsWithIds.put(R.id.image_err, 8);
        sViewsWithIds.put(R.id.tv_err_result, 9);
        sViewsWithIds.put(R.id.tv_err_msg, 10);
        sViewsWithIds.put(R.id.lay_updating, 11);
        sViewsWithIds.put(R.id.donut_progress, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.tv_state, 14);
        sViewsWithIds.put(R.id.lay_update_result, 15);
        sViewsWithIds.put(R.id.image_lock_result, 16);
        sViewsWithIds.put(R.id.new_version, 17);
        sViewsWithIds.put(R.id.tv_already_new, 18);
        sViewsWithIds.put(R.id.btn_update, 19);
    }

    private final LinearLayout mboundView0;

    public ActivityUpdateLockBindingImpl(@Nullable DataBindingComponent component, View view) {
        // The slot count passed here must match the IncludedLayouts size, or mapped slots would be
        // out of range.
        this(component, view, mapBindings(component, view, 20, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ActivityUpdateLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, the button
        // from slot 19 is passed first and the DonutProgress from slot 12 second.
        super(bindingComponent, root, 1
                , (Button) bindings[19]
                , (DonutProgress) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[2]
                , (LayoutToolbarBinding) bindings[1]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag lets a later lookup of this root view find this binding.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the all bit; it is assigned rather than ORed, since it already covers every
            // other bit.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so it fully rebinds alongside this binding.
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
        // A pending bind in the included toolbar counts as pending here.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable accepted; it matches the id passed to notifyPropertyChanged in
        // setTitle.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The field is written before the bit is set, so any bind that sees 0x2 reads the new
        // title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 4 before the rebind request.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar binding observes the same lifecycle owner.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change; any other fieldId is ignored and
        // returns false.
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
            // The mask is copied and cleared under the lock, so changes made during the bind set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.mTitle;

        // 0x6 covers the title bit and the all bit. For example, flags 0x2 or 0x4 push the title,
        // while flags of only 0x1 skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            layToolbar.setTitle(titleText);
        }
        // Runs whatever the flags are, so toolbar work flagged only by 0x1 is still flushed.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/

}
