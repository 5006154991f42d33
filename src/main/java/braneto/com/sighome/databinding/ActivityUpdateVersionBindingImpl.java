/*
 * Maps the update-version layout into its binding; there are no variables, no included layouts and
 * no observed fields. The constructor hands the root LinearLayout and thirteen views found by id
 * to the superclass, then calls invalidateAll. The dirty mask has only the all bit 0x1, and
 * executeBindings only clears it, because there are no expressions to apply. As a result,
 * hasPendingBindings is true only between an invalidateAll and the next bind.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ActivityUpdateVersionBindingImpl extends ActivityUpdateVersionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Each id maps to a fixed slot, and the constructor casts those slots by number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_step1, 1);
        sViewsWithIds.put(R.id.image_download, 2);
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.tv_download, 4);
        sViewsWithIds.put(R.id.image_send, 5);
        sViewsWithIds.put(R.id.tv_2, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
        sViewsWithIds.put(R.id.tv_downloading, 8);
        sViewsWithIds.put(R.id.tv_sending, 9);
        sViewsWithIds.put(R.id.progress_updating, 10);
        sViewsWithIds.put(R.id.tv_sum, 11);
        sViewsWithIds.put(R.id.tv_left, 12);
        sViewsWithIds.put(R.id.btn_cancel_update, 13);
    }

    private final LinearLayout mboundView0;

    public ActivityUpdateVersionBindingImpl(@Nullable DataBindingComponent component, View view) {
        // 14 slots: slot 0 for the root and slots 1 to 13 for the views with ids.
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ActivityUpdateVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x1 and requests the first bind, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding has.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind; hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
