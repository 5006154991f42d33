/*
 * Concrete binding for activity_wslock_detail: it resolves 13 tracked view slots, passes them
 * typed to the superclass and forwards the title into the included toolbar. Title changes and
 * toolbar property changes set bits in mDirtyFlags under the object's lock. executeBindings takes
 * and clears them together, sends the title only when bit 0x2 or 0x4 is set, then lets the toolbar
 * run its own pending bindings. The constructor ends with invalidateAll, so the first pass always
 * sends the title.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;

public class ActivityWslockDetailBindingImpl extends ActivityWslockDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the layoutTool LinearLayout, contains the included layout_toolbar, whose binding
    // goes to slot 2; slot 0 is the root RelativeLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
    // The id-tagged views map to slots 3 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_stickynavlayout_topview, 3);
    sViewsWithIds.put(R.id.tv_battery, 4);
    sViewsWithIds.put(R.id.lay_circle, 5);
    sViewsWithIds.put(R.id.iv_circle, 6);
    sViewsWithIds.put(R.id.iv_finger, 7);
    sViewsWithIds.put(R.id.lock_status, 8);
    sViewsWithIds.put(R.id.tv_mac, 9);
    sViewsWithIds.put(R.id.tv_version, 10);
    sViewsWithIds.put(R.id.tv_key_expiry_date, 11);
    sViewsWithIds.put(R.id.tv_remote_nb, 12);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityWslockDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityWslockDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is 1 observed local field, the toolbar, which is local id 0 in onFieldChange.
    // layoutTool comes from slot 1 and layToolbar from slot 2.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[5]
        , (LayoutToolbarBinding) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        );
    // layoutTool and the root were located by tag rather than by id, so their tags are cleared;
    // setRootTag then stores this binding on root.
    this.layoutTool.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Resets the flags to 0x4 only, dropping earlier bits, and invalidates the toolbar separately
   * because it keeps its own flags.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Accepts only id 4 and returns false for any other id, so callers know the value was ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id of the title variable
    if (4 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Writes mTitle, marks 0x2, notifies observers of property 4 and schedules a rebind; the toolbar
   * text changes later, in executeBindings.
   */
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
    layToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  /**
   * fieldId 0 sets 0x1 and returns true so the base class schedules a rebind; other ids return
   * false.
   */
  private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
    // 0 means any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Snapshot-and-clear under the lock keeps bits set by concurrent setters for the next pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    // For example, a pass with only 0x1 set gives 0x1 & 0x6 = 0, so the title is not re-sent, yet
    // the toolbar still runs its bindings below.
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
