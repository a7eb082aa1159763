/*
 * Fills the app-list RecyclerView from an AppListViewModel's itemBinding and appList, using an
 * optional caller-supplied adapter. Either setter raises the single dirty bit and asks for a
 * rebind. executeBindings then passes all three values to BindingRecyclerViewAdapters.setAdapter
 * in one call. The topbar is located by its resource id rather than by a binding tag.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityApplistBindingImpl extends ActivityApplistBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The topbar has no binding expression, so it is found by R.id and placed in slot 1 of the
        // bindings array.
        sViewsWithIds.put(R.id.topbar, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;

    public ActivityApplistBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 is the topbar and 2 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityApplistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the view model is observed. Replacing appList or
        // itemBinding only shows after setViewModel, setAdapter or invalidateAll.
        super(bindingComponent, root, 0
            , (com.elmelix.unite.comui.widget.ComTopBarNew) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Dispatch follows the BR ids: 1 sets the adapter, 2 sets the view model, and any other id
        // returns false.
        if (BR.adapter == variableId) {
            setAdapter((com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        // The adapter shares the same dirty bit as the view model, so changing either one
        // reapplies both.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..0) re-runs all bindings
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so a setter racing with this pass does not mix old
        // and new values within a single call.
        com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter = mAdapter;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null view model, both itemBinding and appList arrive as null. Item ids and
            // the view holder factory are always passed as null.
            com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, (viewModel == null ? null : viewModel.itemBinding), (viewModel == null ? null : viewModel.appList), adapter, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Begins as all ones. The constructor's invalidateAll then sets it to 0x1 before the first
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
