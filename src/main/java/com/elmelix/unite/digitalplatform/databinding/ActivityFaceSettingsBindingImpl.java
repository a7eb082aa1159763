/*
 * Binds a FaceSettingsVM to the face settings screen. The back and switch image views run the
 * model's click commands, and the switch image follows the observable faceSwitchStatus. Setting
 * the model or flipping that status raises the single dirty bit and requests a rebind.
 * executeBindings then reregisters the status field and redraws the switch.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityFaceSettingsBindingImpl extends ActivityFaceSettingsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ActivityFaceSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views occupy slots 0..5. Slots 2 to 4 are cleared of tags but never bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFaceSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is faceSwitchStatus, registered in slot 0 during each pass.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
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
        // Only id 2 sets the model. Any other id, such as BR.viewmodel (7), returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..0) re-runs all bindings
        synchronized(this) {
                // Returning true asks the base class to rebind, so a status flip redraws the
                // switch.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            android.databinding.ObservableField<java.lang.Boolean> obs0 = (viewModel == null ? null : viewModel.faceSwitchStatus);
            // Moves the slot 0 listener to the current status field. A null or replaced model
            // drops the old listener.
            updateRegistration(0, obs0);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, (viewModel == null ? null : viewModel.btnBackOnClick), false);
            // The switch image gets both the click command and the drawable in the same pass.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, (viewModel == null ? null : viewModel.btnFaceSwitchOnClick), false);
            // Boolean.TRUE.equals treats null as off. A status of true selects face_switch_on,
            // while false, null or a missing model selects face_switch_off.
            this.mboundView5.setImageResource(Boolean.TRUE.equals((obs0 == null ? null : obs0.get())) ? com.elmelix.unite.digitalplatform.R.drawable.face_switch_on : com.elmelix.unite.digitalplatform.R.drawable.face_switch_off);
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
