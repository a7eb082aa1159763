/*
 * Binds a list screen to an InOrOutcomingViewModel. The view model's item binding and observable
 * list, plus an adapter set from outside, are pushed into the RecyclerView, and its isShowNoList
 * flag switches the LinearLayout between VISIBLE and GONE. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose masks match. isShowNoList is registered as local
 * observable 0, so its changes reach onFieldChange and mark bit 0x1.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.recorder.BR;

import java.util.List;

public class FragmentRecordAllcomingListBindingImpl extends FragmentRecordAllcomingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 isShowNoList changed, 0x2 adapter set, 0x4 viewModel set, 0x8 full invalidation.
     * Starting at -1 sets every bit, until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentRecordAllcomingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three bound views into an array: index 0 is the root
        // RelativeLayout, 1 the RecyclerView and 2 the LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecordAllcomingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, matching the single id 0
        // used for isShowNoList.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.imageNoRecordList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recorderList.setTag(null);
        // Tags are cleared once the views are mapped, and the whole layout is then marked dirty so
        // the first executeBindings applies every binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 lies in both masks 0xd and 0xe, so it alone
                // makes the next pass refresh both the visibility and the adapter.
                mDirtyFlags = 0x8L;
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
     * Dispatches by BR id and returns false for ids that match no variable here. A value of the
     * wrong type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((InOrOutcomingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2, so only the RecyclerView binding (mask 0xe) reruns.
     */
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies in both masks, so a new view model refreshes the empty-list view and the
     * RecyclerView, and its isShowNoList field is re-registered during that pass.
     */
    public void setViewModel(@Nullable InOrOutcomingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowNoList((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowNoList(ObservableField<Boolean> ViewModelIsShowNoList, int fieldId) {
        // Only a BR._all notification marks bit 0x1. Returning true lets ViewDataBinding request
        // the rebind.
        if (fieldId == BR._all) {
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
        // The flags are copied and cleared under the lock, so changes made while binding set fresh
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = mAdapter;
        List viewModelObservableList = null;
        int viewModelIsShowNoListVisibility = 0;
        boolean viewModelIsShowNoListGet = false;
        ObservableField<Boolean> viewModelIsShowNoList = null;
        ItemBinding viewModelItemBinding = null;
        InOrOutcomingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model, the list and the item binding stay null and are passed
                // to setAdapter that way.
                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // 0xd = 0x1 | 0x4 | 0x8: the flag changed, the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowNoList
                            viewModelIsShowNoList = viewModel.isShowNoList;
                        }
                        // Re-registering id 0 moves the change listener to the current field. A
                        // null field drops the previous registration.
                        updateRegistration(0, viewModelIsShowNoList);


                        // safeUnbox turns a null Boolean into false, so a missing value hides the
                        // empty-list view.
                        if (viewModelIsShowNoList != null) {
                            // read viewModel.isShowNoList.get()
                            viewModelIsShowNoListGet = ViewDataBinding.safeUnbox(viewModelIsShowNoList.get());
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsShowNoListGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // visible only while viewModel.isShowNoList is true
                    viewModelIsShowNoListVisibility = viewModelIsShowNoListGet ? View.VISIBLE : View.GONE;
            }
        }
        // Example: an isShowNoList change alone gives dirtyFlags 0x1. 0x1 & 0xd is nonzero, so the
        // visibility updates, while 0x1 & 0xe is zero, so the adapter is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {

            this.imageNoRecordList.setVisibility(viewModelIsShowNoListVisibility);
        }
        // 0xe = 0x2 | 0x4 | 0x8: the adapter was set, the view model was replaced, or everything
        // was invalidated.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.recorderList, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
