/*
 * Binds a login confirmation screen to a LoginAccountConfirmedVM: a password EditText, a name
 * TextView, a back image, a show-password image and a login button. Pending work is kept as bits
 * in mDirtyFlags. setViewModel and invalidateAll set bits and request a rebind, and onFieldChange
 * sets one bit for each observable field of the view model. executeBindings then takes and clears
 * the bits under the lock and rewrites only the views those bits cover. Two inverse listeners
 * carry data the other way, copying text typed into etPwd or tvLogin back into viewModel.loginPwd
 * and viewModel.name. Every access to mDirtyFlags, from the change callbacks and from
 * executeBindings, locks on this.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentLoginAccoutConfirmedBindingImpl extends FragmentLoginAccoutConfirmedBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no views to find by id
     * beyond the seven slots the constructor unpacks.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * pwdLayout, like rootLayout, is held only so its tag can be cleared in the constructor;
     * executeBindings never writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout pwdLayout;
    @NonNull
    private final android.widget.ImageView ivShowPwd;
    @NonNull
    private final android.widget.Button btnLogin;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etPwd's text changes and writes the current text into viewModel.loginPwd, so
        // typing reaches the view model. The view model and its loginPwd field are each checked
        // for null first. If no view model is set, or loginPwd is null, the typed text is dropped
        // and nothing is thrown.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginPwd.get()
            //         is viewModel.loginPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;
            // viewModel.loginPwd != null
            boolean viewModelLoginPwdJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLoginPwdJavaLangObjectNull = (viewModel.loginPwd) != (null);
                if (viewModelLoginPwdJavaLangObjectNull) {

                    viewModel.loginPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener tvLoginandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Works like the password listener but copies tvLogin's text into viewModel.name. The text
        // is dropped when the view model or name is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvLogin);
            // localize variables for thread safety
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel
            com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameJavaLangObjectNull = (viewModel.name) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModel.name.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentLoginAccoutConfirmedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array that the private constructor unpacks, indexes 0 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginAccoutConfirmedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots watched through updateRegistration, ids 0 to 3 as
        // handled in onFieldChange. Array slots 1, 4 and 2 become back, etPwd and tvLogin in the
        // superclass, and the remaining slots fill the fields declared here.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view is held in a field.
        this.back.setTag(null);
        this.etPwd.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pwdLayout = (android.widget.LinearLayout) bindings[3];
        this.pwdLayout.setTag(null);
        this.ivShowPwd = (android.widget.ImageView) bindings[5];
        this.ivShowPwd.setTag(null);
        this.btnLogin = (android.widget.Button) bindings[6];
        this.btnLogin.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets flag 0x20, which every mask in executeBindings includes, so the first pass reads
        // every view model property and writes every view.
        invalidateAll();
    }

    /**
     * Resets the pending bits to 0x20 alone and requests a rebind. Because 0x20 is in every mask,
     * the next pass refreshes everything, including attaching the two inverse text watchers, which
     * happens only under 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit waits for executeBindings; the read locks on this, like every
     * write to mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A non-null variable of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x10, which falls in the 0x30, 0x31, 0x32, 0x34 and 0x38 masks. A new view model
     * therefore re-reads every field, rewires the click commands and moves the observers to the
     * new object's fields. With null, the next pass writes null text, the password input type, the
     * eye-closed icon and a disabled login button.
     */
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 is showPwd, 1 is
     * loginPwd, 2 is btnClickable and 3 is name. A true return tells the caller that a rebind is
     * needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPwd((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginPwd((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelName((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice with fieldId BR._all, meaning the observable's whole value changed, marks bit
     * 0x1; notices for other property ids return false. The next three handlers keep the same rule
     * with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelShowPwd(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginPwd(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelLoginPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelName, int fieldId) {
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
        // The bits are copied and cleared in one locked step. A change that arrives during this
        // pass therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginPwdGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowPwd = null;
        java.lang.Boolean viewModelShowPwdGet = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd_1 = false;
        java.lang.String viewModelNameGet = null;
        android.graphics.drawable.Drawable viewModelBtnClickableGetViewModelShowPwdViewModelBtnClickableGetBtnLoginAndroidDrawableBtnUnableShapeLightOrangeBtnLoginAndroidDrawableBtnBgSelector = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
        java.lang.Boolean viewModelBtnClickableGet = null;
        android.graphics.drawable.Drawable viewModelShowPwdGetIvShowPwdAndroidDrawableIconDigitalEyeOpenIvShowPwdAndroidDrawableIconDigitalEyeClose = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelName = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelLoginPwd = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable_1 = false;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnShowPwdOnClick = null;
        android.text.TextWatcher viewModelTextWatcherPwd = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;

        // 0x3f covers the six tracked bits, and no work is done unless one of them is set. Bits
        // above 0x3f are only added to the local copy inside this pass.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Under 0x30 (a new view model or a full invalidation), the four plain fields holding
            // commands and the text watcher are read. These fields are not observed, so replacing
            // them on the same view model object shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                        // read viewModel.btnLoginOnClick
                        viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                        // read viewModel.textWatcherPwd
                        viewModelTextWatcherPwd = viewModel.textWatcherPwd;
                        // read viewModel.btnShowPwdOnClick
                        viewModelBtnShowPwdOnClick = viewModel.btnShowPwdOnClick;
                    }
            }

            // Example: when showPwd holds true, etPwd gets TYPE_CLASS_TEXT so the text shows, and
            // the eye-open icon is used. When it holds false or null, safeUnbox gives false, etPwd
            // gets TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, and the eye-closed icon is
            // used.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPwd
                        viewModelShowPwd = viewModel.showPwd;
                    }
                    // Moves observer slot 0 to the current showPwd field, or just drops the old
                    // observer when it is null. This happens before the read, so later set calls
                    // on that field reach onChangeViewModelShowPwd.
                    updateRegistration(0, viewModelShowPwd);


                    if (viewModelShowPwd != null) {
                        // read viewModel.showPwd.get()
                        viewModelShowPwdGet = viewModelShowPwd.get();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd_1 = android.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd_1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get()) ? InputType.TYPE_CLASS_TEXT : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd_1) ? (android.text.InputType.TYPE_CLASS_TEXT) : ((android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)));


                    // read ViewDataBinding.safeUnbox(viewModel.showPwd.get()) ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
                    viewModelShowPwdGetIvShowPwdAndroidDrawableIconDigitalEyeOpenIvShowPwdAndroidDrawableIconDigitalEyeClose = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd_1) ? (getDrawableFromResource(ivShowPwd, R.drawable.icon_digital_eye_open)) : (getDrawableFromResource(ivShowPwd, R.drawable.icon_digital_eye_close)));
            }

            // Runs for a change of name (0x8), a new view model or a full refresh. Observer slot 3
            // is moved to the current name field before its text is read.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(3, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }

            // Example: when btnClickable holds true, btnLogin gets btn_bg_selector and is enabled.
            // When it holds false or null, the button gets btn_unable_shape_light_orange and is
            // disabled, so its clicks are not delivered.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(2, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGet = viewModelBtnClickable.get();
                    }
                    // read ViewDataBinding.safeUnbox(viewModel.btnClickable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable_1 = android.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable_1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.btnClickable.get()) ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    viewModelBtnClickableGetViewModelShowPwdViewModelBtnClickableGetBtnLoginAndroidDrawableBtnUnableShapeLightOrangeBtnLoginAndroidDrawableBtnBgSelector = ((androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable_1) ? (getDrawableFromResource(btnLogin, R.drawable.btn_bg_selector)) : (getDrawableFromResource(btnLogin, R.drawable.btn_unable_shape_light_orange)));
            }

            // Observer slot 1 follows the current loginPwd field, and its text is read for etPwd.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginPwd
                        viewModelLoginPwd = viewModel.loginPwd;
                    }
                    updateRegistration(1, viewModelLoginPwd);


                    if (viewModelLoginPwd != null) {
                        // read viewModel.loginPwd.get()
                        viewModelLoginPwdGet = viewModelLoginPwd.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // Views are written only after all values are computed. This block runs only for a new
            // view model or a full refresh and wires back, ivShowPwd and btnLogin to the view
            // model's commands.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.back, viewModelBtnBackOnClick, false);
            this.etPwd.addTextChangedListener(viewModelTextWatcherPwd);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivShowPwd, viewModelBtnShowPwdOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLogin, viewModelBtnLoginOnClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The input type switches etPwd between masked and visible text according to showPwd,
            // and the icon change below keeps the eye image in step with it.
            if (getBuildSdkInt() >= 3) {
                this.etPwd.setInputType(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwd);
            }
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShowPwd, viewModelShowPwdGetIvShowPwdAndroidDrawableIconDigitalEyeOpenIvShowPwdAndroidDrawableIconDigitalEyeClose);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, viewModelLoginPwdGet);
        }
        // The inverse listeners are attached only when 0x20 is set. They carry what the user types
        // in etPwd and tvLogin back into loginPwd and name.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLogin, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLoginandroidTextAttrChanged);
        }
        // The background drawable and the enabled state both come from the same unboxed
        // btnClickable value, so the two always agree.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnLogin, viewModelBtnClickableGetViewModelShowPwdViewModelBtnClickableGetBtnLoginAndroidDrawableBtnUnableShapeLightOrangeBtnLoginAndroidDrawableBtnBgSelector);
            this.btnLogin.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelBtnClickable_1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPwd
        flag 1 (0x2L): viewModel.loginPwd
        flag 2 (0x4L): viewModel.btnClickable
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.showPwd.get() ? InputType.TYPE_CLASS_TEXT : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
        flag 7 (0x80L): viewModel.showPwd.get() ? InputType.TYPE_CLASS_TEXT : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
        flag 8 (0x100L): viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
        flag 9 (0x200L): viewModel.showPwd.get() ? @drawable/icon_digital_eye_open : @drawable/icon_digital_eye_close
        flag 10 (0x400L): viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
        flag 11 (0x800L): viewModel.btnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
    flag mapping end*/
}
