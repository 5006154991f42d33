/*
 * Keeps the timing-details layout's title in step with its included toolbar, using a bit mask of
 * pending work. The constructor fills a fifteen-slot array from the view tree, hands the slots to
 * the base class in its parameter order, and calls invalidateAll. setTitle and toolbar changes OR
 * bits into mDirtyFlags under a lock on this object. executeBindings takes and clears them, sets
 * the toolbar title if bit 0x2 or 0x4 was set, and then runs the toolbar's pending bindings. No
 * other view is touched after construction.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import braneto.com.sighome.R;

public class ActivityTimingDetailsBindingImpl extends ActivityTimingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the toolbar include, and 2 to 14 the ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slot numbers follow layout order; for example R.id.tv_mon is 7 and R.id.tv_sun is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timing_switch, 2);
        sViewsWithIds.put(R.id.tv_timing_open, 3);
        sViewsWithIds.put(R.id.tv_timing_close, 4);
        sViewsWithIds.put(R.id.hour_wheelview, 5);
        sViewsWithIds.put(R.id.minute_wheelview, 6);
        sViewsWithIds.put(R.id.tv_mon, 7);
        sViewsWithIds.put(R.id.tv_tues, 8);
        sViewsWithIds.put(R.id.tv_wednes, 9);
        sViewsWithIds.put(R.id.tv_thurs, 10);
        sViewsWithIds.put(R.id.tv_fri, 11);
        sViewsWithIds.put(R.id.tv_satur, 12);
        sViewsWithIds.put(R.id.tv_sun, 13);
        sViewsWithIds.put(R.id.btn_sure, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTimingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTimingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base-constructor order, not slot order: tvFri takes bindings[11] while
        // the next one, tvMon, takes bindings[7].
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (com.wx.wheelview.widget.WheelView) bindings[5]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (com.wx.wheelview.widget.WheelView) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            );
        // Slot 0 is cast to LinearLayout, the root type of this layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the toolbar receives the title even if setTitle is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, also replacing the field's all-ones start value; 0x4
                // by itself already falls inside the 0x6 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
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
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 matches what setTitle sends to notifyPropertyChanged; other ids return false, and a
        // non-String value throws ClassCastException.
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
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Toolbar field id 0 sets bit 0x1 and returns true to request a rebind; other
                    // field ids are ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped under the lock so a concurrent setTitle sets its bit for the next pass
            // rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        // 0x6 means title or invalidate: 0x4 and 0x2 both push the title, and 0x1 alone skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(mTitle);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
