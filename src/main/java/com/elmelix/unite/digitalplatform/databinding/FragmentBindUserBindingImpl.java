/*
 * Binds three view models to the user-binding screen. From BindUserVM come the two-way empNum
 * EditText, its extra text watcher and a scan command on an icon. From LaunchSettingVM come the
 * small and big title texts. BottomViewModel is forwarded to an included item_launch_bottom
 * binding. Dirty bits in mDirtyFlags record which inputs changed, and executeBindings updates only
 * the matching views. The included binding is invalidated, checked, given the lifecycle owner and
 * run together with this one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public class FragmentBindUserBindingImpl extends FragmentBindUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots. Slot 0, the root, includes item_launch_bottom, whose binding lands
        // in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"item_launch_bottom"},
                new int[]{5}, new int[]{com.elmelix.unite.digitalplatform.R.layout.item_launch_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view has no binding expression, so it is found by its id and placed in slot 6.
        sViewsWithIds.put(com.elmelix.unite.digitalplatform.R.id.title, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener etEmpNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into bindUserVM.empNum
            String empNumText = TextViewBindingAdapter.getTextString(etEmpNum);
            // Reads mBindUserVM when the edit happens; if there is no view model or no empNum
            // field, the text is not stored.
            BindUserVM bindUserVM = mBindUserVM;
            if (bindUserVM != null) {
                TextObservableField bindUserVMEmpNum = bindUserVM.empNum;
                if (bindUserVMEmpNum != null) {
                    // The set notifies slot 0, which sets bit 0x1 and schedules a pass that writes
                    // the value back; setText skips it when the text matches.
                    bindUserVMEmpNum.set(empNumText);
                }
            }
        }
    };

    public FragmentBindUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 matches the slot count of sIncludes, so slots 0–6 are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBindUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 6 and 1 become etEmpNum, title and tvLogin; the 3 is the count of observable
        // slots used by onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.etEmpNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[5];
        // Makes this binding the container of the included one, so that binding's rebind requests
        // go through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the next pass redoes
                // everything, including the inverse listener at mask 0x40.
                mDirtyFlags = 0x40L;
        }
        // The included layout is refreshed as well, so a full invalidation covers both bindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts, since it only runs from this binding's
        // executeBindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bindUserVM == variableId) {
            setBindUserVM((BindUserVM) variable);
        }
        else if (BR.launchSettingVM == variableId) {
            setLaunchSettingVM((LaunchSettingVM) variable);
        }
        else if (BR.bottomViewModel == variableId) {
            setBottomViewModel((BottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindUserVM(@Nullable BindUserVM BindUserVM) {
        this.mBindUserVM = BindUserVM;
        synchronized(this) {
            // Bits: 0x8 BindUserVM, 0x10 BottomViewModel, 0x20 LaunchSettingVM, 0x40 full;
            // observables use 0x1 empNum, 0x2 smallTitle, 0x4 bigTitle.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bindUserVM);
        super.requestRebind();
    }
    @Override
    public void setLaunchSettingVM(@Nullable LaunchSettingVM LaunchSettingVM) {
        this.mLaunchSettingVM = LaunchSettingVM;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.launchSettingVM);
        super.requestRebind();
    }
    @Override
    public void setBottomViewModel(@Nullable BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindUserVMEmpNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeLaunchSettingVMSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeLaunchSettingVMBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindUserVMEmpNum(com.elmelix.unite.business.base.databinding.TextObservableField BindUserVMEmpNum, int fieldId) {
        // Only a whole-value change (BR._all) marks empNum dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchSettingVMSmallTitle(com.elmelix.unite.business.base.databinding.TextObservableField LaunchSettingVMSmallTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchSettingVMBigTitle(com.elmelix.unite.business.base.databinding.TextObservableField LaunchSettingVMBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock, so changes arriving during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.business.base.databinding.TextObservableField bindUserVMEmpNum = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        java.lang.String launchSettingVMBigTitleGet = null;
        java.lang.String bindUserVMEmpNumGet = null;
        android.text.TextWatcher bindUserVMTextWatcher = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM bindUserVM = mBindUserVM;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM launchSettingVM = mLaunchSettingVM;
        com.elmelix.unite.arch.binding.command.BindingCommand bindUserVMScanEmpNum = null;
        com.elmelix.unite.business.base.databinding.TextObservableField launchSettingVMSmallTitle = null;
        com.elmelix.unite.business.base.databinding.TextObservableField launchSettingVMBigTitle = null;
        java.lang.String launchSettingVMSmallTitleGet = null;

        // 0x49 is full, a new BindUserVM or an empNum change; for example, a smallTitle change
        // (0x2) skips it.
        if ((dirtyFlags & 0x49L) != 0) {


            // The watcher and scan command are re-read only for a new BindUserVM or a full pass
            // (0x48), not when empNum alone changed.
            if ((dirtyFlags & 0x48L) != 0) {
                if (bindUserVM != null) {
                    // read bindUserVM.textWatcher
                    bindUserVMTextWatcher = bindUserVM.textWatcher;
                    // read bindUserVM.scanEmpNum
                    bindUserVMScanEmpNum = bindUserVM.scanEmpNum;
                }
            }


            if (bindUserVM != null) {
                // read bindUserVM.empNum
                bindUserVMEmpNum = bindUserVM.empNum;
            }
            // Re-points slot 0 at the current empNum field; a null field leaves the slot
            // unobserved.
            updateRegistration(0, bindUserVMEmpNum);


            if (bindUserVMEmpNum != null) {
                // read bindUserVM.empNum.get()
                bindUserVMEmpNumGet = bindUserVMEmpNum.get();
            }
        }
        // 0x66 covers both titles; the inner masks split them, so a bigTitle change (0x4) re-reads
        // only bigTitle, and smallTitle's registration and text stay as they were.
        if ((dirtyFlags & 0x66L) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                if (launchSettingVM != null) {
                    // read launchSettingVM.smallTitle
                    launchSettingVMSmallTitle = launchSettingVM.smallTitle;
                }
                updateRegistration(1, launchSettingVMSmallTitle);


                if (launchSettingVMSmallTitle != null) {
                    // read launchSettingVM.smallTitle.get()
                    launchSettingVMSmallTitleGet = launchSettingVMSmallTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (launchSettingVM != null) {
                    // read launchSettingVM.bigTitle
                    launchSettingVMBigTitle = launchSettingVM.bigTitle;
                }
                updateRegistration(2, launchSettingVMBigTitle);


                if (launchSettingVMBigTitle != null) {
                    // read launchSettingVM.bigTitle.get()
                    launchSettingVMBigTitleGet = launchSettingVMBigTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmpNum, bindUserVMEmpNumGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The view model's watcher is added alongside the inverse listener; the scan icon
            // (mboundView4) runs scanEmpNum on click.
            this.etEmpNum.addTextChangedListener(bindUserVMTextWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, bindUserVMScanEmpNum, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on a full pass (0x40), hooking user edits to empNumText so they flow
            // back to empNum.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmpNum, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmpNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // A new BottomViewModel (0x10) or a full pass hands it to the included layout.
            this.mboundView01.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The small title goes to mboundView2 and the big title to tvLogin below; a null title
            // field gives null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, launchSettingVMSmallTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, launchSettingVMBigTitleGet);
        }
        // Runs the included binding's pending work after this pass, so the BottomViewModel set
        // above appears in the same frame.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
