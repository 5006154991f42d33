/*
 * Concrete binding for activity_wslock_doing: it resolves 17 view slots, casts them into the
 * superclass fields and forwards the title into the included toolbar. A title change sets bit 0x2
 * and a toolbar property change sets bit 0x1 in mDirtyFlags, under the object's lock.
 * executeBindings takes and clears the bits at once, sends the title only when 0x2 or 0x4 is set,
 * then runs the toolbar's pending bindings. The root view is the exposed rootLayout field, so no
 * separate root field is kept.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.CircleAndLine;

public class ActivityWslockDoingBindingImpl extends ActivityWslockDoingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root LinearLayout, holds the included layout_toolbar, whose binding goes to slot
    // 1 of 17.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
    // The id-tagged views map to the remaining slots, 2 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_layout, 2);
    sViewsWithIds.put(R.id.innerlayout, 3);
    sViewsWithIds.put(R.id.ll_loading, 4);
    sViewsWithIds.put(R.id.circle1, 5);
    sViewsWithIds.put(R.id.circle2, 6);
    sViewsWithIds.put(R.id.circle3, 7);
    sViewsWithIds.put(R.id.circle4, 8);
    sViewsWithIds.put(R.id.circle5, 9);
    sViewsWithIds.put(R.id.rl_bindImage, 10);
    sViewsWithIds.put(R.id.image_bind, 11);
    sViewsWithIds.put(R.id.image_guard_result, 12);
    sViewsWithIds.put(R.id.rl_bind_result, 13);
    sViewsWithIds.put(R.id.tv_bind_result, 14);
    sViewsWithIds.put(R.id.btn_readd, 15);
    sViewsWithIds.put(R.id.btn_addnew, 16);
  }

  public ActivityWslockDoingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityWslockDoingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is 1 observed local field, the toolbar, handled as local field 0. rootLayout takes
    // slot 0, the root, and layToolbar takes slot 1.
    super(bindingComponent, root, 1
        , (Button) bindings[16]
        , (Button) bindings[15]
        , (CircleAndLine) bindings[5]
        , (CircleAndLine) bindings[6]
        , (CircleAndLine) bindings[7]
        , (CircleAndLine) bindings[8]
        , (CircleAndLine) bindings[9]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[3]
        , (LayoutToolbarBinding) bindings[1]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[13]
        , (LinearLayout) bindings[0]
        , (ScrollView) bindings[2]
        , (TextView) bindings[14]
        );
    // The root was located by tag, so its tag is cleared before setRootTag stores this binding on
    // it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x4, so the first pass sends the title even while it is null.
    invalidateAll();
  }

  /**
   * Assigns 0x4, which drops any earlier bits, and invalidates the toolbar separately because it
   * keeps its own flags.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    layToolbar.invalidateAll();
    requestRebind();
  }

  /**
   * True if this binding has a dirty bit or the toolbar reports pending work.
   */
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
   * Only id 4 is handled and any other id returns false; a non-String value for id 4 throws
   * ClassCastException.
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
   * Stores the value, marks 0x2, notifies property 4 and schedules a rebind; the toolbar text
   * changes later, during executeBindings.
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

  /**
   * The toolbar gets the same lifecycle owner as this binding.
   */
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
   * fieldId 0 marks 0x1 and returns true so a rebind is scheduled; other ids return false.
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
   * Copies and zeros the flags inside the lock, so a setter running meanwhile leaves its bit for
   * the next pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    // 0x6 is the title bit 0x2 plus the invalidate bit 0x4. For flags 0x5 the test gives 4 and the
    // title is sent; for 0x1 it gives 0 and the title is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
      this.layToolbar.setTitle(title);
    }
    // Runs the toolbar's own pending bindings, including a title just set above.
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
