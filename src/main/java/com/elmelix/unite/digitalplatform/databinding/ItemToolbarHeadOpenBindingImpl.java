/*
 * Wires the eight views of the expanded toolbar header to a HomeFragmentViewModel. setViewModel
 * and observed-field changes only set dirty bits and request a rebind. executeBindings later reads
 * the bits once, pulls the click commands and the three text fields from the view model, and
 * re-registers each field for observation. It then pushes values only to the views whose bits were
 * set, and registrations in slots 0 to 2 route later field changes back through onFieldChange to
 * the matching bit.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.elmelix.unite.digitalplatform.BR;

/**
 * Binds the expanded toolbar header to HomeFragmentViewModel, like the collapsed one: pickup,
 * delivery, grab and search click targets and the three counters. Dirty bits are 0x1 sendNum,
 * 0x2 takeNum, 0x4 thirdTaskNum, 0x8 viewModel and 0x10 invalidateAll. FoldBehavior finds the
 * root by its tag "toolbaropen".
 */
public class ItemToolbarHeadOpenBindingImpl extends ItemToolbarHeadOpenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is exposed by id; mapBindings finds all eight (count 8) from the layout itself.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemToolbarHeadOpenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemToolbarHeadOpenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per counter registered in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root keeps a string tag; every other view has its tag cleared.
        this.mboundView0.setTag("toolbaropen");
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so this one bit makes
                // every block run.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that pending counter changes are kept; every mask containing 0x8 then
            // re-reads the commands and all three counters from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for sendNum, 1 for takeNum and 2
        // for thirdTaskNum. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField(0x1L, fieldId);
            case 1 :
                return onChangeViewModelField(0x2L, fieldId);
            case 2 :
                return onChangeViewModelField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(long flag, int fieldId) {
        // Only a whole-object change notice marks the bit; any other field id reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are updated is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendNumGet = null;
        java.lang.String viewModelTakeNumGet = null;
        java.lang.String viewModelThirdTaskNumGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelTakeClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSendClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelGetClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSearchClickCommand = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelThirdTaskNum = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel viewModel = mViewModel;

        // 0x1f covers every bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
                // The commands depend only on the view model, so this needs 0x8 or 0x10. A null
                // view model leaves the commands null, and the click bindings below then receive
                // null.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    viewModelTakeClickCommand = viewModel.takeClickCommand;
                    viewModelSendClickCommand = viewModel.sendClickCommand;
                    viewModelGetClickCommand = viewModel.getClickCommand;
                    viewModelSearchClickCommand = viewModel.searchClickCommand;
                }
                // Example: a sendNum change alone gives flags 0x1, so only this block and the
                // mboundView4 text update run. The mask 0x19 also admits the viewModel and
                // full-invalidate bits.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelSendNum = viewModel.sendNum;
                    }
                    // Called even with null, so a field from a previous view model stops being
                    // observed in slot 0.
                    updateRegistration(0, viewModelSendNum);
                    if (viewModelSendNum != null) {
                        viewModelSendNumGet = viewModelSendNum.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelTakeNum = viewModel.takeNum;
                    }
                    updateRegistration(1, viewModelTakeNum);
                    if (viewModelTakeNum != null) {
                        viewModelTakeNumGet = viewModelTakeNum.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelThirdTaskNum = viewModel.thirdTaskNum;
                    }
                    updateRegistration(2, viewModelThirdTaskNum);
                    if (viewModelThirdTaskNum != null) {
                        viewModelThirdTaskNumGet = viewModelThirdTaskNum.get();
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The take, send, get and search commands go to containers 1, 3, 5 and 7, and are
            // rebound only when the view model changes or everything is invalidated.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelTakeClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSendClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelGetClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelSearchClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // takeNum is shown in mboundView2, sendNum in mboundView4 and thirdTaskNum in
            // mboundView6. Each is written only when its own bit, the viewModel bit or the
            // invalidate bit is set, and a null field writes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTakeNumGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSendNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelThirdTaskNumGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendNum
        flag 1 (0x2L): viewModel.takeNum
        flag 2 (0x4L): viewModel.thirdTaskNum
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
