/*
 * Concrete binding for activity_fingerlist. A static table gives the included toolbar and each
 * view id a slot in an 8-entry array; the constructor fills that array from the view tree and
 * passes the slots to the parent. setTitle only records the value and a dirty bit, then requests a
 * rebind. executeBindings later copies the title into the toolbar binding and flushes the
 * toolbar's own bindings. mDirtyFlags starts as all ones, the constructor's invalidateAll resets
 * it to 0x4, and after that it is read and changed only under synchronized(this).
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

public class ActivityFingerlistBindingImpl extends ActivityFingerlistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots cover indices 0 to 7. Slot 0, the root, includes layout_toolbar, whose binding
    // goes to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_nodevice, 2);
    sViewsWithIds.put(R.id.iamge, 3);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
    sViewsWithIds.put(R.id.lv_finger, 5);
    sViewsWithIds.put(R.id.lay_btn, 6);
    sViewsWithIds.put(R.id.btn_piliang, 7);
  }

  public ActivityFingerlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityFingerlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means the toolbar binding is the one observed object, reported to
    // onFieldChange as local field id 0.
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[7]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[2]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.ListView) bindings[5]
      , (com.baoyz.widget.PullRefreshLayout) bindings[4]
      );
    // Clears the root layout's mapping tag, then setRootTag stores this binding on root.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier bits are replaced by 0x4. Because 0x4 & 0x6 is
        // nonzero, the next executeBindings pushes the title, even a null one.
        mDirtyFlags = 0x4L;
    }
    // The nested binding is invalidated too, so its own views are refreshed in the same pass.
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

  // 4 is the binding id of the title variable
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is handled, and a value that is not a String throws ClassCastException. Any other
    // id returns false.
    if (4 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Bit 0x2 marks the title dirty. notifyPropertyChanged(4) informs observers of this binding,
      // and requestRebind schedules executeBindings.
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
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Only field id 0 sets bit 0x1. That bit lies outside the 0x6 mask, so the resulting
          // pass skips setTitle and only flushes the toolbar.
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
      // Snapshot and clear under the lock, so that a setTitle arriving mid-pass sets fresh bits
      // for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    if ((dirtyFlags & 0x6L) != 0) {

        this.layToolbar.setTitle(title);
    }
    // Runs on every pass, so pending work inside the toolbar binding finishes together with this
    // one.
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
