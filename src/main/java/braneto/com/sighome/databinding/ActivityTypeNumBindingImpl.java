/*
 * Binds a layout whose root LinearLayout holds an included layout_toolbar, an image, a
 * WholeEditText and a button. Its only variable is a title string, which it passes on to the
 * toolbar's own binding. mDirtyFlags is a bitmask of what changed: setTitle sets 0x2, a change
 * reported by the toolbar binding sets 0x1, and invalidateAll sets 0x4. executeBindings takes and
 * clears the mask under the instance lock and pushes the title when 0x2 or 0x4 is set. It then
 * always runs the toolbar's pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.WholeEditText;

public class ActivityTypeNumBindingImpl extends ActivityTypeNumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: slot 0 is the root, slot 1 the included toolbar binding, and slots 2
        // to 4 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar layout is included inside the view at slot 0, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.wet_sn, 3);
        sViewsWithIds.put(R.id.btn_config, 4);
    }

    private final LinearLayout mboundView0;

    public ActivityTypeNumBindingImpl(@Nullable DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree once and fills the five-slot array that the private
        // constructor casts from.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ActivityTypeNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[2]
                , (LayoutToolbarBinding) bindings[1]
                , (WholeEditText) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag after mapping; setRootTag then tags the root with this
        // binding, and invalidateAll schedules the first full bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 already means that everything is dirty;
            // executeBindings treats it like a title change.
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
        // A pending toolbar bind also counts, because executeBindings flushes it.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled, the same id that setTitle notifies; any other id returns false and
        // stores nothing.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * Only fieldId 0 sets the toolbar bit 0x1 and reports a change; other ids are ignored.
     */
    private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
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
            // Reading and zeroing the mask in one locked step means that a setTitle running during
            // the bind keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.mTitle;

        // Example: right after construction the flags are 0x4, and 0x4 & 0x6 is nonzero, so the
        // title reaches the toolbar even if it is null. A lone toolbar change (0x1) skips this
        // step but still reaches executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {
            layToolbar.setTitle(titleText);
        }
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
