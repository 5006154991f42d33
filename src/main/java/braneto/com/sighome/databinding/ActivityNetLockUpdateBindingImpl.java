/*
 * Concrete binding for activity_net_lock_update that locates its views in a five-slot array and
 * forwards the title into the included toolbar binding. Dirty bits in mDirtyFlags record which
 * inputs changed: setTitle sets 0x2, a toolbar change sets 0x1 and invalidateAll sets 0x4.
 * executeBindings takes and zeroes the mask under the lock, then pushes the title if needed and
 * runs the toolbar's own bindings. Lifecycle owner, invalidation and pending-state checks are
 * forwarded to the toolbar binding.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityNetLockUpdateBindingImpl extends ActivityNetLockUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root LinearLayout, 1 the toolbar included under slot 0, and 2 to 4 the
    // views keyed by id. The indices must match the casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_state, 2);
    sViewsWithIds.put(R.id.image_loading, 3);
    sViewsWithIds.put(R.id.tv_update_state, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityNetLockUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Finds the views in one tree walk before delegating, because the superclass constructor needs
    // them as arguments.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityNetLockUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields; the toolbar is local field 0, the only case
    // onFieldChange handles.
    super(bindingComponent, root, 1
      , (ImageView) bindings[3]
      , (LayoutToolbarBinding) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues a complete first bind, so the toolbar shows the current title, null until setTitle is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Also invalidates the toolbar binding, so a full refresh here repaints the included layout as
    // well.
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
    // Pending work in the toolbar counts as pending for this binding too, since executeBindings
    // runs it.
    if (layToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only variable id routed to setTitle; the value is cast to String, so a value of
    // another type fails with ClassCastException.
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
    // Notifies with the property id 4, the same one setVariable checks, before requesting the
    // rebind.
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
        return onChangeLayToolbar(((LayoutToolbarBinding) object), fieldId);
    }
    return false;
  }
  private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; any other id is ignored.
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
      // Reading and clearing the mask in one locked step means a setTitle during the pass sets a
      // fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // Example: invalidateAll leaves 0x4 and 0x4 & 0x6 is 0x4, so the title is set; a mask of 0x1
    // gives 0 and the title is left alone.
    if ((dirtyFlags & 0x6L) != 0) {
        this.layToolbar.setTitle(title);
    }
    // Runs after the title is set, so the toolbar applies the new value in this same pass.
    executeBindingsOn(layToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layToolbar
      flag 1 (0x2L): title
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
