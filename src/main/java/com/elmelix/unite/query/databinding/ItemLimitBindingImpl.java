/*
 * Fills a LinearLayout row with three texts from a LimitRespStateViewBean: goods name, type and
 * limit. The bean's isShow ObservableBoolean shows or hides the limit text. setViewmodel stores
 * the bean and sets bit 0x2, while executeBindings registers isShow in slot 0, so toggling it
 * reaches onFieldChange, sets bit 0x1 and triggers a pass. The masks are split so that an isShow
 * toggle only updates visibility, while a new bean or an invalidate also rewrites the texts.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ItemLimitBindingImpl extends ItemLimitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views bound by id alone, so both tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemLimitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: the LinearLayout root and three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLimitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, for viewmodel.isShow.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x6 and 0x7, so an invalidate refreshes the texts and
                // the visibility.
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
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean Viewmodel) {
        // Only a dirty bit is set here. isShow is registered again during the next
        // executeBindings.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean viewmodel = mViewmodel;
        boolean viewmodelIsShowGet = false;
        // The mask 0x6 is viewmodel (0x2) or invalidate (0x4) but not isShow, so a toggle alone
        // (bit 0x1) skips this block. With a null viewmodel, the three texts keep what they showed
        // before.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.goodsName
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodel.getGoodsName());
                // read viewmodel.goodsType
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodel.getGoodsType());
                // read viewmodel.goodsLimit
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodel.getGoodsLimit());
            }
        }
        // The mask 0x7 adds the isShow bit. Example: isShow.set(true) sets 0x1, and 0x1 & 0x7 is
        // not 0, so this block reads true and makes the limit text VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableBoolean viewmodelIsShow = null;
            if (viewmodel != null) {
                // read viewmodel.isShow
                viewmodelIsShow = viewmodel.isShow;
            }
            // Called even when the value is null, so the observer on a previous bean's isShow is
            // released.
            updateRegistration(0, viewmodelIsShow);
            if (viewmodelIsShow != null) {
                // read viewmodel.isShow.get()
                viewmodelIsShowGet = viewmodelIsShow.get();
            }
            // With a null viewmodel or a null isShow, viewmodelIsShowGet stays false, so the limit
            // text is GONE.
            this.mboundView3.setVisibility(viewmodelIsShowGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isShow
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
