/*
 * Keeps the update-mobile screen's views in step with an UpdateDigitalMobileVM through a bit mask
 * of dirty flags. Observable fields, the view model setter and full invalidation each set a bit
 * under the object lock and ask for a rebind. executeBindings then takes and clears the mask,
 * reads only the fields whose masks match, and pushes their values into the views. Two inverse
 * listeners carry typed or changed text back into the view model's fields. Fields 0 to 4 use bits
 * 0x1 to 0x10, the view model uses 0x40, and full invalidation uses 0x80.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM;

/**
 * Holds direct references to the four views that the base binding does not expose, and one
 * pending-change mask shared by the setters, the field callbacks and executeBindings.
 */
public class ActivityUpdateDigitalMobileBindingImpl extends ActivityUpdateDigitalMobileBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 6 and 7 are the title bar and the
        // SMS code view, which the base constructor receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.updateDigitalMobile_rlTitle, 6);
        sViewsWithIds.put(R.id.updateDigitalMobile_tvSmsCode, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivBack;
    @NonNull
    private final android.widget.EditText etSmsCode;
    @NonNull
    private final android.widget.TextView btnNext;
    // Inverse Binding Event Handlers
    private InverseBindingListener smsCodeAttrChanged = new InverseBindingListener() {
        // Runs when the SMS code EditText's text changes and writes the text into
        // viewModel.smsCode. It does nothing while the view model or its smsCode field is null, so
        // text typed before a view model is set is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            //         is viewModel.smsCode.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSmsCode);
            // viewModel
            UpdateDigitalMobileVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.smsCode
                com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;


                viewModelSmsCode = viewModel.smsCode;

                boolean viewModelSmsCodeJavaLangObjectNull = false;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x4 and
                    // schedules a rebind that writes the same text back into etSmsCode.
                    viewModelSmsCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener tvReminderAttrChanged = new InverseBindingListener() {
        // Mirrors the SMS listener for the reminder TextView: its current text is copied into
        // viewModel.tvDigitalMobile when both the view model and the field are non-null.
        @Override
        public void onChange() {
            // Inverse of viewModel.tvDigitalMobile.get()
            //         is viewModel.tvDigitalMobile.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(updateDigitalMobileTvReminder);
            // viewModel
            UpdateDigitalMobileVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tvDigitalMobile
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelTvDigitalMobile = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTvDigitalMobile = viewModel.tvDigitalMobile;

                boolean viewModelTvDigitalMobileJavaLangObjectNull = false;

                viewModelTvDigitalMobileJavaLangObjectNull = (viewModelTvDigitalMobile) != (null);
                if (viewModelTvDigitalMobileJavaLangObjectNull) {




                    viewModelTvDigitalMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set so that a pending binding is reported before the constructor calls
     * invalidateAll; invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    public ActivityUpdateDigitalMobileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped into slots 0 to 7 of the bindings array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateDigitalMobileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, matching registration
        // slots 0 to 4 and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings relies on, so the view no longer carries binding
        // metadata.
        this.rootLayout.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.etSmsCode = (android.widget.EditText) bindings[4];
        this.etSmsCode.setTag(null);
        this.btnNext = (android.widget.TextView) bindings[5];
        this.btnNext.setTag(null);
        this.updateDigitalMobileTvGetSmsCode.setTag(null);
        this.updateDigitalMobileTvReminder.setTag(null);
        // Tags the root so that a later bind call on the same view can find this binding.
        setRootTag(root);
        // Schedules the first full bind, which also installs the inverse text listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x80; every section in executeBindings tests a mask that
     * includes 0x80, so each one runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit, including a field bit, is still unconsumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the view and viewModel variable ids and returns false for any other id, leaving
     * state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((UpdateDigitalMobileVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    /**
     * Bit 0x40 is in every section mask, so a new view model (or null) rereads all fields,
     * re-registers listeners and rebinds the click commands.
     */
    @Override
    public void setViewModel(@Nullable UpdateDigitalMobileVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding know that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCountDown((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTvDigitalMobile((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSmsCode((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCountDownTxt((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCountDown(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCountDown, int fieldId) {
        // Only a whole-object change marks the field dirty; a notification for any other property
        // id returns false and triggers no rebind. The four handlers below follow the same pattern
        // with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvDigitalMobile(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelTvDigitalMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelCountDownTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock, so a change that arrives
        // during binding sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTvDigitalMobileGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet = false;
        int updateDigitalMobileTvGetSmsCodeAndroidColorBLACKUpdateDigitalMobileTvGetSmsCodeAndroidColorBlackFF747474 = 0;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelCountDownTxt = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelTvDigitalMobile = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmsCode = null;
        ObservableField<Boolean> viewModelIsShowCountDown = null;
        ObservableField<Boolean> viewModelBtnClickable = null;
        TextWatcher viewModelTextWatcher = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        BindingCommand viewModelBtnCountDownOnClick = null;
        BindingCommand viewModelBtnBackOnClick = null;
        Drawable btnNextAndroidDrawableBtnNextViewModelBtnClickableGetBoole = null;
        java.lang.String viewModelSmsCodeGet = null;
        java.lang.String viewModelCountDownTxtGet = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        boolean viewModelIsShowCountDownGet = false;
        java.lang.Boolean viewModelIsShowCountDownGet1 = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
        // Every value below keeps its null or false default when the view model is null, so the
        // views are reset rather than left stale.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // 0xdf covers all bits from 0x1 to 0x80 except 0x20. For example, a mask of 0x10 from a
        // countdown text change runs only the 0xd0 read here and the matching setText below.
        if ((dirtyFlags & 0xdfL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowCountDown
                        viewModelIsShowCountDown = viewModel.isShowCountDown;
                    }
                    // Moves listener slot 0 to the current field, or removes it when the field is
                    // null, so later changes to that field reach onFieldChange.
                    updateRegistration(0, viewModelIsShowCountDown);


                    // read viewModel.isShowCountDown.get()
                    viewModelIsShowCountDownGet1 = viewModelIsShowCountDown != null ? viewModelIsShowCountDown.get() : null;
                    // safeUnbox turns a null Boolean into false, so a missing isShowCountDown
                    // value shows the black, enabled state.
                    viewModelIsShowCountDownGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCountDownGet1);
                // The branch bits 0x100 and 0x200 are set only in the local copy and are not
                // tested again in this method.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsShowCountDownGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isShowCountDown.get() ? @color/black_FF747474 : @color/BLACK
                    updateDigitalMobileTvGetSmsCodeAndroidColorBLACKUpdateDigitalMobileTvGetSmsCodeAndroidColorBlackFF747474 = viewModelIsShowCountDownGet ? (getColorFromResource(updateDigitalMobileTvGetSmsCode, R.color.black_FF747474)) : (getColorFromResource(updateDigitalMobileTvGetSmsCode, R.color.BLACK));
                    // read android.databinding.ViewDataBinding.safeUnbox(!viewModel.isShowCountDown.get())
                    androidDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet = android.databinding.ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelIsShowCountDownGet));
            }
            // Runs for a tvDigitalMobile change (0x2), a new view model or full invalidation, and
            // re-registers slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvDigitalMobile
                        viewModelTvDigitalMobile = viewModel.tvDigitalMobile;
                    }
                    updateRegistration(1, viewModelTvDigitalMobile);


                    if (viewModelTvDigitalMobile != null) {
                        // read viewModel.tvDigitalMobile.get()
                        viewModelTvDigitalMobileGet = viewModelTvDigitalMobile.get();
                    }
            }
            // Click commands and the text watcher are read only when the view model itself changes
            // or on full invalidation, because they are plain fields rather than observables.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.textWatcher;
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                        // read viewModel.btnCountDownOnClick
                        viewModelBtnCountDownOnClick = viewModel.btnCountDownOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                }
            }
            // Reads smsCode for the EditText and keeps slot 2 registered on the current field.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCode = viewModel.smsCode;
                    }
                    updateRegistration(2, viewModelSmsCode);


                    if (viewModelSmsCode != null) {
                        // read viewModel.smsCode.get()
                        viewModelSmsCodeGet = viewModelSmsCode.get();
                    }
            }
            // A null btnClickable unboxes to false, which selects the disabled drawable and
            // disables the next button.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(3, viewModelBtnClickable);


                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = viewModelBtnClickable != null ? viewModelBtnClickable.get() : null;
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = android.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                // As with isShowCountDown, the bits 0x400 and 0x800 are set on the local copy
                // only.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    btnNextAndroidDrawableBtnNextViewModelBtnClickableGetBoole = androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet ? (getDrawableFromResource(btnNext, R.drawable.btn_bg_selector)) : (getDrawableFromResource(btnNext, R.drawable.btn_unable_shape_light_orange));
            }
            // Reads the countdown label for the get-code view and keeps slot 4 registered.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDownTxt
                        viewModelCountDownTxt = viewModel.countDownTxt;
                    }
                    updateRegistration(4, viewModelCountDownTxt);


                    if (viewModelCountDownTxt != null) {
                        // read viewModel.countDownTxt.get()
                        viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                    }
            }
        }
        // Binds the back, next and get-code clicks to the view model's commands; after a null view
        // model, null commands are passed.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBtnBackOnClick, false);
            // The watcher is added each time this section runs, not swapped for the previous one.
            this.etSmsCode.addTextChangedListener(viewModelTextWatcher);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnNext, viewModelBtnNextOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.updateDigitalMobileTvGetSmsCode, viewModelBtnCountDownOnClick, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSmsCode, viewModelSmsCodeGet);
        }
        // Only a full invalidation installs the inverse listeners, so they are set up once on the
        // first bind and after any later invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSmsCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smsCodeAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.updateDigitalMobileTvReminder, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvReminderAttrChanged);
        }
        // Background and enabled state follow the same btnClickable value: true gives the selector
        // background and an enabled button.
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, btnNextAndroidDrawableBtnNextViewModelBtnClickableGetBoole);
            this.btnNext.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Enabled is the negation of isShowCountDown, so the get-code view cannot be clicked
            // during a countdown; in that state it shows the grey colour picked above.
            this.updateDigitalMobileTvGetSmsCode.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelIsShowCountDownGet);
            this.updateDigitalMobileTvGetSmsCode.setTextColor(updateDigitalMobileTvGetSmsCodeAndroidColorBLACKUpdateDigitalMobileTvGetSmsCodeAndroidColorBlackFF747474);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateDigitalMobileTvGetSmsCode, viewModelCountDownTxtGet);
        }
        // Writes tvDigitalMobile into the reminder view; that write also fires
        // tvReminderAttrChanged, which stores the same text back into the field.
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateDigitalMobileTvReminder, viewModelTvDigitalMobileGet);
        }
    }
}
