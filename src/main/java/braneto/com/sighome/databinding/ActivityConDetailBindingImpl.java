/*
 * Binds the con-detail screen, whose root LinearLayout is also its layoutList field, and keeps the
 * included toolbar's title in step with one title variable. mapBindings fills three slots from the
 * include and id tables, and the constructor passes them to the parent before marking everything
 * dirty. setTitle and toolbar changes set bits in mDirtyFlags under a lock. executeBindings takes
 * and clears those bits and pushes the title into the toolbar when the title or full-rebind bit is
 * set.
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

public class ActivityConDetailBindingImpl extends ActivityConDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root LinearLayout, 1 the toolbar include and 2 tv_con_name; this must
    // match the 3 given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_con_name, 2);
  }
  /**
   * All bits are set at first, so the binding counts as pending before invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityConDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityConDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 doubles as layoutList, so no separate root field is kept; one observed
    // field, the toolbar.
    super(bindingComponent, root, 1
        , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.layoutList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone forces the title push, because executeBindings tests mask 0x6.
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
    // Pending work in the included toolbar also counts as pending here.
    if (layToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 4 is the title variable's id; other ids return false and leave nothing changed.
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
    // The toolbar follows the same lifecycle owner as this screen.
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

  private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
    // Field id 0 stands for a change to the whole toolbar binding; other field ids are ignored.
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
      // Copying and clearing under the lock keeps changes made during this pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // For example, flags 0x2 from setTitle give 0x2 & 0x6 = 2, so the title is set; 0x1 alone
    // skips it.
    if ((dirtyFlags & 0x6L) != 0) {
      this.layToolbar.setTitle(title);
    }
    executeBindingsOn(layToolbar);
  }

  /* flag mapping
      flag 0 (0x1L): layToolbar
      flag 1 (0x2L): title
      flag 2 (0x4L): all
  flag mapping end*/

}
