/*
 * Binds the ID verification screen's views to an IdCardVerifyViewModel. The constructor maps nine
 * views, then setViewModel and five observable-field callbacks set bits in mDirtyFlags, and
 * executeBindings reads those bits to decide which views to refresh. Bits 0x1 to 0x10 stand for
 * the five observed fields (local field ids 0 to 4), 0x20 for a new view model and 0x40 for
 * invalidateAll, so 0x7f covers every reason to rebind. Each access to mDirtyFlags is synchronized
 * on this, so a change arriving while executeBindings runs sets a fresh bit for the next pass.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

public class FragmentVerificationIdBindingImpl extends FragmentVerificationIdBinding {

    /**
     * Both tables are null because every view in this layout is reached through its binding tag,
     * with no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @NonNull
    private final android.widget.ImageView mImgLogin;
    @NonNull
    private final android.widget.LinearLayout mLayoutIdCard;
    @NonNull
    private final android.widget.ImageView mImgDeleteEmpNum;
    @NonNull
    private final android.widget.ImageView mImgDeleteIdCard;
    @NonNull
    private final android.widget.Button mBtnVerification;
    @NonNull
    private final android.widget.TextView mTvLogin;

    /**
     * mapBindings walks the root view and fills an array of nine slots, indexes 0 to 8, which the
     * private constructor casts to the expected widget types.
     */
    public FragmentVerificationIdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentVerificationIdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, matching cases 0 to 4 in
        // onFieldChange, and slots 3 and 5 hold the two EditTexts the parent class exposes.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[5]
        );
        // Clearing each tag removes the marker mapBindings used to find the view, so bound views
        // carry no leftover tag.
        this.etEmpnum.setTag(null);
        this.etId.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImgLogin = (android.widget.ImageView) bindings[1];
        this.mImgLogin.setTag(null);
        this.mLayoutIdCard = (android.widget.LinearLayout) bindings[2];
        this.mLayoutIdCard.setTag(null);
        this.mImgDeleteEmpNum = (android.widget.ImageView) bindings[4];
        this.mImgDeleteEmpNum.setTag(null);
        this.mImgDeleteIdCard = (android.widget.ImageView) bindings[6];
        this.mImgDeleteIdCard.setTag(null);
        this.mBtnVerification = (android.widget.Button) bindings[7];
        this.mBtnVerification.setTag(null);
        this.mTvLogin = (android.widget.TextView) bindings[8];
        this.mTvLogin.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial state even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending field bits are dropped, but 0x40 alone
            // passes every mask in executeBindings and nothing is skipped.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is handled, and any other id leaves the binding unchanged
        // and returns false so the caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every mask of executeBindings, so a new view model refreshes text,
            // visibility, background, watchers and click commands and re-registers all five field
            // observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these case
        // numbers must stay in step with those calls, and an unknown slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowDeleteBtnEmpNum((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEmpNum((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIdCard((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3:
                return onChangeViewModelIsShowDeleteBtnIdCard((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsShowDeleteBtnEmpNum(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtnEmpNum, int fieldId) {
        // Only a whole-object change notice (BR._all) marks the field dirty, while a notice for
        // any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmpNum(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelEmpNum, int fieldId) {
        // Bit 0x2 makes the next pass reread empNum and rewrite only etEmpnum's text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCard(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelIdCard, int fieldId) {
        // Bit 0x4 limits the next pass to rereading idCard and rewriting etId's text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowDeleteBtnIdCard(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtnIdCard, int fieldId) {
        // Bit 0x8 limits the next pass to recomputing the id card delete icon's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBtnClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelBtnClickable, int fieldId) {
        // Bit 0x10 limits the next pass to the verification button's background and enabled state.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one synchronized block gives this pass a fixed set of
        // changes, while new notices start a fresh set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at its empty default, so with a null view model the texts are null,
        // both delete icons end INVISIBLE and the button is disabled with the unable background.
        java.lang.String viewModelEmpNumGet = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtnEmpNum = null;
        boolean viewModelIsShowDeleteBtnEmpNumGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelEmpNum = null;
        java.lang.String viewModelIdCardGet = null;
        int viewModelsDeleteShowViewEtEmpnumAndroidVis = 0;
        android.text.TextWatcher viewModelTextWatcher_idCard = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtnIdCard = null;
        boolean viewModelIsShowDeleteBtnIdCardGet = false;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelIdCard = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        int viewModelsDeleteShowViewImgDeleteIdCardAndroidVi = 0;
        boolean viewModelBtnClickableGet = false;
        android.graphics.drawable.Drawable viewModelBtnClickableBackground = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnVerificationOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick_idCard = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnLoginOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick_empNum = null;
        android.text.TextWatcher viewModelTextWatcher_empNum = null;

        // Each block below runs only when its own field bit, 0x20 or 0x40 is set. For example, a
        // change to idCard alone gives flags 0x4, which passes 0x64 but fails 0x60, 0x61, 0x62,
        // 0x68 and 0x70.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Text watchers and click commands are plain fields with no change notice, so they are
            // read only when the view model itself is new or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textWatcher_empNum
                    viewModelTextWatcher_empNum = viewModel.textWatcher_empNum;
                    // read viewModel.textWatcher_idCard
                    viewModelTextWatcher_idCard = viewModel.textWatcher_idCard;
                    // read viewModel.btnVerificationOnClick
                    viewModelBtnVerificationOnClick = viewModel.btnVerificationOnClick;
                    // read viewModel.btnDeleteOnClick_idCard
                    viewModelBtnDeleteOnClick_idCard = viewModel.btnDeleteOnClick_idCard;
                    // read viewModel.btnLoginOnClick
                    viewModelBtnLoginOnClick = viewModel.btnLoginOnClick;
                    // read viewModel.btnDeleteOnClick_empNum
                    viewModelBtnDeleteOnClick_empNum = viewModel.btnDeleteOnClick_empNum;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn_empNum
                    viewModelIsShowDeleteBtnEmpNum = viewModel.isShowDeleteBtn_empNum;
                }
                // Moves the slot 0 listener onto whatever field object the current view model
                // holds, so later changes to it reach onChangeViewModelIsShowDeleteBtnEmpNum, and
                // a null field leaves the slot with no listener.
                updateRegistration(0, viewModelIsShowDeleteBtnEmpNum);


                if (viewModelIsShowDeleteBtnEmpNum != null) {
                    // read viewModel.isShowDeleteBtn_empNum.get()
                    viewModelIsShowDeleteBtnEmpNumGet = ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnEmpNum.get());
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsShowDeleteBtnEmpNumGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // Hidden icons use INVISIBLE, not GONE, so they keep their space in the layout.
                if (viewModelIsShowDeleteBtnEmpNumGet) {
                    // read View.VISIBLE
                    viewModelsDeleteShowViewEtEmpnumAndroidVis = android.view.View.VISIBLE;
                } else {
                    // read View.INVISIBLE
                    viewModelsDeleteShowViewEtEmpnumAndroidVis = android.view.View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.empNum
                    viewModelEmpNum = viewModel.empNum;
                }
                // Re-registers slot 1 on the current empNum field so its changes set bit 0x2.
                updateRegistration(1, viewModelEmpNum);


                if (viewModelEmpNum != null) {
                    // read viewModel.empNum.get()
                    viewModelEmpNumGet = viewModelEmpNum.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.idCard
                    viewModelIdCard = viewModel.idCard;
                }
                // Re-registers slot 2 on the current idCard field so its changes set bit 0x4.
                updateRegistration(2, viewModelIdCard);


                if (viewModelIdCard != null) {
                    // read viewModel.idCard.get()
                    viewModelIdCardGet = viewModelIdCard.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn_idCard
                    viewModelIsShowDeleteBtnIdCard = viewModel.isShowDeleteBtn_idCard;
                }
                updateRegistration(3, viewModelIsShowDeleteBtnIdCard);


                if (viewModelIsShowDeleteBtnIdCard != null) {
                    // read viewModel.isShowDeleteBtn_idCard.get()
                    viewModelIsShowDeleteBtnIdCardGet = ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtnIdCard.get());
                }


                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelIsShowDeleteBtnIdCardGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // Follows the same rule as the employee-number icon: true shows the id card delete
                // icon, while false or null makes it INVISIBLE.
                viewModelsDeleteShowViewImgDeleteIdCardAndroidVi = viewModelIsShowDeleteBtnIdCardGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(4, viewModelBtnClickable);


                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickableGet = ViewDataBinding.safeUnbox(viewModelBtnClickable.get());
                }


                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelBtnClickableGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // True picks btn_bg_selector and false or null picks
                // btn_unable_shape_light_orange, both loaded against the verification button.
                if (viewModelBtnClickableGet) {
                    viewModelBtnClickableBackground = getDrawableFromResource(this.mBtnVerification, R.drawable.btn_bg_selector);
                } else {
                    viewModelBtnClickableBackground = getDrawableFromResource(this.mBtnVerification, R.drawable.btn_unable_shape_light_orange);
                }
            }
        }
        // View updates reuse the read masks above, so each widget is touched only when a value
        // feeding it was refreshed in this pass.
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmpnum, viewModelEmpNumGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.etEmpnum.addTextChangedListener(viewModelTextWatcher_empNum);
            this.etId.addTextChangedListener(viewModelTextWatcher_idCard);
            // The login image and the login text are both bound to btnLoginOnClick, so either one
            // runs the same command.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mImgLogin, viewModelBtnLoginOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mImgDeleteEmpNum, viewModelBtnDeleteOnClick_empNum, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mImgDeleteIdCard, viewModelBtnDeleteOnClick_idCard, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mBtnVerification, viewModelBtnVerificationOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mTvLogin, viewModelBtnLoginOnClick, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etId, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mImgDeleteEmpNum.setVisibility(viewModelsDeleteShowViewEtEmpnumAndroidVis);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mImgDeleteIdCard.setVisibility(viewModelsDeleteShowViewImgDeleteIdCardAndroidVi);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mBtnVerification, viewModelBtnClickableBackground);
            // Background and enabled state come from the same boolean, so a disabled button always
            // shows the unable background.
            this.mBtnVerification.setEnabled(viewModelBtnClickableGet);
        }
    }
}
