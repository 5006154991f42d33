/*
 * Binds a title string into the toolbar included in activity_nfc_list, tracking pending work in a
 * bit mask guarded by this object's lock. setTitle and toolbar change callbacks set bits and
 * request a rebind. executeBindings later takes a snapshot of the mask and clears it, pushes the
 * title into the toolbar only when the title or invalidate-all bit is set, and then flushes the
 * toolbar's own bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityNfcListBindingImpl extends ActivityNfcListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root RelativeLayout, 1 the LinearLayout that holds the include, 2 the
    // toolbar binding, 3 the list view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"layout_toolbar"},
        new int[] {2},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_nfc, 3);
  }

  public ActivityNfcListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityNfcListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the toolbar binding, which onFieldChange sees as local field id 0.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[0]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ListView) bindings[3]
      );
    this.activityMain.setTag(null);
    this.layoutTool.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ors, which also replaces the all-ones start value of mDirtyFlags;
        // 0x4 alone is enough because executeBindings tests 0x6.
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
    // 4 is the id setTitle notifies with; any other id returns false, so callers learn this layout
    // has no such variable.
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
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    // Example: just after construction the mask is 0x4, and 0x4 & 0x6 is nonzero, so the title
    // (null until set) is pushed; a toolbar-only change leaves 0x1, and 0x1 & 0x6 is 0, so this
    // step is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        this.layToolbar.setTitle(title);
    }
    // Runs whatever the mask holds, so the toolbar's pending work is done in the same pass.
    executeBindingsOn(layToolbar);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layToolbar
      flag 1 (0x2L): title
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
