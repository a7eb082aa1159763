/*
 * Holds the views of the activity_feedback_tab layout and takes part in the data-binding rebind
 * cycle without binding any values. The public constructor maps the inflated tree into a
 * seven-slot array, passes slots one to six to the parent constructor in that constructor's
 * parameter order, and then marks the binding dirty. A pass of executeBindings only clears the
 * dirty flag, so hasPendingBindings turns false after the first pass.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.comui.widget.CommonTabLayout;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.view.CustomViewPager;

public class ActivityFeedbackTabBindingImpl extends ActivityFeedbackTabBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.ll_bottom_container, 3);
        sViewsWithIds.put(R.id.ll_control, 4);
        sViewsWithIds.put(R.id.btn_feedback, 5);
        sViewsWithIds.put(R.id.vp_fragment_Container, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityFeedbackTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, so there is never a
        // field change to record.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (CommonTabLayout) bindings[2]
            , (View) bindings[1]
            , (CustomViewPager) bindings[6]
            );
        // Slot 0 holds the layout's root view; its tag is cleared once it has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Starts with flag 0x1 set so that a first executeBindings pass is requested; only the
        // nonzero value of the bit matters.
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
            // Accepts every variableId, stores nothing and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; because no expressions are bound, the
        // clearing is the whole effect of a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
