/*
 * Binds an entrance row whose root LinearLayout holds one TextView, showing the name read through
 * viewModel.model.itemName. The setter and setVariable set dirty bit 0x1 and request a rebind, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock, then
 * reads the chain and sets the text when either bit is present. Nothing inside the model is
 * observed, so a changed name appears only after the view model is set again or the binding is
 * invalidated.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;

public class ItemHeadEntranceBindingImpl extends ItemHeadEntranceBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemHeadEntranceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with the root at index 0 and the TextView at index
        // 1, which the private constructor casts and keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHeadEntranceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are declared, so onFieldChange never gets a case to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues an initial pass so the text is set even before any view model arrives; a null
        // model yields null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; this is harmless because 0x2 alone satisfies the
                // 0x3 mask, so the full binding reruns.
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
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        synchronized(this) {
            // Taking and zeroing the flags inside the lock keeps bits set by concurrent changes
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel ViewModel = mViewModel;
        java.lang.String viewModelModelItemName = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel viewModelModel = null;

        // Both bits lead to the same work. For example, flags of 0x2 after invalidateAll give 0x2
        // & 0x3 = 0x2, so the name is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (ViewModel != null) {
                    // read viewModel.model
                    viewModelModel = ViewModel.model;
                }


                // When either link in the chain is null, the name stays null and setText is called
                // with null.
                if (viewModelModel != null) {
                    // read viewModel.model.itemName
                    viewModelModelItemName = viewModelModel.itemName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelModelItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
