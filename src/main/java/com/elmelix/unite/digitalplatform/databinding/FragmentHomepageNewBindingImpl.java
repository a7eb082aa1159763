/*
 * Binds the home page layout, which holds four included layouts, to a home view model, a
 * fixed-entries view model and a recycler adapter. Setters only set bits in mDirtyFlags and
 * request a rebind. executeBindings then passes each changed value down to the nested bindings
 * that use it, and runs those nested bindings in the same pass. Pending state, full invalidation
 * and the lifecycle owner are all forwarded to the four nested bindings, so they stay in step with
 * this one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;

public class FragmentHomepageNewBindingImpl extends FragmentHomepageNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 9 is the size of the bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Slot 1 (the coordinator container) includes item_homepage_content, whose binding goes to
    // slot 6.
    sIncludes.setIncludes(1, 
        new String[] {"item_homepage_content"},
        new int[] {6},
        new int[] {R.layout.item_homepage_content});
    // Slot 2 (the collapsing toolbar) includes three layouts, bound into slots 3, 4 and 5 in the
    // listed order.
    sIncludes.setIncludes(2, 
        new String[] {"item_homepage_info", "item_toolbar_head_open", "item_toolbar_head_close"},
        new int[] {3, 4, 5},
        new int[] {R.layout.item_homepage_info,
            R.layout.item_toolbar_head_open,
            R.layout.item_toolbar_head_close});
    sViewsWithIds = new SparseIntArray();
    // The app bar and toolbar are found by ID and placed at slots 7 and 8.
    sViewsWithIds.put(R.id.appbar_layout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final CollapsingToolbarLayout mboundView2;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80.
   */
  private long mDirtyFlags = -1;

  public FragmentHomepageNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentHomepageNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 observed local fields: ids 0 to 3 are the nested bindings, matching onFieldChange.
    super(bindingComponent, root, 4
        , (AppBarLayout) bindings[7]
        , (CoordinatorLayout) bindings[1]
        , (ItemHomepageInfoBinding) bindings[3]
        , (ItemHomepageContentBinding) bindings[6]
        , (Toolbar) bindings[8]
        , (ItemToolbarHeadCloseBinding) bindings[5]
        , (ItemToolbarHeadOpenBinding) bindings[4]
        );
    this.container.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CollapsingToolbarLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of all three variable masks (0x90, 0xc0, 0xa0), so the next pass pushes
        // every variable down. The nested bindings are invalidated too, so their own views fully
        // refresh.
        mDirtyFlags = 0x80L;
    }
    homepageinfo.invalidateAll();
    toolbaropen.invalidateAll();
    toolbarclose.invalidateAll();
    layoutcontent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Bindings count as pending if this binding or any nested binding still has dirty bits.
    if (homepageinfo.hasPendingBindings()) {
        return true;
    }
    if (toolbaropen.hasPendingBindings()) {
        return true;
    }
    if (toolbarclose.hasPendingBindings()) {
        return true;
    }
    if (layoutcontent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.fixedEntriesViewModel == variableId) {
        setFixedEntriesViewModel((FixedEntriesViewModel) variable);
      } else if (BR.adapter == variableId) {
        setAdapter((BindingRecyclerViewAdapter) variable);
      } else if (BR.viewModel == variableId) {
        setViewModel((HomeFragmentViewModel) variable);
      } else {
        // An unknown id leaves every variable unchanged and returns false.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFixedEntriesViewModel(@Nullable FixedEntriesViewModel FixedEntriesViewModel) {
    this.mFixedEntriesViewModel = FixedEntriesViewModel;
    synchronized(this) {
        // 0x10 only appears in mask 0x90, so only homepageinfo receives the new value.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.fixedEntriesViewModel);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        // Example: 0x20 & 0x90 and 0x20 & 0xc0 are zero while 0x20 & 0xa0 is 0x20, so the next
        // pass only calls layoutcontent.setAdapter.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x40 is in mask 0xc0, which hands the view model to all four nested bindings.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Nested bindings get the same owner, so any lifecycle-aware values in them follow this
    // fragment's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    homepageinfo.setLifecycleOwner(lifecycleOwner);
    toolbaropen.setLifecycleOwner(lifecycleOwner);
    toolbarclose.setLifecycleOwner(lifecycleOwner);
    layoutcontent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids follow the order of the nested bindings' registration: 0 content, 1 info, 2 toolbar
    // open, 3 toolbar close.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutcontent((ItemHomepageContentBinding) object, fieldId);
      case 1 :
        return onChangeHomepageinfo((ItemHomepageInfoBinding) object, fieldId);
      case 2 :
        return onChangeToolbaropen((ItemToolbarHeadOpenBinding) object, fieldId);
      case 3 :
        return onChangeToolbarclose((ItemToolbarHeadCloseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLayoutcontent(ItemHomepageContentBinding object, int fieldId) {
    // Only a whole-binding change (BR._all) marks a bit here; any other field id returns false and
    // requests no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHomepageinfo(ItemHomepageInfoBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbaropen(ItemToolbarHeadOpenBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarclose(ItemToolbarHeadCloseBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so changes during this pass set fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FixedEntriesViewModel fixedEntriesViewModel = mFixedEntriesViewModel;
    BindingRecyclerViewAdapter adapter = mAdapter;
    HomeFragmentViewModel viewModel = mViewModel;

    // 0x90 is the fixed-entries bit 0x10 plus the full refresh bit 0x80.
    if ((dirtyFlags & 0x90L) != 0) {
      homepageinfo.setFixedEntriesViewModel(fixedEntriesViewModel);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      homepageinfo.setViewModel(viewModel);
      layoutcontent.setViewModel(viewModel);
      toolbarclose.setViewModel(viewModel);
      toolbaropen.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      layoutcontent.setAdapter(adapter);
    }
    // Runs after the variables are handed down, so each nested binding applies the new values in
    // this same pass. It runs whatever the flags say; the nested-binding bits 0x1 to 0x8 are not
    // tested here.
    executeBindingsOn(homepageinfo);
    executeBindingsOn(toolbaropen);
    executeBindingsOn(toolbarclose);
    executeBindingsOn(layoutcontent);
  }
}
