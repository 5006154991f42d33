/*
 * Concrete binding for frame_once_key. A static table gives twelve view ids slots 1 to 12,
 * mapBindings fills a 13-slot array with the root in slot 0, and the private constructor casts
 * each slot into its parent field. The layout has no variables or observed fields, so the dirty
 * flag moves from all bits set, to 0x1 in invalidateAll, to 0 in executeBindings, and no view is
 * ever written.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class FrameOnceKeyBindingImpl extends FrameOnceKeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this table, not the field order: tv_phone is slot 1 yet tvPhone is the
        // eighth constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.edit_phone, 2);
        sViewsWithIds.put(R.id.wet_user, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.btn_contacts, 5);
        sViewsWithIds.put(R.id.wet_name, 6);
        sViewsWithIds.put(R.id.wet_code, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.lay_choose_begin, 9);
        sViewsWithIds.put(R.id.time_begin, 10);
        sViewsWithIds.put(R.id.week_begin, 11);
        sViewsWithIds.put(R.id.btn_send, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FrameOnceKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FrameOnceKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found for that id, e.g. bindings[5] comes from
        // R.id.btn_contacts and is cast to VerifyButton; another type there would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (braneto.com.sighome.widget.VerifyButton) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (braneto.com.sighome.widget.WholeEditText) bindings[7]
            , (braneto.com.sighome.widget.WholeEditText) bindings[6]
            , (braneto.com.sighome.widget.WholeEditText) bindings[3]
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
