/*
 * Binds the date picker screen to its model by mapping the layout's views into an indexed array
 * and tracking two dirty bits in mDirtyFlags. setViewModel and invalidateAll set bits and request
 * a rebind. executeBindings later copies and clears the bits under the object lock, then sets the
 * model's searchOnClick command on the button when either bit is set. No observable field is
 * tracked, so onFieldChange never reports a change.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.datepicker.DatePickerViewModel;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;

public class ActivityDatePickerBindingImpl extends ActivityDatePickerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Indexes 0 and 1 belong to the root and the button; the top bar and calendar take 2 and 3
    // from this map, so the bindings array needs 4 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topbar, 2);
    sViewsWithIds.put(R.id.calendar_view, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.Button mboundView1;

  public ActivityDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable field of the model is registered; each
    // typed view is cast out of the index the static map gave it.
    super(bindingComponent, root, 0
        , (com.squareup.timessquare.CalendarPickerView) bindings[3]
        , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Starts with the invalidate-all bit set, so the first binding pass runs even before any model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing pending bits with 0x2; since executeBindings tests
        // the mask 0x3, the button is still rebound.
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is handled; any other id returns false so the caller knows the
    // variable does not belong to this layout.
    if (BR.viewModel == variableId) {
      setViewModel((DatePickerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DatePickerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the model as changed; OR keeps an invalidate-all bit that may still be
      // pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock lets setters that run during this pass leave
      // new bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DatePickerViewModel viewModel = mViewModel;
    com.elmelix.unite.arch.binding.command.BindingCommand searchOnClickValue = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the command null, and that null is what the adapter receives for the
        // button.
        if (viewModel != null) {
          // read viewModel.searchOnClick
          searchOnClickValue = viewModel.searchOnClick;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: after setViewModel on a fresh binding the flags are 0x2 | 0x1 = 0x3, the mask
      // test passes and the button gets the model's command.
      com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, searchOnClickValue, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed here, so every change callback is ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  // dirty flags: 0x1L viewModel, 0x2L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
