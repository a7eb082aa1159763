/*
 * Binds the settings screen to a SettingsVM. The userInfo and deptInfo text fields fill two
 * TextViews, and the back, change-account and logout views receive the view model's click
 * commands. A new view model or a change in either watched field sets the single dirty bit;
 * executeBindings then re-registers both fields and re-applies every binding. The functions
 * RecyclerView is only referenced and is never bound here.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 4. Slots 0 to 3, 5 and 6 are tagged views,
        // and all of them except the root get bound values.
        sViewsWithIds.put(R.id.settings_rvFuncs, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivitySettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, filled from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for userInfo and 1 for deptInfo.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for all bindings in this class.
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
        // Accepts only BR.viewModel and returns false for other ids. A value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM ViewModel) {
        // The reference is stored before the dirty bit is set, so the scheduled pass sees the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that viewModel changed before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..1) re-runs all bindings
        synchronized(this) {
                // Any change in userInfo or deptInfo re-applies the texts and all three click
                // commands together.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during the
            // pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elmelix.unite.business.base.databinding.TextObservableField obs0 = (viewModel == null ? null : viewModel.userInfo);
            // Moves slot 0's listener to the current userInfo. With a null view model the slot is
            // cleared, and later changes to the old field are no longer seen.
            updateRegistration(0, obs0);
            com.elmelix.unite.business.base.databinding.TextObservableField obs1 = (viewModel == null ? null : viewModel.deptInfo);
            updateRegistration(1, obs1);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, (viewModel == null ? null : viewModel.btnBackOnClick), false);
            // With no view model or no field, null is passed as the text for both TextViews.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (obs0 == null ? null : obs0.get()));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (obs1 == null ? null : obs1.get()));
            // The change-account and logout commands are read from the current view model on every
            // pass, as the back command is.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, (viewModel == null ? null : viewModel.btnChangeAccontOnClick), false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, (viewModel == null ? null : viewModel.btnLogoutOnClick), false);
        }
    }

    /**
     * Starts fully set; the constructor's invalidateAll narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
