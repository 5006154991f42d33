/*
 * Implements the ammeter screen binding. A static table maps view ids to slots of a 21-element
 * array, mapBindings fills that array once from the view tree, and the constructor hands the slots
 * to the base class. Pending work is kept in the bitmask mDirtyFlags: 0x1 means the toolbar
 * binding changed, 0x2 means the title was set and 0x4 means a full invalidate. setTitle,
 * onFieldChange and invalidateAll write these flags while holding a lock on this object.
 * executeBindings takes the mask and clears it, pushes the title into the toolbar when needed, and
 * then lets the toolbar bind its own views.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityAmmeterBindingImpl extends ActivityAmmeterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 21 matches the count given to mapBindings: slot 0 is the root LinearLayout,
        // slot 1 is the included toolbar and slots 2 to 20 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root in slot 0 holds one include of layout_toolbar, placed at slot 1, so mapBindings
        // creates a binding there instead of storing a raw view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_refresh, 2);
        sViewsWithIds.put(R.id.layout_head, 3);
        sViewsWithIds.put(R.id.ll_ammeter, 4);
        sViewsWithIds.put(R.id.iv_ammeter, 5);
        sViewsWithIds.put(R.id.tv_time_rule, 6);
        sViewsWithIds.put(R.id.lay_ammeter_num, 7);
        sViewsWithIds.put(R.id.tv_hint, 8);
        sViewsWithIds.put(R.id.tv_ammeter_num, 9);
        sViewsWithIds.put(R.id.tv_du, 10);
        sViewsWithIds.put(R.id.tv_ammeter_time, 11);
        sViewsWithIds.put(R.id.lay_voltage, 12);
        sViewsWithIds.put(R.id.tv_voltage_value, 13);
        sViewsWithIds.put(R.id.tv_current_value, 14);
        sViewsWithIds.put(R.id.view_line, 15);
        sViewsWithIds.put(R.id.tv_statistics, 16);
        sViewsWithIds.put(R.id.rg_time_unit, 17);
        sViewsWithIds.put(R.id.btn_time_unit_month, 18);
        sViewsWithIds.put(R.id.btn_time_unit_year, 19);
        sViewsWithIds.put(R.id.data_chart, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityAmmeterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAmmeterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because layToolbar is the only observed field. Each cast
        // follows the slots in sViewsWithIds; for example, rl_refresh was put at 2, so bindings[2]
        // becomes rlRefresh.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (com.github.mikephil.charting.charts.LineChart) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[17]
            , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must come after the super call, because invalidateAll touches layToolbar; it also
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough: 0x4 & 0x6 = 0x4 in executeBindings, so the title is
                // pushed even if setTitle was never called, in which case it is null.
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
        // 4 is the id of the title variable
        if (4 == variableId) {
            // With id 4, a value that is not a String throws ClassCastException and null is
            // accepted; any other id returns false.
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
            // The OR keeps bits that are still pending, such as 0x4 from a full invalidate that
            // has not run yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
            // Copying and clearing under the lock means flags set during this pass stay pending
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // After setTitle alone, 0x2 & 0x6 = 0x2, so the title is pushed. After a toolbar change
        // alone, 0x1 & 0x6 = 0, so setTitle is skipped and only the toolbar's own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(Title);
        }
        executeBindingsOn(layToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
