/*
 * Binds the change-password screen's views to a ChangePwdVM in both directions. Three EditTexts
 * mirror the view model's originalPwd, newPwd and newPwdConfirm fields. A back ImageView and a
 * next TextView run the view model's click commands, and the next button's background and enabled
 * state follow btnClickable. Setters and observable-field callbacks set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears those bits under the lock, then updates only
 * the views whose bits are set. Text typed by the user flows back through the three
 * InverseBindingListener fields, which write it into the matching view model field.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;

public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 6 to 10 match the slots the private constructor casts to the title
        // RelativeLayout, the reminder TextView, the two LinearLayout rows and the confirm line
        // View, so mapBindings can place these id-only views in the array.
        sViewsWithIds.put(R.ViewIds.changePwd_rlTitle, 6);
        sViewsWithIds.put(R.ViewIds.changePwd_tvReminder, 7);
        sViewsWithIds.put(R.ViewIds.changePwd_llOriginPwd, 8);
        sViewsWithIds.put(R.ViewIds.changePwd_llNewPwd, 9);
        sViewsWithIds.put(R.ViewIds.lineConfirm, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final TextView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener changePwdEtOriginPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.originalPwd
            String text = TextViewBindingAdapter.getTextString(changePwdEtOriginPwd);
            // The view model is read once into a local, so the null check and the write use the
            // same reference; if the view model or its field is null, the typed text is dropped
            // without error.
            ChangePwdVM viewModel = mViewModel;
            TextObservableField originalPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.originalPwd != null
            boolean viewModelOriginalPwdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                originalPwd = viewModel.originalPwd;

                viewModelOriginalPwdJavaLangObjectNull = (originalPwd) != (null);
                if (viewModelOriginalPwdJavaLangObjectNull) {
                    originalPwd.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as the listener above, from etNewPwd into viewModel.newPwd.
     */
    private InverseBindingListener etNewPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.newPwd
            String text = TextViewBindingAdapter.getTextString(etNewPwd);
            ChangePwdVM viewModel = mViewModel;
            TextObservableField newPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPwd != null
            boolean viewModelNewPwdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                newPwd = viewModel.newPwd;

                viewModelNewPwdJavaLangObjectNull = (newPwd) != (null);
                if (viewModelNewPwdJavaLangObjectNull) {
                    newPwd.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back again, from mboundView4, the confirm field, into viewModel.newPwdConfirm.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.newPwdConfirm
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            ChangePwdVM viewModel = mViewModel;
            TextObservableField newPwdConfirm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPwdConfirm != null
            boolean viewModelNewPwdConfirmJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                newPwdConfirm = viewModel.newPwdConfirm;

                viewModelNewPwdConfirmJavaLangObjectNull = (newPwdConfirm) != (null);
                if (viewModelNewPwdConfirmJavaLangObjectNull) {
                    newPwdConfirm.set(((java.lang.String) (text)));
                }
            }
        }
    };

    /**
     * Bit layout: 0x1 originalPwd, 0x2 newPwd, 0x4 newPwdConfirm, 0x8 btnClickable, 0x20 a new
     * view model, 0x40 a full rebind. Starting at -1 sets every bit, and all reads and writes
     * happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityChangePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (EditText) bindings[2]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (EditText) bindings[3]
            , (View) bindings[10]
            );
        // Each bound view's tag is cleared after mapBindings has located it, and setRootTag then
        // links the root view to this binding.
        this.changePwdEtOriginPwd.setTag(null);
        this.etNewPwd.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first bind runs with mViewModel still null, so the fields get null text, the button
        // starts disabled with the unable background, and the inverse watchers are installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than ORed in, which loses no pending work
                // because 0x40 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only when variableId is neither BR.view nor BR.viewModel, so a caller can
        // tell the variable was not taken.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChangePwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from mView.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable ChangePwdVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every mask except the 0x40-only one, so a new view model re-reads
            // all fields, re-registers their observers and reattaches its watchers and click
            // commands. The inverse listeners are not reinstalled because they read mViewModel at
            // edit time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 originalPwd, 1 newPwd, 2
        // newPwdConfirm, 3 btnClickable. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOriginalPwd((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelNewPwd((TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNewPwdConfirm((TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnClickable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOriginalPwd(TextObservableField ViewModelOriginalPwd, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; notifications for any other
        // property id return false and cause no rebind. The three handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPwd(TextObservableField ViewModelNewPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPwdConfirm(TextObservableField ViewModelNewPwdConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the next button's background drawable and its enabled state.
     */
    private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a change that arrives during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so a missing view model yields null text, null
        // watchers and commands, and a disabled button.
        ChangePwdVM viewModel = mViewModel;
        String viewModelOriginalPwdGet = null;
        TextWatcher viewModelTextNewPwdConfirmWatcher = null;
        Drawable btnBackground = null;
        BindingCommand viewModelBtnBackOnClick = null;
        TextWatcher viewModelTextOriginalPwdWatcher = null;
        String viewModelNewPwdGet = null;
        TextWatcher viewModelTextNewPwdWatcher = null;
        TextObservableField viewModelNewPwdConfirm = null;
        TextObservableField viewModelNewPwd = null;
        String viewModelNewPwdConfirmGet = null;
        BindingCommand viewModelBtnNextOnClick = null;
        Boolean btnClickableValue = null;
        boolean btnEnabled = false;
        ObservableField<Boolean> viewModelBtnClickable = null;
        TextObservableField viewModelOriginalPwd = null;

        // 0x6f is the union of every mask that reads the view model, so the reads are skipped when
        // no relevant bit is set.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.originalPwd
                        viewModelOriginalPwd = (((viewModel) != null) ? (viewModel.originalPwd) : (null));


                        // Slot 0 now observes the current originalPwd instance, so replacing the
                        // field or the view model moves the callbacks to the new object; a null
                        // field leaves the slot unregistered.
                        updateRegistration(0, viewModelOriginalPwd);


                        if ((viewModelOriginalPwd) != null) {
                                // read viewModel.originalPwd.get()
                                viewModelOriginalPwdGet = viewModelOriginalPwd.get();
                        }
                }
                // The watchers and commands are plain fields rather than observables, so they are
                // re-read only on a full rebind (0x40) or a view model change (0x20).
                if ((dirtyFlags & 0x60L) != 0) {

                        // read viewModel.textNewPwdConfirmWatcher
                        viewModelTextNewPwdConfirmWatcher = (((viewModel) != null) ? (viewModel.textNewPwdConfirmWatcher) : (null));
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = (((viewModel) != null) ? (viewModel.btnNextOnClick) : (null));
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = (((viewModel) != null) ? (viewModel.btnBackOnClick) : (null));
                        // read viewModel.textOriginalPwdWatcher
                        viewModelTextOriginalPwdWatcher = (((viewModel) != null) ? (viewModel.textOriginalPwdWatcher) : (null));
                        // read viewModel.textNewPwdWatcher
                        viewModelTextNewPwdWatcher = (((viewModel) != null) ? (viewModel.textNewPwdWatcher) : (null));
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.newPwd
                        viewModelNewPwd = (((viewModel) != null) ? (viewModel.newPwd) : (null));


                        updateRegistration(1, viewModelNewPwd);


                        if ((viewModelNewPwd) != null) {
                                // read viewModel.newPwd.get()
                                viewModelNewPwdGet = viewModelNewPwd.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.newPwdConfirm
                        viewModelNewPwdConfirm = (((viewModel) != null) ? (viewModel.newPwdConfirm) : (null));


                        updateRegistration(2, viewModelNewPwdConfirm);


                        if ((viewModelNewPwdConfirm) != null) {
                                // read viewModel.newPwdConfirm.get()
                                viewModelNewPwdConfirmGet = viewModelNewPwdConfirm.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        // read viewModel.btnClickable
                        viewModelBtnClickable = (((viewModel) != null) ? (viewModel.btnClickable) : (null));


                        updateRegistration(3, viewModelBtnClickable);


                        // read viewModel.btnClickable.get()
                        btnClickableValue = ((viewModelBtnClickable) != null) ? (viewModelBtnClickable.get()) : (null);
                        // safeUnbox turns a null Boolean into false. For example, with no view
                        // model or btnClickable unset, btnEnabled is false and the unable drawable
                        // is chosen.
                        btnEnabled = ViewDataBinding.safeUnbox(btnClickableValue);

                    if((dirtyFlags & 0x68L) != 0) {
                        if(btnEnabled) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // background depends on whether the button is clickable
                        btnBackground = btnEnabled ? (getDrawableFromResource(mboundView5, R.drawable.btn_bg_selector)) : (getDrawableFromResource(mboundView5, R.drawable.btn_unable_shape_light_orange));
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // TextViewBindingAdapter.setText returns early when the content is unchanged. Text the
            // user just typed and wrote back therefore does not reset the EditText or its cursor.
            TextViewBindingAdapter.setText(this.changePwdEtOriginPwd, viewModelOriginalPwdGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The view model's own TextWatchers are added alongside the inverse-binding watchers
            // installed below, so both see every edit.
            this.changePwdEtOriginPwd.addTextChangedListener(viewModelTextOriginalPwdWatcher);
            this.etNewPwd.addTextChangedListener(viewModelTextNewPwdWatcher);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            this.mboundView4.addTextChangedListener(viewModelTextNewPwdConfirmWatcher);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener fields never change, so they are installed only on a full rebind;
            // setTextWatcher is called with null before, on and after callbacks, so only the
            // inverse listener is passed.
            TextViewBindingAdapter.setTextWatcher(this.changePwdEtOriginPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, changePwdEtOriginPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNewPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etNewPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.etNewPwd, viewModelNewPwdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelNewPwdConfirmGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView5, btnBackground);
            // Background and enabled state are set together from btnEnabled, so the button's look
            // cannot drift from its clickability.
            this.mboundView5.setEnabled(btnEnabled);
        }
    }
}
