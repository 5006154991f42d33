/*
 * Concrete binding for activity_gatebankey. A static table assigns thirteen slots, the constructor
 * fills them from the view tree, and the private root LinearLayout stays in this class while the
 * rest go to the parent. setTitle stores the value, sets bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags under the instance lock, pushes the title to the
 * toolbar when the 0x6 mask matches, and then flushes the toolbar. mDirtyFlags starts as all ones,
 * and the constructor's invalidateAll narrows it to 0x4.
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

public class ActivityGatebankeyBindingImpl extends ActivityGatebankeyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Thirteen slots, 0 to 12. The root at slot 0 includes layout_toolbar, whose binding takes
    // slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    // Ids fill slots 2 to 12, in the order the constructor reads them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_stickynavlayout_topview, 2);
    sViewsWithIds.put(R.id.lay_circle, 3);
    sViewsWithIds.put(R.id.iv_circle, 4);
    sViewsWithIds.put(R.id.iv_finger, 5);
    sViewsWithIds.put(R.id.layout_open, 6);
    sViewsWithIds.put(R.id.rb_manual, 7);
    sViewsWithIds.put(R.id.seekbar_auto, 8);
    sViewsWithIds.put(R.id.rb_auto, 9);
    sViewsWithIds.put(R.id.version, 10);
    sViewsWithIds.put(R.id.tv_key_expiry_date, 11);
    sViewsWithIds.put(R.id.tv_mac, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * mapBindings walks root once and returns the 13-slot array that the private constructor casts
   * into typed references.
   */
  public ActivityGatebankeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityGatebankeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: the toolbar binding, which onFieldChange sees as local field 0.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.RelativeLayout) bindings[3]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.RadioButton) bindings[9]
      , (android.widget.RadioButton) bindings[7]
      , (android.widget.SeekBar) bindings[8]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[10]
      );
    // Slot 0, the root LinearLayout, is not passed to the parent, so it is kept here. Its tag is
    // cleared before setRootTag stores this binding on root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last because invalidateAll calls layToolbar.invalidateAll, which needs the field
    // already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit. It is assigned, not ORed, so older bits vanish, yet 0x4
        // still falls inside the 0x6 mask.
        mDirtyFlags = 0x4L;
    }
    layToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any local bit counts as pending. Otherwise the answer depends on the toolbar binding.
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
    // Only variable id 4, the title, is accepted. Other ids return false, and a value that is not
    // a String throws ClassCastException.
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
      // Bit 0x2 marks the title. Repeated calls before a pass only keep the newest string, since
      // executeBindings reads mTitle once.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the nested binding shares this binding's lifecycle.
    layToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is handled. Other ids yield false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
    // Field id 0 sets bit 0x1. Other field ids return false and mark nothing dirty.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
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
      // Reading and zeroing inside one lock means a setTitle racing this pass sets bits for the
      // following pass instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    // Mask 0x6 joins the title bit and the invalidate-all bit. For example, flags of 0x4 give 0x4
    // & 0x6 = 0x4, so the title is pushed, while 0x1 gives 0 and skips it.
    if ((dirtyFlags & 0x6L) != 0) {

        this.layToolbar.setTitle(title);
    }
    // Always runs, so the toolbar's own bindings execute even when the title was not pushed.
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
