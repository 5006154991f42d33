/*
 * Concrete binding for frame_ic_id. A static table gives eighteen view ids slots 1 to 18,
 * mapBindings fills a 19-slot array with the root at 0, and the private constructor casts each
 * slot into the matching parent field. The layout has no variables or observed fields. Its dirty
 * flag therefore only moves from all bits set, to 0x1 in invalidateAll, to 0 in executeBindings,
 * which touches no view.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FrameIcIdBindingImpl extends FrameIcIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table's order, not the field order: wet_user is slot 2 yet wetUser is
        // the last constructor argument, while btn_send at 18 is passed fourth.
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
        sViewsWithIds.put(R.id.ll_picture, 16);
        sViewsWithIds.put(R.id.picture, 17);
        sViewsWithIds.put(R.id.btn_send, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FrameIcIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 for the root plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FrameIcIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view found for that id, e.g. bindings[4] comes from
        // R.id.btn_contacts and becomes btnContacts as a VerifyButton; a view of another type in
        // that slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (braneto.com.sighome.widget.VerifyButton) bindings[4]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (braneto.com.sighome.widget.WholeEditText) bindings[7]
            , (braneto.com.sighome.widget.WholeEditText) bindings[6]
            , (braneto.com.sighome.widget.WholeEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find the root, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing to bind, the requested rebind only clears this bit again.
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
        // No variables exist, yet any variableId returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change can mark this binding dirty.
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
