/*
 * Keeps a toolbar layout of six views in step with a HomeFragmentViewModel. Three click commands
 * are attached to delivery, express and an unnamed TextView. The text of the sendNum and takeNum
 * fields is shown in deliveryDigital and expressDigital. Setters and field-change callbacks set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears the
 * bits and updates only the views whose bits are set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;

public class ItemToolbarHeadCloseThirdBindingImpl extends ItemToolbarHeadCloseThirdBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mboundView0 is the root and is only tagged; mboundView5 is the TextView that receives the
     * search command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemToolbarHeadCloseThirdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected into an array indexed 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemToolbarHeadCloseThirdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked, local ids 0 and 1; slots 3, 4, 1 and 2 feed the base
        // class's four view fields.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.delivery.setTag(null);
        this.deliveryDigital.setTag(null);
        this.express.setTag(null);
        this.expressDigital.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Every found view loses its binding tag except the root, which keeps the string tag
        // toolbarclose.
        this.mboundView0.setTag("toolbarclose");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings (0x1b, 0x18, 0x19, 0x1a), so
                // after this the next pass refreshes every view.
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
        // True only for the adapter and viewModel ids; other ids are left unhandled and a wrongly
        // typed value fails at the cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        // Only stored; no dirty bit is set and no rebind is requested.
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18, 0x19 and 0x1a, so replacing the view model rereads the
            // three commands and both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateRegistration calls for sendNum and takeNum; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTakeNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNum, int fieldId) {
        // Only a BR._all notification dirties the field and returns true, which leads to a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTakeNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTakeNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a change made during the update schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendNumGet = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelTakeClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSearchClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSendClickCommand = null;
        java.lang.String viewModelTakeNumGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeNum = null;

        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, the union of all masks below.
        if ((dirtyFlags & 0x1bL) != 0) {


                // Commands are read only when the view model or the whole binding is dirty; with a
                // null view model they remain null.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.takeClickCommand
                    viewModelTakeClickCommand = viewModel.takeClickCommand;
                    // read viewModel.searchClickCommand
                    viewModelSearchClickCommand = viewModel.searchClickCommand;
                    // read viewModel.sendClickCommand
                    viewModelSendClickCommand = viewModel.sendClickCommand;
                }


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendNum
                        viewModelSendNum = viewModel.sendNum;
                    }

                    // Called with null too, so a listener left on a former sendNum field is
                    // removed.
                    updateRegistration(0, viewModelSendNum);


                    if (viewModelSendNum != null) {
                        // read viewModel.sendNum.get()
                        viewModelSendNumGet = viewModelSendNum.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.takeNum
                        viewModelTakeNum = viewModel.takeNum;
                    }

                    updateRegistration(1, viewModelTakeNum);


                    if (viewModelTakeNum != null) {
                        // read viewModel.takeNum.get()
                        viewModelTakeNumGet = viewModelTakeNum.get();
                    }
                }
        }
        // Example: a takeNum change leaves bits 0x2. 0x2 & 0x18 is 0, so the click handlers are
        // not reattached. 0x2 & 0x19 is 0, so deliveryDigital keeps its text. Only 0x1a matches,
        // which updates expressDigital.
        if ((dirtyFlags & 0x18L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.delivery, viewModelSendClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.express, viewModelTakeClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelSearchClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDigital, viewModelSendNumGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expressDigital, viewModelTakeNumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendNum
        flag 1 (0x2L): viewModel.takeNum
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
      flag mapping end*/
}
