/*
 * Binds the concentrator-result screen's views to the fields of its parent class and keeps the
 * included toolbar's title in step with one title variable. mapBindings fills thirteen slots from
 * the include and id tables, the constructor casts each slot to its field type, and then
 * everything is marked dirty. setTitle and toolbar changes set bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits and pushes the title into the toolbar when the title
 * or full-rebind bit is set.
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

public class ActivityConcentratorResultBindingImpl extends ActivityConcentratorResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots: 0 is the root LinearLayout, 1 the toolbar include and 2 to 12 the ids below;
    // this must match the 13 given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_layout, 2);
    sViewsWithIds.put(R.id.ll_bind, 3);
    sViewsWithIds.put(R.id.et_name, 4);
    sViewsWithIds.put(R.id.btn_config, 5);
    sViewsWithIds.put(R.id.ll_bind_result, 6);
    sViewsWithIds.put(R.id.iv_result, 7);
    sViewsWithIds.put(R.id.tv_result, 8);
    sViewsWithIds.put(R.id.tv_bind_result_state, 9);
    sViewsWithIds.put(R.id.tv_binded, 10);
    sViewsWithIds.put(R.id.btn_first, 11);
    sViewsWithIds.put(R.id.btn_addnew, 12);
  }
  /**
   * The root view, kept apart because no field of the parent class holds it.
   */
  private final LinearLayout mboundView0;
  /**
   * -1 sets every bit, so the binding counts as pending before invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ActivityConcentratorResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityConcentratorResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: btn_addnew is slot 12 but the first view argument.
    // A cast index that drifts from the map above would fail or bind the wrong view.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[12]
        , (braneto.com.sighome.widget.LoginButton) bindings[5]
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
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
    // 4 is the title variable's id; other ids return false and change nothing.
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
    // Observers hear about the change first, then a rebind is scheduled.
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
    // Field id 0 stands for a change to the whole toolbar binding.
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
    // After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 4, so the title is pushed even if it
    // is null.
    if ((dirtyFlags & 0x6L) != 0) {
      this.layToolbar.setTitle(title);
    }
    // Runs the toolbar's own pending bindings in this same pass.
    executeBindingsOn(layToolbar);
  }

  /* flag mapping
      flag 0 (0x1L): layToolbar
      flag 1 (0x2L): title
      flag 2 (0x4L): all
  flag mapping end*/

}
