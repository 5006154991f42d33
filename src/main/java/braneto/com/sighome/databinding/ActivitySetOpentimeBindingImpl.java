/*
 * Builds the concrete binding for activity_set_opentime and keeps the toolbar title in step with
 * mTitle. The constructor maps the inflated tree into a 10-slot array; unlike the other screens,
 * slot 0, the root, is passed up as the public layout field rather than kept in a private one.
 * Bits in mDirtyFlags record pending work (0x1 toolbar change, 0x2 title, 0x4 full invalidate),
 * and executeBindings consumes them under the lock, copies the title when 0x2 or 0x4 is set, then
 * runs the toolbar's pending bindings.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivitySetOpentimeBindingImpl extends ActivitySetOpentimeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root, 1 the included toolbar, 2 to 9 the views with ids below; the count
    // must equal the one given to mapBindings.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, 
      new String[] {"layout_toolbar"},
      new int[] {1},
      new int[] {braneto.com.sighome.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_open, 2);
    sViewsWithIds.put(R.id.lay_opentime, 3);
    sViewsWithIds.put(R.id.tv_delayTime, 4);
    sViewsWithIds.put(R.id.tv_endTime, 5);
    sViewsWithIds.put(R.id.btn_close, 6);
    sViewsWithIds.put(R.id.btn_reset, 7);
    sViewsWithIds.put(R.id.layout_no_time, 8);
    sViewsWithIds.put(R.id.btn_set, 9);
  }

  public ActivitySetOpentimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivitySetOpentimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[6]
      , (android.widget.Button) bindings[7]
      , (braneto.com.sighome.widget.LoginButton) bindings[9]
      , (android.widget.LinearLayout) bindings[3]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    // layout already holds slot 0, the root, so its tag is cleared here and setRootTag then links
    // this binding to the root view.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all earlier bits; 0x4 passes the mask 0x6 in executeBindings, so the title is
        // pushed again.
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
    // Accepts only id 4, the id setTitle notifies; other ids return false and change nothing.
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
    // A toolbar change with field id 0 marks bit 0x1; any other field id is reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    // Example: flags 0x4 after invalidateAll give 0x4 & 0x6 = 0x4, so the title is copied; flags
    // 0x1 give zero and skip the copy.
    if ((dirtyFlags & 0x6L) != 0) {
        this.layToolbar.setTitle(title);
    }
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
