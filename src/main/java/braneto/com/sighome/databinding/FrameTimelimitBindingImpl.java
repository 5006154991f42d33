/*
 * Binds the frame_timelimit layout by mapping seventeen slots: the root LinearLayout at 0 and
 * sixteen views with ids at 1 to 16. The sixteen include VerifyButton and WholeEditText widgets,
 * and all of them are handed to the superclass, which exposes them to the screen. This class
 * applies no values and observes no fields. mDirtyFlags holds one bit, which invalidateAll sets
 * and executeBindings clears, both under the object's lock.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FrameTimelimitBindingImpl extends FrameTimelimitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order in which ids are put here: edit_phone is slot 1 and btn_send is
        // slot 16. mapBindings sizes its array at 17 to hold these sixteen plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_phone, 1);
        sViewsWithIds.put(R.id.wet_user, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.btn_contacts, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.wet_name, 6);
        sViewsWithIds.put(R.id.wet_code, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tv_timelimit, 9);
        sViewsWithIds.put(R.id.layout_begin, 10);
        sViewsWithIds.put(R.id.begin_time, 11);
        sViewsWithIds.put(R.id.begin_weekday, 12);
        sViewsWithIds.put(R.id.layout_end, 13);
        sViewsWithIds.put(R.id.end_time, 14);
        sViewsWithIds.put(R.id.end_weekday, 15);
        sViewsWithIds.put(R.id.btn_send, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FrameTimelimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FrameTimelimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The first two are
        // begin_time (slot 11) and begin_weekday (slot 12), then btn_contacts (slot 4) cast as a
        // VerifyButton, then btn_send (slot 16). A cast that doesn't match the view's type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (braneto.com.sighome.widget.VerifyButton) bindings[4]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (braneto.com.sighome.widget.WholeEditText) bindings[7]
            , (braneto.com.sighome.widget.WholeEditText) bindings[6]
            , (braneto.com.sighome.widget.WholeEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit makes hasPendingBindings true until the pass scheduled by
                // requestRebind runs executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so any reported change is ignored and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from expressions, so finishing a pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
