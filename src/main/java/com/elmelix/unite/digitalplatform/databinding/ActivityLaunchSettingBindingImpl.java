/*
 * Implements the launch-setting binding, where no layout expression reads the view model, so a
 * binding pass does no more than clear its dirty flags. The constructor maps the layout's two
 * views and hands the frame container to the parent class. It then marks the binding dirty, which
 * schedules one pass of executeBindings.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingModel;

public class ActivityLaunchSettingBindingImpl extends ActivityLaunchSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps page_container to slot 1 of the bindings array; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_container, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLaunchSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots: index 0 is the root RelativeLayout and index 1
        // the FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLaunchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange having nothing to track.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags with 0x2; any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type; an unknown id
            // instead makes the method return false.
            setViewModel((LaunchSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LaunchSettingModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is ever marked and no rebind follows
        // from one.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; the copy is not used further because no
            // view is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
