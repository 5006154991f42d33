/*
 * Concrete binding for activity_gateban, with the same title flow as the other layout bindings but
 * a deeper tree. The root LinearLayout sits in slot 0, and an inner LinearLayout in slot 1
 * includes the toolbar, whose binding takes slot 2. setTitle records the value and bit 0x2, then
 * requests a rebind. executeBindings takes and clears the flags under the lock, pushes the title
 * to the toolbar when bit 0x2 or 0x4 is set, and then flushes the toolbar. mDirtyFlags starts as
 * all ones until the constructor's invalidateAll sets it to 0x4.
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

public class ActivityGatebanBindingImpl extends ActivityGatebanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fourteen slots, 0 to 13. Slot 1 holds layoutTool, which includes layout_toolbar, so the
    // toolbar binding goes to slot 2 rather than 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, 
        new String[] {"layout_toolbar"},
        new int[] {2},
        new int[] {R.layout.layout_toolbar});
    // Views with ids take slots 3 to 13. Slots 0 and 1 are the two layouts that have no id entry
    // in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_stickynavlayout_topview, 3);
    sViewsWithIds.put(R.id.lay_circle, 4);
    sViewsWithIds.put(R.id.iv_circle, 5);
    sViewsWithIds.put(R.id.iv_finger, 6);
    sViewsWithIds.put(R.id.ll_open, 7);
    sViewsWithIds.put(R.id.rb_manual, 8);
    sViewsWithIds.put(R.id.seekbar_auto, 9);
    sViewsWithIds.put(R.id.rb_auto, 10);
    sViewsWithIds.put(R.id.tv_version, 11);
    sViewsWithIds.put(R.id.tv_key_expiry_date, 12);
    sViewsWithIds.put(R.id.tv_mac, 13);
  }

  public ActivityGatebanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the 14-slot array that the private constructor casts
    // into typed references.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityGatebanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 again covers only the toolbar. Slot 0 becomes layGateban and slot
    // 1 becomes layoutTool.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[0]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.RadioButton) bindings[10]
      , (android.widget.RadioButton) bindings[8]
      , (android.widget.SeekBar) bindings[9]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[11]
      );
    // Clears the tags of the two layouts without an id entry before setRootTag stores this binding
    // on root.
    this.layGateban.setTag(null);
    this.layoutTool.setTag(null);
    setRootTag(root);
    // Starts the first pass, so the toolbar receives the current title, which is null until
    // setTitle is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any bits with 0x4, the invalidate-all bit, which the 0x6 mask in
        // executeBindings accepts.
        mDirtyFlags = 0x4L;
    }
    layToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if any local bit is set or the toolbar still has work. The lock guards only the
        // local flags.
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
    // Variable id 4 is the title. Anything else is reported as unhandled with false.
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
      // Sets bit 0x2 under the lock, then notifies id 4 and schedules a pass. A second call before
      // that pass just overwrites mTitle, so only the latest value is pushed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the nested toolbar binding follows the same lifecycle as this one.
    layToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar. Changes reported for any other id return false and request
    // nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeLayToolbar((braneto.com.sighome.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayToolbar(braneto.com.sighome.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
    // Field id 0 sets bit 0x1, which is outside the 0x6 mask, so the resulting pass flushes the
    // toolbar without setting the title again.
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
      // Copy and reset inside one lock, so bits set by a concurrent setTitle land in the next pass
      // and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    // Worked example: after setTitle the flags are 0x2, and 0x2 & 0x6 = 0x2, so the title is
    // pushed. After only a toolbar change the flags are 0x1, and 0x1 & 0x6 = 0, so it is not
    // pushed.
    if ((dirtyFlags & 0x6L) != 0) {

        this.layToolbar.setTitle(title);
    }
    // Runs on every pass, even when no local bit matched, so the toolbar's pending work completes
    // here.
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
