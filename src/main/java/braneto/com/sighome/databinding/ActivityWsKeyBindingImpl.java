/*
 * Binds a layout of 24 tracked view slots, one of them an included toolbar layout, to typed
 * fields, and passes a single title string on to that toolbar. The constructor resolves every
 * tracked view into an array by slot index, hands the cast views to the superclass, then calls
 * invalidateAll so the first rebind sends the title. A title change or a toolbar property change
 * sets a bit in mDirtyFlags under the object's lock. executeBindings later takes and clears those
 * bits in one step, acts on them, and always finishes by letting the toolbar run its own pending
 * bindings.
 */
package braneto.com.sighome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWsKeyBindingImpl extends ActivityWsKeyBinding  {

    /**
     * Slot 0, the root view, holds one included layout_toolbar whose binding lands in slot 1. The
     * 24 is the total slot count, which mapBindings also receives.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slot in the bindings array, so the id-tagged views fill
     * slots 2 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.R.id.button_check, 2);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_timelimit, 3);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_once, 4);
        sViewsWithIds.put(braneto.com.sighome.R.id.edit_phone, 5);
        sViewsWithIds.put(braneto.com.sighome.R.id.wet_user, 6);
        sViewsWithIds.put(braneto.com.sighome.R.id.line1, 7);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_contact, 8);
        sViewsWithIds.put(braneto.com.sighome.R.id.wet_name, 9);
        sViewsWithIds.put(braneto.com.sighome.R.id.wet_code, 10);
        sViewsWithIds.put(braneto.com.sighome.R.id.line2, 11);
        sViewsWithIds.put(braneto.com.sighome.R.id.tv_timelimit, 12);
        sViewsWithIds.put(braneto.com.sighome.R.id.layout_begin, 13);
        sViewsWithIds.put(braneto.com.sighome.R.id.begin_time, 14);
        sViewsWithIds.put(braneto.com.sighome.R.id.begin_weekday, 15);
        sViewsWithIds.put(braneto.com.sighome.R.id.layout_end, 16);
        sViewsWithIds.put(braneto.com.sighome.R.id.end_time, 17);
        sViewsWithIds.put(braneto.com.sighome.R.id.end_weekday, 18);
        sViewsWithIds.put(braneto.com.sighome.R.id.lin_once_time, 19);
        sViewsWithIds.put(braneto.com.sighome.R.id.lay_choose_begin, 20);
        sViewsWithIds.put(braneto.com.sighome.R.id.time_begin, 21);
        sViewsWithIds.put(braneto.com.sighome.R.id.week_begin, 22);
        sViewsWithIds.put(braneto.com.sighome.R.id.btn_send, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns the 24-slot array that the private constructor
     * unpacks.
     */
    public ActivityWsKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityWsKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the included toolbar binding, which
        // onFieldChange handles as local field 0. Each cast must match the slot the static tables
        // assign; for example, bindings[14] is begin_time and bindings[1] is the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (braneto.com.sighome.widget.VerifyButton) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.Button) bindings[23]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (braneto.com.sighome.widget.WholeEditText) bindings[10]
            , (braneto.com.sighome.widget.WholeEditText) bindings[9]
            , (braneto.com.sighome.widget.WholeEditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate the root view, then setRootTag stores this
        // binding on root so a later bind lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x4 set, so the first executeBindings passes the 0x6 test and sends the title
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops earlier title or toolbar bits; 0x4 alone is enough
        // because executeBindings treats it like a title change.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included toolbar reports
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 4, the title, is known here; any other id returns false so the caller can
     * tell it was not applied. A non-String value for id 4 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the title variable
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x2, notifies listeners of property 4 and schedules a rebind;
     * the toolbar only sees the new title when executeBindings runs.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The toolbar binding gets the same lifecycle owner, so both bindings follow one lifecycle.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and returns true so the base class treats the change as needing a rebind; any
     * other field id returns false and is ignored.
     */
    private boolean onChangeLayoutToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and reset inside the lock, so a setter running meanwhile sets its bit
     * for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // 0x6 covers the title bit 0x2 and the invalidate bit 0x4. Flags of 0x1 from a toolbar
        // change give 0x1 & 0x6 = 0, so the title is not re-sent, while flags of 0x4 give 4 and it
        // is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutToolbar.setTitle(title);
        }
        // Runs on every pass, letting the toolbar apply its own pending work, including a title
        // just set above.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
