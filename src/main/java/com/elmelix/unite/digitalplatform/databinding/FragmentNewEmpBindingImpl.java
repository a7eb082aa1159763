/*
 * Concrete binding for the new-employee layout. It wires three text views to the NewEmpVM click
 * commands ignoreClick, hadStudyClick and startStudyClick. It observes no fields, so only setting
 * NewEmpVM or calling invalidateAll marks it dirty. executeBindings then takes and clears the
 * flags and reattaches all three commands together. LaunchSettingVM is stored but never read
 * during binding.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM;

public class FragmentNewEmpBindingImpl extends FragmentNewEmpBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title, iamge and remind are found by id into slots 4, 5 and 6; slots 0 to 3 hold the
        // root and the three click targets, found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.title, 4);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.iamge, 5);
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.remind, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentNewEmpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 the click texts, 4 to 6 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewEmpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange below never rebinds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass attaches the commands even with no view model
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x6, so this bit alone reruns the command binding.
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
        // Unknown ids return false and store nothing.
        if (BR.launchSettingVM == variableId) {
            setLaunchSettingVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM) variable);
        }
        else if (BR.newEmpVM == variableId) {
            setNewEmpVM((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLaunchSettingVM(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM LaunchSettingVM) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads it.
        this.mLaunchSettingVM = LaunchSettingVM;
    }
    @Override
    public void setNewEmpVM(@Nullable NewEmpVM NewEmpVM) {
        this.mNewEmpVM = NewEmpVM;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so a new view model rebinds all three commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.newEmpVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so any callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during the pass schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM newEmpVM = mNewEmpVM;
        com.elmelix.unite.arch.binding.command.BindingCommand newEmpVMIgnoreClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand newEmpVMHadStudyClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand newEmpVMStartStudyClick = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, all three commands stay null and are passed as null to
                // the click bindings.
                if (newEmpVM != null) {
                    // read newEmpVM.hadStudyClick
                    newEmpVMHadStudyClick = newEmpVM.hadStudyClick;
                    // read newEmpVM.ignoreClick
                    newEmpVMIgnoreClick = newEmpVM.ignoreClick;
                    // read newEmpVM.startStudyClick
                    newEmpVMStartStudyClick = newEmpVM.startStudyClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Targets by slot: mboundView1 gets ignoreClick, mboundView2 gets hadStudyClick,
            // mboundView3 gets startStudyClick.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, newEmpVMIgnoreClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, newEmpVMHadStudyClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, newEmpVMStartStudyClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchSettingVM
        flag 1 (0x2L): newEmpVM
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
