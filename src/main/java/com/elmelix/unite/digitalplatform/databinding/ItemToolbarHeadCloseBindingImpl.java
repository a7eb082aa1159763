/*
 * Keeps a toolbar layout of eight views in step with a HomeFragmentViewModel. The view model's
 * four click commands are attached to delivery, express and two unnamed views. The text of its
 * sendNum, takeNum and thirdTaskNum fields is shown in deliveryDigital, expressDigital and a third
 * TextView. Setters and field-change callbacks only set bits in mDirtyFlags under a lock and ask
 * for a rebind. executeBindings later takes and clears those bits, refreshes just the views whose
 * bits are set, and re-registers listeners on the observable fields as it reads them.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;

public class ItemToolbarHeadCloseBindingImpl extends ItemToolbarHeadCloseBinding  {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no views to collect by id
     * alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Unnamed views of the layout, kept here because the base class exposes only delivery,
     * deliveryDigital, express and expressDigital; executeBindings writes to mboundView5,
     * mboundView6 and mboundView7, while mboundView0 is only tagged.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Collects the layout's eight tagged views into an array indexed 0 to 7 and passes it to the
     * private constructor.
     */
    public ItemToolbarHeadCloseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemToolbarHeadCloseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable fields this binding tracks, matching local ids 0 to 2
        // in onFieldChange; array slots 3, 4, 1 and 2 become delivery, deliveryDigital, express
        // and expressDigital.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views have been found, except on the root, which is given the
        // string tag toolbarclose.
        this.delivery.setTag(null);
        this.deliveryDigital.setTag(null);
        this.express.setTag(null);
        this.expressDigital.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag("toolbarclose");
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then marks everything
        // dirty so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces, rather than adds to, the bits with 0x20; every mask tested in executeBindings
        // includes 0x20, so the next pass rereads all commands and texts.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the adapter and viewModel ids; any other id returns false and
        // changes nothing, and a value of the wrong type fails at the cast.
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

    /**
     * Only stores the adapter for getAdapter; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel ViewModel) {
        // Bit 0x10 falls in masks 0x30, 0x31, 0x32 and 0x34, so a new view model, or null, makes
        // the next pass reread all four commands and all three texts and move the field listeners
        // to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the ones given to updateRegistration for sendNum, takeNum and
        // thirdTaskNum; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTakeNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelThirdTaskNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSendNum, int fieldId) {
        // Only a whole-object change, BR._all, marks the field dirty and returns true so a rebind
        // follows; any other property id returns false.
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
    private boolean onChangeViewModelThirdTaskNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelThirdTaskNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendNumGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelTakeClickCommand = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel viewModel = mViewModel;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelThirdTaskNum = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelGetClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSearchClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelSendClickCommand = null;
        java.lang.String viewModelThirdTaskNumGet = null;
        java.lang.String viewModelTakeNumGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSendNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTakeNum = null;

        // 0x37 is the union of every bit tested below, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x37L) != 0) {



                // With a null view model all four commands stay null and are passed as null to the
                // click adapter below.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.takeClickCommand
                    viewModelTakeClickCommand = viewModel.takeClickCommand;
                    // read viewModel.getClickCommand
                    viewModelGetClickCommand = viewModel.getClickCommand;
                    // read viewModel.searchClickCommand
                    viewModelSearchClickCommand = viewModel.searchClickCommand;
                    // read viewModel.sendClickCommand
                    viewModelSendClickCommand = viewModel.sendClickCommand;
                }


                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendNum
                        viewModelSendNum = viewModel.sendNum;
                    }

                    // Runs even when the field is null, so the listener on an old sendNum is
                    // replaced or dropped and later changes to it no longer reach this binding.
                    updateRegistration(0, viewModelSendNum);


                    if (viewModelSendNum != null) {
                        // read viewModel.sendNum.get()
                        viewModelSendNumGet = viewModelSendNum.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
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
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.thirdTaskNum
                        viewModelThirdTaskNum = viewModel.thirdTaskNum;
                    }

                    updateRegistration(2, viewModelThirdTaskNum);


                    if (viewModelThirdTaskNum != null) {
                        // read viewModel.thirdTaskNum.get()
                        viewModelThirdTaskNumGet = viewModelThirdTaskNum.get();
                    }
                }
        }
        // Example: when only sendNum changes the bits are 0x1; 0x1 & 0x30 is 0, so the click
        // handlers are left alone, while 0x1 & 0x31 is nonzero and only deliveryDigital gets new
        // text.
        if ((dirtyFlags & 0x30L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.delivery, viewModelSendClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.express, viewModelTakeClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelGetClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelSearchClickCommand, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDigital, viewModelSendNumGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expressDigital, viewModelTakeNumGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelThirdTaskNumGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendNum
        flag 1 (0x2L): viewModel.takeNum
        flag 2 (0x4L): viewModel.thirdTaskNum
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
      flag mapping end*/
}
