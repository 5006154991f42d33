/*
 * Builds the concrete binding for activity_set_gesturelock and keeps the included toolbar's title
 * in step with mTitle. The constructor maps the inflated tree into a 6-slot array, hands the typed
 * slots up, then calls invalidateAll for a full first bind. setTitle marks bit 0x2 and requests a
 * rebind, a toolbar change marks 0x1, and invalidateAll marks 0x4; executeBindings clears the bits
 * under the lock and pushes the title into the toolbar when 0x2 or 0x4 is among them.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivitySetGesturelockBindingImpl extends ActivitySetGesturelockBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: 0 is the root, 1 the included toolbar, 2 to 5 the views with ids below; the same
    // count goes to mapBindings.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, 
      new String[] {"layout_toolbar"},
      new int[] {1},
      new int[] {braneto.com.sighome.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gv_lock, 2);
    sViewsWithIds.put(R.id.tv_paint, 3);
    sViewsWithIds.put(R.id.tv_err_state, 4);
    sViewsWithIds.put(R.id.gestureLockView, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivitySetGesturelockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySetGesturelockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (braneto.com.sighome.gesture.GestureLockView) bindings[5]
      , (android.widget.GridView) bindings[2]
      , (braneto.com.sighome.databinding.LayoutToolbarBinding) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    // The root LinearLayout is slot 0; clearing its tag and calling setRootTag attaches this
    // binding to the root view.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 survives the mask 0x6 in executeBindings, so a full invalidate always re-copies the
        // title, null included.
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
    // Id 4 matches the id setTitle notifies; for any other id the method returns false and leaves
    // the state as it was.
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
    // Only toolbar field id 0 sets bit 0x1 and reports a change; other ids return false.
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

    // Flags 0x2 or 0x4 give a nonzero result and copy the title; flag 0x1 alone gives zero, so
    // only the toolbar's own pending bindings run.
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
