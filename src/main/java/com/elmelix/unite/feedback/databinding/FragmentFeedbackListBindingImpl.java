/*
 * Concrete binding that pushes FeedbackListViewModel state into the views of
 * fragment_feedback_list. Setters and field-change callbacks only OR bits into mDirtyFlags under
 * the object lock and ask for a rebind; executeBindings later takes and clears those bits and
 * decides from them which views to update. Bit 0x1 marks a change of the view model's nodata flag,
 * 0x2 a new view model and 0x4 a full invalidation. The constructor ends with invalidateAll, so
 * the first pass binds everything.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class FragmentFeedbackListBindingImpl extends FragmentFeedbackListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentFeedbackListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of tagged views in the layout, which fill bindings[0] to bindings[2]; no
        // included layouts and no id-only views need mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one local observable slot, used for the nodata flag; bindings[1] is the
        // pull-refresh list.
        super(bindingComponent, root, 1
            , (com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView) bindings[1]
            );
        this.feedbackList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 lies in both masks tested by executeBindings (0x7
                // and 0x6), so every binding reruns.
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
        if (BR.fragViewModel == variableId) {
            setFragViewModel((com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel FragViewModel) {
        this.mFragViewModel = FragViewModel;
        synchronized(this) {
            // 0x2 also falls in both masks, so a new model rebinds the empty view's visibility,
            // its click and the list adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the nodata ObservableBoolean registered in executeBindings; a change sets only
        // 0x1, which lies in 0x7 but not in 0x6, so the next pass redoes the empty view's
        // visibility and leaves the click and adapter alone. Returning true tells the library to
        // schedule that pass.
        switch (localFieldId) {
            case 0 :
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
            // The flags are taken and cleared under the lock, so a change that arrives while
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel fragViewModel = mFragViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableBoolean fragViewModelNodata = null;
            if (fragViewModel != null) {
                fragViewModelNodata = fragViewModel.nodata;
            }
            // Moves the slot-0 listener to the current model's nodata, or drops it when there is
            // none, so a replaced model's flag no longer triggers rebinds.
            updateRegistration(0, fragViewModelNodata);
            // The empty view is shown only when a model with a non-null nodata reports true; a
            // null model or a null flag hides it.
            this.mboundView2.setVisibility(fragViewModelNodata != null && fragViewModelNodata.get() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // With a null model this block is skipped, so the click command and adapter set from the
        // previous model stay on the views.
        if ((dirtyFlags & 0x6L) != 0 && fragViewModel != null) {
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, fragViewModel.noDataClick, false);
            com.elmelix.unite.feedback.recycler.PullRefreshRecyclerViewAdapt.setAdapter(this.feedbackList, fragViewModel.itemBinding, fragViewModel.observableList, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragViewModel.nodata
        flag 1 (0x2L): fragViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
