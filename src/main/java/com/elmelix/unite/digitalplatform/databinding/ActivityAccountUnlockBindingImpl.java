/*
 * Concrete binding for the account unlock layout that keeps the reason count text and the confirm
 * button in step with the view model. A dirty mask records what changed: 0x1 the reason count
 * field, 0x2 the button-clickable field, 0x4 a new view model and 0x8 a full refresh.
 * executeBindings reads the mask, re-subscribes to whichever observable fields it reads, sets the
 * text, and picks the button's background and enabled state. A text listener runs the other way,
 * copying typed text back into the view model's reason count field.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityAccountUnlockBindingImpl extends ActivityAccountUnlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are views found by id and not bound. Slots 1 and 2, the reason count and
        // the confirm button, are found by their layout tags.
        sViewsWithIds.put(R.id.editTxtNumber, 3);
        sViewsWithIds.put(R.id.accountUnlock_reasonTitle, 4);
        sViewsWithIds.put(R.id.textDescription, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener accountUnlockReasoCountandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the reason count view's text changes. It reads the current text and writes it
        // into viewModel.reasonCount, doing nothing if the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.reasonCount.get()
            //         is viewModel.reasonCount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(accountUnlockReasoCount);
            // localize variables for thread safety
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM viewModel = mViewModel;
            // viewModel.reasonCount
            TextObservableField viewModelReasonCount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelReasonCount = viewModel.reasonCount;

                boolean viewModelReasonCountJavaLangObjectNull = false;
                viewModelReasonCountJavaLangObjectNull = (viewModelReasonCount) != (null);
                if (viewModelReasonCountJavaLangObjectNull) {




                    viewModelReasonCount.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountUnlockBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountUnlockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to reasonCount and slot 1 to btnClickable,
        // matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            );
        // Clearing these tags removes the markers mapBindings used to find the bound views.
        this.accountUnlockReasoCount.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends with a full refresh, so the first pass also installs the text
        // watcher, which only bit 0x8 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the all-ones starting mask. Bit 0x8 is part of the 0xd,
                // 0xe and 0x8 masks, so every binding runs.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model rereads both fields. It is not in
            // the 0x8 check, so the text watcher is not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration indices in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReasonCount((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReasonCount(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelReasonCount, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the field
        // dirty. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during the pass land in the field for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReasonCountGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelReasonCount = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM viewModel = mViewModel;
        java.lang.Boolean viewModelBtnClickableGetJavaLangBooleanFalse = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
        android.graphics.drawable.Drawable viewModelBtnBgDrawable = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so the reason count is reread when that field changed, when
            // the view model was replaced, or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reasonCount
                            viewModelReasonCount = viewModel.reasonCount;
                        }
                        // Re-registering slot 0 moves change tracking to the current reasonCount
                        // object, so later changes to it reach onFieldChange.
                        updateRegistration(0, viewModelReasonCount);


                        if (viewModelReasonCount != null) {
                            // read viewModel.reasonCount.get()
                            viewModelReasonCountGet = viewModelReasonCount.get();
                        }
            }
            // 0xe is 0x2 | 0x4 | 0x8. Example: setting btnClickable to false marks 0x2. Since 0x2
            // & 0xd is 0 the text is left alone, while 0x2 & 0xe is nonzero, so the flag is reread
            // and unboxed to false. The btn_unable_shape_light_orange drawable is then chosen and
            // the button is disabled.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnClickable
                            viewModelBtnClickable = viewModel.btnClickable;
                        }
                        updateRegistration(1, viewModelBtnClickable);


                        // If the field is null or holds null, safeUnbox below yields false, so the
                        // button ends up disabled with the unable drawable.
                        if (viewModelBtnClickable != null) {
                            // read viewModel.btnClickable.get()
                            viewModelBtnClickableGetJavaLangBooleanFalse = viewModelBtnClickable.get();
                        }


                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                        androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = ViewDataBinding.safeUnbox(viewModelBtnClickableGetJavaLangBooleanFalse);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnBgDrawable = androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet ? getDrawableFromResource(btnConfirm, R.drawable.btn_bg_selector) : getDrawableFromResource(btnConfirm, R.drawable.btn_unable_shape_light_orange);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountUnlockReasoCount, viewModelReasonCountGet);
        }
        // The text watcher is attached only on a full refresh (0x8). Once attached, it passes text
        // changes to the inverse listener above.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountUnlockReasoCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountUnlockReasoCountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, viewModelBtnBgDrawable);
            // Enabled state and background come from the same unboxed flag, so an enabled button
            // always has btn_bg_selector.
            this.btnConfirm.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
        }
    }
}
