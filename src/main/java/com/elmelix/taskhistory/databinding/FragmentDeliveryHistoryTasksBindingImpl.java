/*
 * Resolves fragment_delivery_history_tasks into a binding: mapBindings fills a 3-slot array with
 * the RelativeLayout root at 0, the list at 1 and the empty view at 2, and the constructor passes
 * those views up to FragmentDeliveryHistoryTasksBinding. The only ongoing state is mDirtyFlags,
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, always under
 * the instance lock.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.taskhistory.BR;
import com.elmelix.taskhistory.R;

/**
 * Bindings for the delivery history list. The layout binds no expressions, so this class only resolves views.
 */
public class FragmentDeliveryHistoryTasksBindingImpl extends FragmentDeliveryHistoryTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the count passed to mapBindings in the public constructor,
        // 3 here; adding a view with an id means raising both.
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.ll_empty, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDeliveryHistoryTasksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryHistoryTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, empty view before list, the reverse of
        // their slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here swaps the field's initial all-ones value for 0x2 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Ids other than BR.viewModel return false so the caller knows this layout lacks that
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.taskhistory.vm.DeliveryTasksVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elmelix.taskhistory.vm.DeliveryTasksVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a concurrent invalidateAll is either
        // seen now or left pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
