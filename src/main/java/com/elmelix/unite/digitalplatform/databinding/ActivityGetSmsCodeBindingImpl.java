/*
 * Keeps the GetSmsCode screen in step with a GetSmsCodeVM. The phone EditText shows digitalMobile
 * and writes edits back to it, the delete icon shows only while isShowDeleteBtn is true, and the
 * next button is enabled only while btnClickable is true. Calling setViewModel, or a change in any
 * of the three observed fields, sets one dirty bit and requests a rebind; executeBindings then
 * reapplies every binding together. The observed fields use registration slots 0 to 2, which is
 * why the constructor passes 3 local fields.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityGetSmsCodeBindingImpl extends ActivityGetSmsCodeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: all seven views are found by binding tags, none by id.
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
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Inverse listener that executeBindings passes to setTextWatcher; it runs whenever the
     * EditText text changes.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.digitalMobile
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // With no view model, or a null digitalMobile, the typed text is not stored anywhere,
            // although the EditText keeps showing it.
            com.elmelix.unite.business.base.databinding.TextObservableField value = (mViewModel == null ? null : mViewModel.digitalMobile);
            if (value != null) {
                // Setting the field fires its change, which sets the dirty bit and rebinds, and
                // that pass sets the same text back on the EditText.
                value.set(text);
            }
        }
    };

    public ActivityGetSmsCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGetSmsCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one for each updateRegistration call in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The first pass sets up the views even while no view model is set.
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
        // Any other id returns false. A value of the wrong type for BR.viewModel throws
        // ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM ViewModel) {
        // No view is touched here; requestRebind leaves the view updates to a later
        // executeBindings pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every watched field (0..2) re-runs all bindings
        synchronized(this) {
                // Every field change sets the same single bit, so a change to digitalMobile also
                // refreshes the delete icon and the next button.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets the bit again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            com.elmelix.unite.business.base.databinding.TextObservableField obs0 = (viewModel == null ? null : viewModel.digitalMobile);
            // updateRegistration moves slot 0 to the current field and drops the previous one;
            // passing null only unregisters it, so a replaced view model stops triggering rebinds.
            updateRegistration(0, obs0);
            android.databinding.ObservableField<java.lang.Boolean> obs1 = (viewModel == null ? null : viewModel.isShowDeleteBtn);
            updateRegistration(1, obs1);
            android.databinding.ObservableField<java.lang.Boolean> obs2 = (viewModel == null ? null : viewModel.btnClickable);
            updateRegistration(2, obs2);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, (viewModel == null ? null : viewModel.btnBackOnClick), false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (obs0 == null ? null : obs0.get()));
            // Passing mboundView4androidTextAttrChanged here makes the text binding two-way; the
            // other three callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
            // executeBindings runs on every change, so the watcher is removed before it is added
            // to keep it registered only once; a null watcher is skipped.
            if ((viewModel == null ? null : viewModel.textWatcher) != null) {
                this.mboundView4.removeTextChangedListener((viewModel == null ? null : viewModel.textWatcher));
                this.mboundView4.addTextChangedListener((viewModel == null ? null : viewModel.textWatcher));
            }
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, (viewModel == null ? null : viewModel.btnDeleteOnClick), false);
            // Boolean.TRUE.equals treats null like false: no view model, a null field or false all
            // give GONE, and only true gives VISIBLE.
            this.mboundView5.setVisibility(Boolean.TRUE.equals((obs1 == null ? null : obs1.get())) ? View.VISIBLE : View.GONE);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, (viewModel == null ? null : viewModel.btnNextOnClick), false);
            // Same null rule as above: the next button stays disabled unless btnClickable holds
            // true.
            this.mboundView6.setEnabled(Boolean.TRUE.equals((obs2 == null ? null : obs2.get())));
        }
    }

    /**
     * All bits are set at start, so hasPendingBindings stays true until the first pass clears
     * them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
