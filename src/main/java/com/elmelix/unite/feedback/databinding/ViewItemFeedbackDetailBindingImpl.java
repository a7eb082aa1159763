/*
 * Generated binding that copies one feedback detail item's strings into the list-item views. The
 * constructor locates the views, clears their lookup tags, registers itself on the root and marks
 * everything dirty. setItemmodel sets a dirty bit and requests a rebind, and executeBindings later
 * takes and clears the bits under the lock and, if any are set, writes the content, date, step
 * name and user text. mDirtyFlags is the state shared between setters and the binding pass, so
 * every read and write of it is synchronized.
 */
package com.elmelix.unite.feedback.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.feedback.BR;

public class ViewItemFeedbackDetailBindingImpl extends ViewItemFeedbackDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no binding expression, so it is found by view id and placed in slot 5 of
        // the six-slot array built in the constructor.
        sViewsWithIds.put(com.elmelix.unite.feedback.R.id.line, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewItemFeedbackDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the root layout, 1 title, 2 content, 3 date, 4 user, and
        // 5 the divider found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemFeedbackDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The runtime found these views through tags in the layout; once lookup is done, each
        // view's tag is reset to null.
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUser.setTag(null);
        // Stores this binding on the root so the runtime can return it for that view later, then
        // invalidateAll schedules the first full binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 means a full rebind, which reads the model
                // anyway, so a pending model bit can be dropped.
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
        // Returns true only for the itemmodel id; a value of another type fails the cast with
        // ClassCastException.
        if (BR.itemmodel == variableId) {
            setItemmodel((com.elmelix.unite.feedback.model.FeedbackDetailItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemmodel(@Nullable com.elmelix.unite.feedback.model.FeedbackDetailItemModel Itemmodel) {
        this.mItemmodel = Itemmodel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, set under the same lock executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor received a field count of zero, so nothing is observed and later
        // edits to the model's public fields appear only after setItemmodel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs during this pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemmodelStepName = null;
        java.lang.String itemmodelContent = null;
        java.lang.String itemmodelUser = null;
        java.lang.String itemmodelCreateDate = null;
        com.elmelix.unite.feedback.model.FeedbackDetailItemModel itemmodel = mItemmodel;

        // Mask 0x3 covers both the model bit and the full-rebind bit; with a null model all four
        // strings stay null and are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemmodel != null) {
                    // read itemmodel.stepName
                    itemmodelStepName = itemmodel.stepName;
                    // read itemmodel.user
                    itemmodelUser = itemmodel.user;
                    // read itemmodel.createDate
                    itemmodelCreateDate = itemmodel.createDate;
                    // read itemmodel.content
                    itemmodelContent = itemmodel.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemmodelContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemmodelCreateDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemmodelStepName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, itemmodelUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
