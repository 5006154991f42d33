/*
 * Concrete binding for activity_netlock_share_codekey: it finds the layout's ten views in one tree
 * walk and keeps the title in step with the included toolbar binding. A long bit mask records what
 * changed: 0x1 toolbar, 0x2 title, 0x4 full refresh. setTitle and onFieldChange set bits and
 * request a rebind. executeBindings then swaps the mask to zero under the lock, sets the toolbar
 * title when bit 0x2 or 0x4 was present, and runs the toolbar's own bindings. The root
 * RelativeLayout doubles as the public rootLayout field, so there is no separate root view field.
 */
package braneto.com.sighome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.VerifyButton;
import braneto.com.sighome.widget.WholeEditText;

public class ActivityNetlockShareCodekeyBindingImpl extends ActivityNetlockShareCodekeyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root RelativeLayout, 1 the toolbar binding included under slot 0, and 2
    // to 9 the views keyed by id below. The constructor's casts rely on exactly these indices.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wet_user, 2);
    sViewsWithIds.put(R.id.btn_contacts, 3);
    sViewsWithIds.put(R.id.wet_name, 4);
    sViewsWithIds.put(R.id.wet_pass, 5);
    sViewsWithIds.put(R.id.tv_key_timet, 6);
    sViewsWithIds.put(R.id.tv_starttime, 7);
    sViewsWithIds.put(R.id.tv_endtime, 8);
    sViewsWithIds.put(R.id.btn_sure, 9);
  }

  public ActivityNetlockShareCodekeyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The binding array is built here because a Java constructor cannot run code before its
    // this(...) call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityNetlockShareCodekeyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 goes to the rootLayout parameter, so the root is reached through that public field
    // rather than a private one.
    super(bindingComponent, root, 1
      , (VerifyButton) bindings[3]
      , (LoginButton) bindings[9]
      , (LayoutToolbarBinding) bindings[1]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[8]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (WholeEditText) bindings[4]
      , (WholeEditText) bindings[5]
      , (WholeEditText) bindings[2]
      );
    // Clears the tag the mapping pass read from the root, then records this binding on the root
    // view, so later binds of the same view find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x4 outright replaces earlier bits, including the all-ones start value; 0x4
        // alone triggers the title push.
        mDirtyFlags = 0x4L;
    }
    // The toolbar binding is invalidated as well, because a full refresh here must also redraw the
    // included layout.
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
    // Bindings owned by the toolbar are run from executeBindings, so they count as pending here.
    if (layToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 maps to a variable of this layout; other ids return false.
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
    // Property id 4 matches the id setVariable uses, so listeners and variable setters refer to
    // the same property.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar needs the same owner so any lifecycle-aware bindings it has follow this screen.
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
    // fieldId 0 is the only id that marks bit 0x1; the call returns true only in that case.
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
      // Copy and clear happen in one locked block, so bits set by another thread after this point
      // trigger a new pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // Example: after setTitle("x") the mask is 0x2, and 0x2 & 0x6 is nonzero, so the toolbar gets
    // "x"; a mask of only 0x1 skips the title.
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
