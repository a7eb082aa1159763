/*
 * Binds a currency DTO's name and code onto two text views inside a linear-layout row. The
 * constructor gathers three views, clears their tags and marks everything dirty. setViewmodel
 * stores the DTO and sets a dirty bit, and executeBindings later takes the bits under the lock and
 * writes both strings. The DTO is read by plain field access and is not observed, so later edits
 * to its fields show only after another setViewmodel or invalidateAll.
 */
package com.elmelix.unite.query.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;

public class ItemSelectCurrencyBindingImpl extends ItemSelectCurrencyBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSelectCurrencyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array: slot 0 is the root layout, slots 1
        // and 2 the two text views, found by binding tag since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectCurrencyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the references are
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first write even if no viewmodel is ever set, in which case both texts get
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it lies inside the 0x3 mask in executeBindings,
                // so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setter and executeBindings use when they change the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewmodel is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is only OR-ed in, so several sets before the next pass cause one write, using
        // whatever mViewmodel holds at that time.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation (zero local fields), so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; a set that arrives during the write sets a fresh
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelBasicCurrencyName = null;
        java.lang.String viewmodelBasicCurrencyCode = null;
        com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodel = mViewmodel;

        // 0x3 covers the viewmodel bit 0x1 and the invalidate bit 0x2; after invalidateAll, 0x2 &
        // 0x3 = 2, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null viewmodel both strings stay null and are still passed to setText
                // below.
                if (viewmodel != null) {
                    // read viewmodel.basicCurrencyName
                    viewmodelBasicCurrencyName = viewmodel.basicCurrencyName;
                    // read viewmodel.basicCurrencyCode
                    viewmodelBasicCurrencyCode = viewmodel.basicCurrencyCode;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelBasicCurrencyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelBasicCurrencyCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
