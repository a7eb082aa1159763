/*
 * Binds the set-password form in both directions. The SetPwdVM pwd field feeds the EditText, and
 * the text watcher feeds edits back into pwd. The view model's submit command is passed, with the
 * Button, to ViewAdapter.onClickCommand. pwd is registered as local field 0, so when its value
 * changes, onFieldChange raises the dirty bit and the next pass rewrites the text. The text
 * adapter skips writes when the text is unchanged, which stops this round trip from looping.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentSetPwdBindingImpl extends FragmentSetPwdBinding  {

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
    private final android.widget.Button mboundView2;
    /**
     * Reads mViewModel when the text changes, not when it was bound, so edits go to whichever view
     * model is current. With no view model or no pwd field, the edit is not stored.
     */
    private android.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.pwd
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            com.elmelix.unite.business.base.databinding.TextObservableField value = (mViewModel == null ? null : mViewModel.pwd);
            if (value != null) {
                value.set(text);
            }
        }
    };

    public FragmentSetPwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the EditText handed to the superclass, and
        // 2 is the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSetPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the registration on viewModel.pwd.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.etPwd.setTag(null);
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
        if (BR.viewModel == variableId) {
            // Only viewModel is accepted; passing a value of another type for it throws
            // ClassCastException.
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM ViewModel) {
        // Replacing the view model marks the binding dirty, so the next pass moves the
        // registration on slot 0 to the new pwd field.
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
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elmelix.unite.business.base.databinding.TextObservableField obs0 = (viewModel == null ? null : viewModel.pwd);
            // Registers before reading, so a change to pwd after this point still causes a rebind.
            // A null view model unregisters slot 0.
            updateRegistration(0, obs0);
            // A null pwd field writes null text, which shows as empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, (obs0 == null ? null : obs0.get()));
            // With no view model, the command passed is null.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, (viewModel == null ? null : viewModel.btnSubmitOnClick), false);
            // The other three callbacks are null, so only etPwdandroidTextAttrChanged reacts to
            // edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPwdandroidTextAttrChanged);
        }
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
