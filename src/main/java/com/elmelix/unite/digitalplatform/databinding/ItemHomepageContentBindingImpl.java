/*
 * Binds one homepage content item to a BindingRecyclerViewAdapter and a HomeFragmentViewModel. The
 * setters record which input changed as bits in mDirtyFlags and request a rebind, and
 * executeBindings later reads and clears those bits and pushes view model values onto the views.
 * The view model's editMode ObservableBoolean is watched as local field 0, so a change to it also
 * sets a bit and triggers a rebind. The text view is visible only in edit mode, the two clickable
 * views get the view model's commands, and the RecyclerView gets a layout manager, item binding,
 * list and adapter.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;

import java.util.List;

public class ItemHomepageContentBindingImpl extends ItemHomepageContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The more_app view has no binding tag, so it is found by id and placed in slot 4 of the
        // bindings array, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.more_app, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemHomepageContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 5 slots: slots 0 to 3 come from tagged
        // views and slot 4 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomepageContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single editMode
        // registration at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tagRecyclerview.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it in, because every mask tested in
                // executeBindings (0xc, 0xd, 0xe) includes 0x8, so this one bit is enough to
                // refresh everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the adapter and viewModel ids, so a caller can tell that any other
        // variable does not belong to this layout.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xe, so a new adapter re-runs the RecyclerView adapter
            // call and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xc, 0xd and 0xe, so replacing the view model refreshes every
            // bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the editMode ObservableBoolean registered by updateRegistration in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditMode((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(android.databinding.ObservableBoolean ViewModelEditMode, int fieldId) {
        // Only a BR._all notification sets bit 0x1, and returning true asks the base class to
        // schedule a rebind.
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
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelEditMode = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelMoreClickCommand = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelCompleteClickCommand = null;
        int viewModelEditModeViewVISIBLEViewGONE = 0;
        List viewModelObservableList = null;
        com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding viewModelItemBinding = null;
        com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory recyclerViewFixFullyGridLayoutManager = null;
        BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel viewModel = mViewModel;

        boolean viewModelEditModeGet = false;
        // Mask 0xc means view model or full invalidation, 0xe also includes the adapter, and 0xd
        // also includes editMode; 0xf is their union.
        long dirtyFlagsAnd0xcL = dirtyFlags & 0xcL;
        long dirtyFlagsAnd0xeL = dirtyFlags & 0xeL;
        long dirtyFlagsAnd0xfL = dirtyFlags & 0xfL;

        if (dirtyFlagsAnd0xfL != 0) {


            if (dirtyFlagsAnd0xeL != 0) {

                        // With a null view model the locals stay null, so the RecyclerView is
                        // given a null list and a null item binding.
                        if (viewModel != null) {
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
            }
            if (dirtyFlagsAnd0xcL != 0) {

                        if (viewModel != null) {
                            // read viewModel.moreClickCommand
                            viewModelMoreClickCommand = viewModel.moreClickCommand;
                            // read viewModel.completeClickCommand
                            viewModelCompleteClickCommand = viewModel.completeClickCommand;
                            // read viewModel.fixFullyGridLayoutManager()
                            recyclerViewFixFullyGridLayoutManager = viewModel.fixFullyGridLayoutManager();
                        }
            }
            // Example: an editMode toggle sets only 0x1, and 0x1 & 0xd is nonzero while 0x1 & 0xc
            // and 0x1 & 0xe are zero, so only the visibility is recomputed.
            if ((dirtyFlags & 0xdL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.editMode
                            viewModelEditMode = viewModel.editMode;
                        }
                        // Points local field 0 at the current editMode, or clears it when that is
                        // null, so a replaced ObservableBoolean stops triggering onFieldChange.
                        updateRegistration(0, viewModelEditMode);


                        if (viewModelEditMode != null) {
                            // read viewModel.editMode.get()
                            viewModelEditModeGet = viewModelEditMode.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelEditModeGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.editMode.get() ? View.VISIBLE : View.GONE
                        viewModelEditModeViewVISIBLEViewGONE = ((viewModelEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(viewModelEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The complete command is attached to the text view and the more command to the second
            // LinearLayout.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCompleteClickCommand, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelMoreClickCommand, false);
            BindingRecyclerViewAdapters.setLayoutManager(this.tagRecyclerview, recyclerViewFixFullyGridLayoutManager);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Bit 0x2 alone still passes the 0xf check above, so the list and item binding are
            // read again and passed together with the new adapter; item ids and view holder
            // factory are left null.
            BindingRecyclerViewAdapters.setAdapter(this.tagRecyclerview, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.editMode
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.editMode.get() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): viewModel.editMode.get() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/
}
