/*
 * Binds the record list screen to a RecordListViewModel and keeps its views current through three
 * dirty bits: 0x1 when the observed pickDateText field changes, 0x2 when a new model is set, and
 * 0x4 on invalidateAll. executeBindings copies and clears the bits under the lock. On any bit it
 * re-registers pickDateText as local field 0, so later changes come back through onFieldChange,
 * and writes the date text. The click commands and the search text watcher are reapplied only when
 * bit 0x2 or 0x4 is set, not on a text-only change.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.recorder.BR;
import com.elmelix.unite.recorder.R;

public class ActivityRecordListBindingImpl extends ActivityRecordListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids take indexes 6 to 16; indexes 0 to 5 go to the root, the date picker row, the
    // right text, two LinearLayouts and the search field, giving 17 slots.
    sViewsWithIds.put(R.id.topbar, 6);
    sViewsWithIds.put(R.id.rl_comm_item, 7);
    sViewsWithIds.put(R.id.recorder_date_icon, 8);
    sViewsWithIds.put(R.id.item_left_text, 9);
    sViewsWithIds.put(R.id.message_arrow, 10);
    sViewsWithIds.put(R.id.v_blank, 11);
    sViewsWithIds.put(R.id.call_type, 12);
    sViewsWithIds.put(R.id.left_radiobutton, 13);
    sViewsWithIds.put(R.id.right_radiobutton, 14);
    sViewsWithIds.put(R.id.container, 15);
    sViewsWithIds.put(R.id.fragment_container, 16);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;

  public ActivityRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1: slot 0 holds the model's pickDateText observable once
    // executeBindings registers it.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[12]
        , (android.support.v7.widget.CardView) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.CheckBox) bindings[14]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.support.design.widget.TextInputEditText) bindings[5]
        , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[6]
        , (android.view.View) bindings[11]
        );
    this.itemRightText.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.recorderArrowDatePicker.setTag(null);
    this.searchEdittext.setTag(null);
    setRootTag(root);
    // Starting with the invalidate bit makes the first pass write the text and wire the clicks
    // even if no model is set yet, passing nulls in that case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 and drops other pending bits; every mask in executeBindings includes 0x4, so
        // no part of the pass is skipped.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than viewModel returns false, telling the caller this layout has no such
    // variable.
    if (BR.viewModel == variableId) {
      setViewModel((RecordListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RecordListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 selects the command and watcher block and, through the 0x7 mask, a fresh read and
      // registration of pickDateText.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the pickDateText field registered in executeBindings; no other slot exists in
      // this binding.
      case 0 :
        return onChangeViewModelPickDateText((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPickDateText(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPickDateText, int fieldId) {
    // Only a BR._all notification counts; any other property id from the field returns false and
    // sets no bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Marks only the text as stale, so the next pass rewrites itemRightText without reapplying
        // the commands or the watcher.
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
      // Taking and zeroing the flags under the lock keeps bits set during this pass for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPickDateTextGet = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelMRightRadioButtonCommand = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelMArrowDatePickerCommand = null;
    com.elmelix.unite.business.base.databinding.TextObservableField viewModelPickDateText = null;
    com.elmelix.unite.arch.binding.command.BindingCommand viewModelMLeftRadioButtonCommand = null;
    android.text.TextWatcher viewModelSearchEditText = null;
    RecordListViewModel viewModel = mViewModel;

    // Example: a text-only change sets 0x1; 0x1 & 0x7 is nonzero so the text is reread, but 0x1 &
    // 0x6 is zero so the commands are neither read nor reapplied.
    if ((dirtyFlags & 0x7L) != 0) {


        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mRightRadioButton
                    viewModelMRightRadioButtonCommand = viewModel.mRightRadioButton;
                    // read viewModel.mArrowDatePicker
                    viewModelMArrowDatePickerCommand = viewModel.mArrowDatePicker;
                    // read viewModel.mLeftRadioButton
                    viewModelMLeftRadioButtonCommand = viewModel.mLeftRadioButton;
                    // read viewModel.searchEditText
                    viewModelSearchEditText = viewModel.searchEditText;
                }
        }

            // pickDateText is read on every pass that has any bit set, because its registration
            // must follow whichever model is current.
            if (viewModel != null) {
                // read viewModel.pickDateText
                viewModelPickDateText = viewModel.pickDateText;
            }

        // Ties slot 0 to the current field so its changes reach onFieldChange; doing it on each
        // pass keeps the link in step when the model is replaced.
        updateRegistration(0, viewModelPickDateText);


        // With a null model or field the text stays null and is handed to the adapter unchanged.
        if (viewModelPickDateText != null) {
            // read viewModel.pickDateText.get()
            viewModelPickDateTextGet = viewModelPickDateText.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.itemRightText, viewModelPickDateTextGet);
    }
    // Runs only on bit 0x2 or 0x4; the left and right commands go to the two LinearLayouts at
    // indexes 3 and 4.
    if ((dirtyFlags & 0x6L) != 0) {

      com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelMLeftRadioButtonCommand, false);
      com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelMRightRadioButtonCommand, false);
      com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recorderArrowDatePicker, viewModelMArrowDatePickerCommand, false);
      this.searchEdittext.addTextChangedListener(viewModelSearchEditText);
    }
  }

  // dirty flags: 0x1L viewModel.pickDateText, 0x2L viewModel, 0x4L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
