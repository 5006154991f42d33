/*
 * Binds the add-device screen: it maps thirteen view slots, passes ten add buttons, the scroll
 * layout and the toolbar binding to the parent, and keeps the toolbar's title in step with this
 * binding's title. setTitle, invalidateAll and toolbar field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits in one locked read-and-clear, then writes
 * the title to the toolbar when the title bit or the full-invalidate bit is set.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 the included toolbar, 2 the scroll layout
        // and 3 to 12 the ten add buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.btn_add_lock, 3);
        sViewsWithIds.put(R.id.btn_add_gateway, 4);
        sViewsWithIds.put(R.id.btn_add_guard, 5);
        sViewsWithIds.put(R.id.btn_add_sluice, 6);
        sViewsWithIds.put(R.id.btn_add_concentrator, 7);
        sViewsWithIds.put(R.id.btn_add_ammeter, 8);
        sViewsWithIds.put(R.id.btn_add_condition, 9);
        sViewsWithIds.put(R.id.btn_add_watermeter, 10);
        sViewsWithIds.put(R.id.btn_add_str_sensor_smoke, 11);
        sViewsWithIds.put(R.id.btn_add_face, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so btnAddAmmeter is slot
        // 8 and btnAddLock is slot 3. A mismatch here would cast the wrong button.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.widget.AddButton) bindings[8]
            , (braneto.com.sighome.widget.AddButton) bindings[7]
            , (braneto.com.sighome.widget.AddButton) bindings[9]
            , (braneto.com.sighome.widget.AddButton) bindings[12]
            , (braneto.com.sighome.widget.AddButton) bindings[4]
            , (braneto.com.sighome.widget.AddButton) bindings[5]
            , (braneto.com.sighome.widget.AddButton) bindings[3]
            , (braneto.com.sighome.widget.AddButton) bindings[6]
            , (braneto.com.sighome.widget.AddButton) bindings[11]
            , (braneto.com.sighome.widget.AddButton) bindings[10]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits before this runs; invalidateAll narrows
        // them to flag 2 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Propagates the full invalidation so the toolbar's own views are rebound along with this
        // binding.
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or the toolbar has its own
            // pending bindings; only both being clean returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; every other id returns false with nothing
        // changed.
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
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable accepts, so observers of that property see
        // the new title before the deferred rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked slot, matching the count of 1 passed to the parent
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock: bits set after this point belong to the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: setTitle("Add") gives 0x2, and 0x2 & 0x6 = 2, so "Add" goes to the toolbar. A
        // lone toolbar change gives 0x1 & 0x6 = 0, so the title is not resent.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): Title
        flag 2 (0x4L): null
    flag mapping end*/
}
