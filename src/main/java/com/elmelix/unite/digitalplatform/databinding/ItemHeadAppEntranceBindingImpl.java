/*
 * Binds a row whose root LinearLayout holds one TextView, copying the name found at
 * HeadRecycleItemViewModel.model.itemName into that text. Setting the view model, directly or
 * through setVariable, sets dirty bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the object lock, walks the model chain
 * and sets the text if either bit was set. No observable fields are watched, so edits inside the
 * model reach the view only after the view model is set again or invalidateAll is called.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;

public class ItemHeadAppEntranceBindingImpl extends ItemHeadAppEntranceBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemHeadAppEntranceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two bound views into a two-slot array, with the root
        // at index 0 and the text view at index 1, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHeadAppEntranceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the text even if no view model is
        // ever supplied; in that case setText receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so bit 0x1 is dropped, but 0x2 alone still passes
                // the 0x3 mask in executeBindings and the text is refreshed.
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
        // For any other variable id the value is ignored and false tells the caller that this
        // layout has no such variable.
        if (BR.HeadRecycleItemViewModel == variableId) {
            setHeadRecycleItemViewModel((com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadRecycleItemViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel HeadRecycleItemViewModel) {
        this.mHeadRecycleItemViewModel = HeadRecycleItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.HeadRecycleItemViewModel);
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
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets a fresh bit for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel HeadRecycleItemViewModel = mHeadRecycleItemViewModel;
        java.lang.String HeadRecycleItemViewModelModelItemName = null;
        com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel HeadRecycleItemViewModelModel = null;

        // After only the setter runs, the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is
        // read and the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (HeadRecycleItemViewModel != null) {
                    // read HeadRecycleItemViewModel.model
                    HeadRecycleItemViewModelModel = HeadRecycleItemViewModel.model;
                }


                // A null view model or a null model leaves the name null, and that null is what
                // the text view receives.
                if (HeadRecycleItemViewModelModel != null) {
                    // read HeadRecycleItemViewModel.model.itemName
                    HeadRecycleItemViewModelModelItemName = HeadRecycleItemViewModelModel.itemName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, HeadRecycleItemViewModelModelItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): HeadRecycleItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
