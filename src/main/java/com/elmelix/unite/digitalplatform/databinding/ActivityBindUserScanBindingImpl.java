/*
 * Binds a screen's views to a BindUserScanVM view model: an image view gets a back click command,
 * a text view shows and edits viewModel.empNum in both directions, and a second text view acts as
 * a next button. The next button's click command, enabled state and background follow
 * viewModel.btnClickable. Setters and observable-field callbacks mark bits in the shared
 * mDirtyFlags mask under a lock and then ask for a rebind. executeBindings later takes and clears
 * that mask and updates only the views whose bits are set. User edits in the text view travel back
 * through an inverse listener into empNum.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class ActivityBindUserScanBindingImpl extends ActivityBindUserScanBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions; they take slots 4 and 5 of the bindings
        // array, after the root (0) and the three bound views (1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindUserScan_rlTitle, 4);
        sViewsWithIds.put(R.id.surfaceView, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.empNum.get()
            //         is viewModel.empNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM viewModel = mViewModel;
            // viewModel.empNum != null
            boolean viewModelEmpNumJavaLangObjectNull = false;
            // viewModel.empNum
            com.elmelix.unite.business.base.databinding.TextObservableField viewModelEmpNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmpNum = viewModel.empNum;

                viewModelEmpNumJavaLangObjectNull = (viewModelEmpNum) != (null);
                if (viewModelEmpNumJavaLangObjectNull) {




                    viewModelEmpNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityBindUserScanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total number of slots: the root, three bound views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindUserScanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: empNum uses slot 0 and btnClickable uses slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.SurfaceView) bindings[5]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tag that marked this view for binding.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.scanScreen.setTag(null);
        setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 3. Every mask tested in
                // executeBindings (0xd, 0xc, 0xe, 0x8) contains 0x8, so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is part of masks 0xd, 0xc and 0xe, so a new view model refreshes the text,
            // both click commands and the button state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmpNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmpNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelEmpNum, int fieldId) {
        // Only a whole-field change (BR._all) marks the field dirty; any other property id returns
        // false and causes no rebind.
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
            // Takes and clears the mask under the lock, so a change made during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmpNumGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelEmpNum = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;
        boolean viewModelBtnClickableGet = false;
        android.graphics.drawable.Drawable mboundView3OptionBtnClickableViewMboundView3AndroidDrawableBtnUnableShapeLightOrangeViewMboundView3AndroidDrawableBtnBgSelector = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM viewModel = mViewModel;
        java.lang.Boolean viewModelBtnClickableGetJavaLangObjectNull = null;

        // 0xf covers flags 0 to 3; flags 4 and 5 are only set locally below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is empNum, viewModel and initial. For example, an empNum change gives dirty 0x1;
            // 0x1 & 0xd is nonzero, so the text is refreshed, while 0x1 & 0xc is zero, so the
            // click commands are left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empNum
                        viewModelEmpNum = viewModel.empNum;
                    }
                    // Moves the listener in slot 0 onto the current empNum, so a replaced view
                    // model's old field stops triggering rebinds. Passing null leaves the slot
                    // with nothing to observe.
                    updateRegistration(0, viewModelEmpNum);


                    if (viewModelEmpNum != null) {
                        // read viewModel.empNum.get()
                        viewModelEmpNumGet = viewModelEmpNum.get();
                    }
            }
            // Click commands are plain fields that are not observed, so they are reread only when
            // viewModel changes or on the first pass.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnNextOnClick
                        viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                    }
            }
            // 0xe is btnClickable, viewModel and initial.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnClickable
                        viewModelBtnClickable = viewModel.btnClickable;
                    }
                    updateRegistration(1, viewModelBtnClickable);


                    if (viewModelBtnClickable != null) {
                        // read viewModel.btnClickable.get()
                        viewModelBtnClickableGetJavaLangObjectNull = viewModelBtnClickable.get();
                    }


                    // safeUnbox maps a null Boolean to false, so a missing or null btnClickable
                    // yields a disabled button with the light-orange background.
                    viewModelBtnClickableGet = android.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickableGetJavaLangObjectNull);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBtnClickableGet) {
                            // Records which branch was chosen in the local copy only: flag 5 for
                            // true, flag 4 for false.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModelBtnClickable.get() ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                    mboundView3OptionBtnClickableViewMboundView3AndroidDrawableBtnUnableShapeLightOrangeViewMboundView3AndroidDrawableBtnBgSelector = viewModelBtnClickableGet ? getDrawableFromResource(mboundView3, R.drawable.btn_bg_selector) : getDrawableFromResource(mboundView3, R.drawable.btn_unable_shape_light_orange);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEmpNumGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The text watcher is installed only on the initial pass, so the inverse listener is
            // attached exactly once.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3OptionBtnClickableViewMboundView3AndroidDrawableBtnUnableShapeLightOrangeViewMboundView3AndroidDrawableBtnBgSelector);
            // Background and enabled state are both taken from the same unboxed value, so they
            // always agree.
            this.mboundView3.setEnabled(viewModelBtnClickableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.empNum
        flag 1 (0x2L): viewModel.btnClickable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): viewModel.btnClickable.get() is false
        flag 5 (0x20L): viewModel.btnClickable.get() is true
    flag mapping end*/
}
