/*
 * Builds the concrete binding for activity_sensor_result and keeps the views in step with the
 * title. The public constructor walks the inflated tree once into a 13-slot array, passes the
 * slots to the parent constructor as typed views, then forces a full first bind. Pending work is a
 * bit set in mDirtyFlags: setTitle sets 0x2, a change reported by the included toolbar sets 0x1,
 * and invalidateAll sets 0x4. executeBindings takes and clears those bits under the object's lock,
 * copies the title into the toolbar when 0x2 or 0x4 is set, and then lets the toolbar run its own
 * pending bindings.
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

public class ActivitySensorResultBindingImpl extends ActivitySensorResultBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, slot 1 the included layout_toolbar, and slots 2 to 12 the views with ids
    // put below; the size 13 must match the count passed to mapBindings.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0, 
      new String[] {"layout_toolbar"},
      new int[] {1},
      new int[] {braneto.com.sighome.R.layout.layout_toolbar});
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
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivitySensorResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySensorResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Slot 0 is the root LinearLayout; its tag is cleared and setRootTag then records this binding
    // on the root view.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are dropped; 0x4 alone still pushes the
        // title, because executeBindings tests the mask 0x6.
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
    // Only variable id 4, the same id setTitle notifies, is accepted; any other id returns false
    // and changes nothing, and a non-String value for id 4 fails the cast.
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
    // Local field 0 is the included toolbar, the one observed field announced by the count 1 given
    // to the parent constructor.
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

    // Example: after only setTitle the flags are 0x2, and 0x2 & 0x6 is nonzero, so the title is
    // copied; after a toolbar-only change the flags are 0x1, and 0x1 & 0x6 is zero, so only
    // executeBindingsOn below runs.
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
