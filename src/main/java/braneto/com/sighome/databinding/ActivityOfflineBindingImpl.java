/*
 * Keeps the toolbar title of activity_offline in step with a title string. setTitle, the toolbar
 * change callback and invalidateAll mark bits in mDirtyFlags under this object's lock and request
 * a rebind. executeBindings takes a snapshot of the mask and clears it, sends the title to the
 * toolbar when bit 0x2 or 0x4 is set, then runs the toolbar's own bindings.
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

public class ActivityOfflineBindingImpl extends ActivityOfflineBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root RelativeLayout, which holds the include, 1 the toolbar binding, 2
    // the offline list.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_offline, 2);
  }

  public ActivityOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.ListView) bindings[2]
      );
    // The root is both the layout field and slot 0; its lookup tag is cleared once mapping is
    // done.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any start value with only the invalidate-all bit, then invalidates the
        // toolbar too.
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
    // 4 is the id setTitle notifies; false for every other id.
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
    // Only field id 0 sets the toolbar bit; other ids report no change.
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

    // Example: after setTitle the mask is 0x2, and 0x2 & 0x6 is nonzero, so the new title is sent;
    // with 0x1 alone it is not.
    if ((dirtyFlags & 0x6L) != 0) {
        this.layToolbar.setTitle(title);
    }
    // Not gated by the mask, so toolbar work is always flushed here.
    executeBindingsOn(layToolbar);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layToolbar
      flag 1 (0x2L): title
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
