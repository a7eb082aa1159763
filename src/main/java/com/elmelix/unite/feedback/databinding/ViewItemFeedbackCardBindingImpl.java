/*
 * Concrete binding that copies a FeedbackItemModel's title, status text, content and time into the
 * card's four text views and puts its click command on the card root. setItemmodel and
 * invalidateAll only set bits in mDirtyFlags under the lock and request a rebind; executeBindings
 * later takes the bits and writes the views. No field of the model is observed, so edits to a
 * model already set show up only after setItemmodel is called again or the binding is invalidated.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;

public class ViewItemFeedbackCardBindingImpl extends ViewItemFeedbackCardBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewItemFeedbackCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views fill bindings[0] (the root layout) to bindings[4] (the four text
        // views); nothing else is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemFeedbackCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable slots, matching onFieldChange, which never handles a field.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which lies in the 0x3 mask of executeBindings, so a full pass
                // reruns the text and click bindings.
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
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.unite.feedback.model.FeedbackItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemmodel(@Nullable com.elmelix.unite.feedback.model.FeedbackItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // 0x1 also lies in the 0x3 mask, so any model passed in, even the same one again,
            // rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields this always returns false, so only the setter or invalidateAll
        // triggers a pass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a change made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.feedback.model.FeedbackItemModel itemmodel = mItemmodel;
        // A null model skips all writes, so the card keeps the text and click of the last model it
        // was bound to; for example, setting model A and then null leaves A's title, status,
        // content and time on screen.
        if ((dirtyFlags & 0x3L) != 0 && itemmodel != null) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemmodel.title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemmodel.statusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemmodel.content);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemmodel.time);
            // The click command goes on the whole card root, not on any one text view.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemmodel.itemClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
