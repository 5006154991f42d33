/*
 * Concrete binding for activity_nbmessage: it maps the inflated views into a seven-slot array,
 * passes the title string into the included toolbar binding and tracks pending work in a bit mask
 * of dirty flags. setTitle and toolbar change reports set bits, and requestRebind schedules a
 * pass. executeBindings then snapshots and clears the mask under the lock and applies the work
 * outside it. invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to the
 * toolbar binding, so the two behave as one unit.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityNbmessageBindingImpl extends ActivityNbmessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root RelativeLayout, 1 the toolbar binding included inside slot 0, and
    // 2 to 6 the views keyed by id below. These indices must match the casts in the private
    // constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_check, 2);
    sViewsWithIds.put(R.id.line_top, 3);
    sViewsWithIds.put(R.id.message_list, 4);
    sViewsWithIds.put(R.id.lay_nodevice, 5);
    sViewsWithIds.put(R.id.iamge, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityNbmessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree once and fills an array indexed by those slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityNbmessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (ImageView) bindings[6]
      , (LinearLayout) bindings[5]
      , (LayoutToolbarBinding) bindings[1]
      , (RelativeLayout) bindings[2]
      , (View) bindings[3]
      , (ListView) bindings[4]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the marker tag the mapping pass read on this view, then setRootTag records this
    // binding on the root, so a later bind on the same view can find it. invalidateAll queues the
    // first full bind.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 discards any other set bits, including the all-ones start value, because
        // 0x4 alone is enough for executeBindings to push the title.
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
    // Only variable id 4 is accepted; any other id returns false, telling the caller the variable
    // is not part of this layout.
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
    // Uses the same id 4 that setVariable routes here, so title observers are notified before the
    // rebind is queued.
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
    // Only fieldId 0 sets bit 0x1 and reports a change; other ids return false and queue nothing.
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
    // Mask 0x6 is title (0x2) plus invalidate-all (0x4). After setTitle the mask is 0x2, so the
    // title is pushed. A mask of 0x1 from the toolbar skips this step but still reaches
    // executeBindingsOn.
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
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
