/*
 * Binds a BindPhoneVM to the phone-binding screen: the phone EditText, with two-way text, the
 * back, delete and next click commands, the delete icon's visibility, and the next button's
 * background and enabled state. Setters and observable callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits, clears
 * them, and updates only the views whose inputs changed. The view model's phone, btnClickable and
 * isShowDeleteBtn fields are registered as local fields 0–2, so their changes come back through
 * onFieldChange. The inverse listener pushes user edits back into viewModel.phone.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM;

public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding {

    /**
     * No included layouts and no views found by id alone, so mapBindings resolves only the views
     * tagged in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever etPhone's text changes once executeBindings has installed this listener
        // through setTextWatcher.
        @Override
        public void onChange() {
            // push the edited text back into viewModel.phone
            String phoneText = TextViewBindingAdapter.getTextString(etPhone);
            // Reads mViewModel at event time, so it follows a later setViewModel; with no view
            // model or a null phone field the edit is dropped.
            BindPhoneVM viewModel = mViewModel;
            if (viewModel != null) {
                TextObservableField viewModelPhone = viewModel.phone;
                if (viewModelPhone != null) {
                    // Setting phone notifies its observers, so onChangeViewModelPhone sets bit 0x1
                    // and the next rebind writes the same text back.
                    // TextViewBindingAdapter.setText skips that write when the text is unchanged.
                    viewModelPhone.set(phoneText);
                }
            }
        }
    };

    public FragmentBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the bindings array to slots 0–5, which the casts in the private constructor
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0, 1 and 2 in
        // onFieldChange; bindings[3] becomes the inherited etPhone.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            );
        // Clears the layout tag that mapBindings used to find the view.
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20, which every mask in executeBindings contains, so
                // the next pass redoes every binding. It is also the only bit that installs the
                // inverse text listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, from a setter, an observable or invalidateAll, means a pass is still owed.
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
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BindPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every view-model mask (0x31, 0x32, 0x34, 0x30), so swapping the
            // view model re-reads all of its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelBtnClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowDeleteBtn((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelPhone, int fieldId) {
        // Reacts only to BR._all, the whole-value change an ObservableField reports; any other
        // field id returns false and triggers no rebind.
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
    private boolean onChangeViewModelIsShowDeleteBtn(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowDeleteBtn, int fieldId) {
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
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelPhone = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = false;
        android.graphics.drawable.Drawable androidViewDatabindingAdapterViewBindingAdapterBackgroundMboundView5AndroidDrawableBtnUnableShapeLightOrange = null;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnBackOnClick = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet = false;
        java.lang.String viewModelPhoneGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBtnClickable = null;
        java.lang.Boolean viewModelBtnClickable_get = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsShowDeleteBtn = null;
        java.lang.Boolean viewModelIsShowDeleteBtn_get = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEInvisible = 0;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnDeleteOnClick = null;
        com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM viewModel = mViewModel;
        com.elmelix.unite.arch.binding.command.BindingCommand viewModelBtnNextOnClick = null;

        // 0x31 is full invalidation, a new view model or a phone change. For example, a
        // btnClickable change alone (0x2) skips this block.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Points observer slot 0 at the current phone field, dropping the old one when the
                // view model was replaced; a null field leaves the slot empty.
                updateRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.btnClickable
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                // Slot 1 now tracks the current btnClickable, so its later changes set bit 0x2.
                updateRegistration(1, viewModelBtnClickable);


                if (viewModelBtnClickable != null) {
                    // read viewModel.btnClickable.get()
                    viewModelBtnClickable_get = viewModelBtnClickable.get();
                }
            // safeUnbox turns a null Boolean into false, so a missing view model or value shows
            // the next button as disabled.
            androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet = android.databinding.ViewDataBinding.safeUnbox(viewModelBtnClickable_get);
        if((dirtyFlags & 0x32L) != 0) {
            if(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


                // read androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet ? @drawable/btn_bg_selector : @drawable/btn_unable_shape_light_orange
                androidViewDatabindingAdapterViewBindingAdapterBackgroundMboundView5AndroidDrawableBtnUnableShapeLightOrange = androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet ? getDrawableFromResource(mboundView5, R.drawable.btn_bg_selector) : getDrawableFromResource(mboundView5, R.drawable.btn_unable_shape_light_orange);
        }
        // 0x30 means the text watcher and the three commands are re-read only on a new view model
        // or a full invalidation, never on observable changes.
        if ((dirtyFlags & 0x30L) != 0) {


            if (viewModel != null) {
                // read viewModel.textWatcher
                viewModelTextWatcher = viewModel.textWatcher;
                // read viewModel.btnNextOnClick
                viewModelBtnNextOnClick = viewModel.btnNextOnClick;
                // read viewModel.btnBackOnClick
                viewModelBtnBackOnClick = viewModel.btnBackOnClick;
                // read viewModel.btnDeleteOnClick
                viewModelBtnDeleteOnClick = viewModel.btnDeleteOnClick;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isShowDeleteBtn
                    viewModelIsShowDeleteBtn = viewModel.isShowDeleteBtn;
                }
                // Slot 2 now tracks isShowDeleteBtn, so its changes set bit 0x4.
                updateRegistration(2, viewModelIsShowDeleteBtn);


                if (viewModelIsShowDeleteBtn != null) {
                    // read viewModel.isShowDeleteBtn.get()
                    viewModelIsShowDeleteBtn_get = viewModelIsShowDeleteBtn.get();
                }
            // A null value unboxes to false, giving INVISIBLE, which hides the delete icon but
            // keeps its space in the layout.
            androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDeleteBtn_get);
        if((dirtyFlags & 0x34L) != 0) {
            if(androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


                // read androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet ? View.VISIBLE : View.INVISIBLE
                androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEInvisible = ((androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The watcher comes from the view model and is attached in addition to the inverse
            // listener set below.
            this.etPhone.addTextChangedListener(viewModelTextWatcher);
            // Back (mboundView1), delete (mboundView4) and next (mboundView5) each run the
            // matching view-model command when clicked.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelBtnDeleteOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelBtnNextOnClick, false);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on full invalidation (bit 0x20), so the two-way listener is set up
            // once; the three null callbacks mean only etPhoneandroidTextAttrChanged is notified.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView4.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelIsShowDeleteBtnGetViewVISIBLEViewVISIBLEInvisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Background and enabled state come from the same boolean: true gives btn_bg_selector
            // and an enabled button, false gives btn_unable_shape_light_orange and a disabled one.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidViewDatabindingAdapterViewBindingAdapterBackgroundMboundView5AndroidDrawableBtnUnableShapeLightOrange);
            this.mboundView5.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelBtnClickableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
