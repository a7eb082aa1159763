/*
 * Shows the name of a SelectItemViewBean in a TextView inside a LinearLayout row. setViewmodel
 * only stores the bean and sets dirty bit 0x2, so the bean itself is not observed. executeBindings
 * does register the bean's name ObservableField in slot 0, so a later name.set(...) calls
 * onFieldChange, sets bit 0x1 and schedules another pass. Each pass copies and clears mDirtyFlags
 * under the lock, then rewrites the text if any of the three bits is set.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ItemBsAddressSelectBindingImpl extends ItemBsAddressSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views bound by id alone, so mapBindings
        // receives null tables.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemBsAddressSelectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: 0 is the LinearLayout root and 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBsAddressSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used only for viewmodel.name.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for no variable. It lies inside the 0x7 mask, so a full
                // invalidate refreshes the text.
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
        // Any id other than BR.viewmodel returns false and leaves the binding unchanged.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean Viewmodel) {
        // The registration is not changed here. The old bean's name field stays observed until the
        // next executeBindings re-registers slot 0.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so every other id is ignored.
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
            // Copying and clearing under the lock means a change during this pass sets bits for a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean viewmodel = mViewmodel;
        java.lang.String viewmodelNameGet = null;
        // The mask 0x7 covers name (0x1), viewmodel (0x2) and invalidate (0x4). Example:
        // name.set("A") sets only 0x1, and 0x1 & 0x7 is not 0, so the text is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<java.lang.String> viewmodelName = null;
            if (viewmodel != null) {
                // read viewmodel.name
                viewmodelName = viewmodel.name;
            }
            // This runs even when the name is null, so clearing the viewmodel also drops the
            // observer on the previous name field.
            updateRegistration(0, viewmodelName);
            if (viewmodelName != null) {
                // read viewmodel.name.get()
                viewmodelNameGet = viewmodelName.get();
            }
            // With a null viewmodel or a null name, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelNameGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.name
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
