/*
 * Concrete binding for the announcement list screen. It shows either the pull-to-refresh list or
 * the empty-state layout, depending on the view model's nodata flag. It also feeds the list its
 * item binding, items and adapter, and attaches the no-data click command. Setters and observer
 * callbacks only OR bits into mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits and reapplies just the groups whose masks they hit. The observers on nodata
 * and observableList are re-registered on each pass that rereads them, and the flag mapping at the
 * end names each bit.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;

public class FragmentMsgAnnountBindingImpl extends FragmentMsgAnnountBinding {

    /**
     * Both tables are null: there are no included layouts and no id-only views, so the three views
     * are found through their binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMsgAnnountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the list, 2 the empty-state layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMsgAnnountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the updateRegistration ids used below: 0 for nodata and 1 for
        // observableList.
        super(bindingComponent, root, 2
            , (com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.annountList.setTag(null);
        this.layoutNoData.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 lies inside every mask tested in
                // executeBindings (0x1f, 0x19, 0x1e, 0x18), so this bit alone reruns all groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; an id this layout does not declare returns false and stores
        // nothing.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.fragViewModel == variableId) {
            setFragViewModel((AnnountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x1e, so a new adapter reruns the list adapter setup but not
            // the visibility or click bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setFragViewModel(@Nullable AnnountViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model rereads nodata, the list, the
            // item binding and the click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers follow the ids passed to updateRegistration; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragViewModelNodata((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFragViewModelObservableList((android.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragViewModelNodata(android.databinding.ObservableBoolean FragViewModelNodata, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; other field ids return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragViewModelObservableList(android.databinding.ObservableList<AnnountItemModel> FragViewModelObservableList, int fieldId) {
        // Bit 0x2 falls in mask 0x1e, so a list change reruns the adapter call with the current
        // list.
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
        // Copy and clear under the lock, so a change arriving during the pass sets new bits for
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel fragViewModel = mFragViewModel;
        // These defaults apply when the view model or nodata is null: the boolean stays false,
        // which gives list VISIBLE and empty layout GONE.
        int androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewVISIBLEViewGONE = 0;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel> fragViewModelItemBinding = null;
        com.elmelix.unite.arch.binding.command.BindingCommand fragViewModelNoDataClick = null;
        android.databinding.ObservableBoolean fragViewModelNodata = null;
        android.databinding.ObservableList<com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel> fragViewModelObservableList = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodata = false;

        // 0x1f covers bits 0 to 4; if none is set, nothing is read or bound.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (fragViewModel != null) {
                        // read fragViewModel.nodata
                        fragViewModelNodata = fragViewModel.nodata;
                    }
                    // Moves the observer to the current nodata object, or drops it when null, so
                    // its later changes reach onChangeFragViewModelNodata.
                    updateRegistration(0, fragViewModelNodata);


                    if (fragViewModelNodata != null) {
                        // read fragViewModel.nodata.get()
                        androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodata = fragViewModelNodata.get();
                    }
                // Records the branch taken in the local copy: 0x40 and 0x100 for true, 0x20 and
                // 0x80 for false.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodata) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read fragViewModel.nodata.get() ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodata) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read fragViewModel.nodata.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodata) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1eL) != 0) {



                    if (fragViewModel != null) {
                        // read fragViewModel.itemBinding
                        fragViewModelItemBinding = fragViewModel.itemBinding;
                        // read fragViewModel.observableList
                        fragViewModelObservableList = fragViewModel.observableList;
                    }
                    // Registers the current list under id 1; swapping the view model moves the
                    // listener to the new list.
                    updateRegistration(1, fragViewModelObservableList);
            }
            // Mask 0x18 holds only the view model and invalidateAll bits. noDataClick is not
            // observed, so reassigning it on the same view model is not picked up until one of
            // those changes.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (fragViewModel != null) {
                        // read fragViewModel.noDataClick
                        fragViewModelNoDataClick = fragViewModel.noDataClick;
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: nodata true gives list GONE and layoutNoData VISIBLE; false gives the
            // reverse, so exactly one of the two shows.
            this.annountList.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewGONEViewVISIBLE);
            this.layoutNoData.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragViewModelNodataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Hands the list its item binding, items and adapter together; the ItemIds and
            // ViewHolderFactory arguments are both null.
            com.elmelix.unite.feedback.recycler.PullRefreshRecyclerViewAdapt.setAdapter(this.annountList, fragViewModelItemBinding, fragViewModelObservableList, adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Attaches the no-data command, which may be null, to the empty-state layout.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutNoData, fragViewModelNoDataClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragViewModel.nodata
        flag 1 (0x2L): fragViewModel.observableList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): fragViewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): fragViewModel.nodata.get() is false
        flag 6 (0x40L): fragViewModel.nodata.get() is true
        flag 7 (0x80L): fragViewModel.nodata.get() is false
        flag 8 (0x100L): fragViewModel.nodata.get() is true
    flag mapping end*/
}
