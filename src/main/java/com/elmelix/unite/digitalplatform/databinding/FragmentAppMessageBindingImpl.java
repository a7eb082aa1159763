/*
 * Binds the fragment_app_message layout so that one Boolean decides which of two views shows: the
 * empty-state layout or the task list. Setting the flag marks a dirty bit, notifies observers and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the object lock
 * and applies the visibility pair. The constructor maps the three views from the root, clears
 * their tags and calls invalidateAll, so the first pass applies visibilities even if the flag is
 * never set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.BR;

public class FragmentAppMessageBindingImpl extends FragmentAppMessageBinding {

  /**
   * Both tables stay null, so mapBindings has no included layouts and no id-only views to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * mapBindings fills an array of three views: index 0 is the root frame, 1 the task list and 2
   * the empty-state layout, matching the casts below.
   */
  public FragmentAppMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentAppMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are watched, so onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView) bindings[1]
        );
    this.layoutNoHasdata.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.prvTaskList.setTag(null);
    // Tags the root so that bind can find this binding from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 means a full refresh; it replaces rather than ORs any earlier bits, including the
      // all-ones start value.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for ids this layout does not declare; a value of the wrong type fails its cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.view == variableId) {
      setView((View) variable);
    }
    else if (BR.emptyLayoutVisible == variableId) {
      setEmptyLayoutVisible((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View View) {
    // Only stores the reference: executeBindings never reads it, so no dirty bit or rebind is set.
    this.mView = View;
  }

  @Override
  public void setEmptyLayoutVisible(@Nullable Boolean EmptyLayoutVisible) {
    this.mEmptyLayoutVisible = EmptyLayoutVisible;
    synchronized(this) {
      // Bit 0x2 marks the flag as changed; the lock keeps it from being lost while executeBindings
      // swaps the flags to zero.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.emptyLayoutVisible);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered in this layout.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing before applying means a setter call during this pass sets a fresh bit and
      // schedules another rebind instead of being dropped.
      mDirtyFlags = 0;
    }
    java.lang.Boolean emptyLayoutVisible = mEmptyLayoutVisible;
    int emptyLayoutVisibleViewVISIBLEViewGONE = 0;
    int emptyLayoutVisibleViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x6L) != 0) {



      boolean emptyLayoutVisibleJavaLangBooleanFalse = false;
      // safeUnbox turns null into false, so a null flag shows the task list and hides the empty
      // layout.
      emptyLayoutVisibleJavaLangBooleanFalse = ViewDataBinding.safeUnbox(emptyLayoutVisible);
      if ((dirtyFlags & 0x6L) != 0) {
        if(emptyLayoutVisibleJavaLangBooleanFalse) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
      }


        // read emptyLayoutVisible ? View.VISIBLE : View.GONE
        emptyLayoutVisibleViewVISIBLEViewGONE = ((emptyLayoutVisibleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read emptyLayoutVisible ? View.GONE : View.VISIBLE
        emptyLayoutVisibleViewGONEViewVISIBLE = ((emptyLayoutVisibleJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: after setEmptyLayoutVisible(TRUE), dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so
    // layoutNoHasdata becomes VISIBLE and prvTaskList GONE; the two views never show at once.
    if ((dirtyFlags & 0x6L) != 0) {

      this.layoutNoHasdata.setVisibility(emptyLayoutVisibleViewVISIBLEViewGONE);
      this.prvTaskList.setVisibility(emptyLayoutVisibleViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
