/*
 * Binds the fragment layout that holds a pull-to-load recycler view and an empty-state layout. The
 * ids are mapped to slots once, and those views are handed to the base binding. A dirty-flag word
 * is set by invalidateAll and cleared by executeBindings. A view model can be stored, but
 * executeBindings reads nothing from it, so a rebind only resets the flags.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelix.taskhistory.BR;
import com.elmelix.taskhistory.R;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

public class FragmentTakeHistoryTasksBindingImpl extends FragmentTakeHistoryTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    private  long mDirtyFlags = -1;

    public FragmentTakeHistoryTasksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTakeHistoryTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (PullLoadMoreRecyclerView) bindings[1]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared with hasPendingBindings and executeBindings, so every read and
        // write happens under this lock.
        synchronized(this) {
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
        // Any other id returns false, so the caller knows the variable was not taken; a viewModel
        // value of another type throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.taskhistory.vm.TakeTasksVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.taskhistory.vm.TakeTasksVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step, so a pass both ends the pending
        // state and binds nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
