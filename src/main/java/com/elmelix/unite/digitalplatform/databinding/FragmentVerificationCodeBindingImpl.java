/*
 * Concrete binding that keeps the verification-code screen in step with a VerificationCodeVM.
 * Observable fields on the view model report changes through onFieldChange, which sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads only
 * the values whose bits are set, re-registers observers on them and writes the matching views.
 * Text typed into the code input flows back into viewModel.smsCode through an inverse listener.
 * That listener is installed on the initial pass, which invalidateAll triggers from the
 * constructor.
 */
package com.elmelix.unite.digitalplatform.databinding;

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

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;

public class FragmentVerificationCodeBindingImpl extends FragmentVerificationCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag: confirm goes into slot 8 and line into
        // slot 9 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm, 8);
        sViewsWithIds.put(R.id.line, 9);
    }
    /**
     * Bound views without public fields: slot 0 is the root layout, 1 the back image, 2 the
     * reminder text, 3 the phone number text and 7 the contact-us text.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeVerifyEtSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the input's current text and stores it in viewModel.smsCode; with no view model or
        // no smsCode the edit is dropped. The resulting change sets bit 0x2, and the rebind writes
        // the same text back through TextViewBindingAdapter.setText, which compares it with the
        // current text before writing.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.smsCode
            String callbackArg0 = TextViewBindingAdapter.getTextString(codeVerifyEtSmsCode);
            VerificationCodeVM viewModel = mViewModel;
            if (viewModel != null) {
                TextObservableField viewModelSmsCode = viewModel.smsCode;
                if (viewModelSmsCode != null) {
                    viewModelSmsCode.set(callbackArg0);
                }
            }
        }
    };

    public FragmentVerificationCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array, slots 0 to 7 from binding tags and 8
        // to 9 from sViewsWithIds; sIncludes is null because the layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed fields match localFieldIds 0 to 6 in onFieldChange; slots 5, 6, 4, 8 and
        // 9 become the public input, next, send-code, confirm and line views.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the tags mapBindings used to locate these views, so they are free for other use.
        this.codeVerifyEtSmsCode.setTag(null);
        this.codeVerifyTvNext.setTag(null);
        this.codeVerifyTvSendSmsCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view, where a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Marks the initial pass and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 alone matches every 0x3xx mask in
                // executeBindings, so all views are written and the inverse text listener is
                // installed.
                mDirtyFlags = 0x200L;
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
        // Dispatches on the BR id. Ids this layout does not declare return false, which lets the
        // caller see that the variable was not applied.
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VerificationCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stored: no dirty bit, no rebind, and executeBindings never reads mView, so setting
        // it changes nothing on screen.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable VerificationCodeVM ViewModel) {
        // Bit 0x100 matches every 0x3xx mask. A new view model therefore has all of its fields
        // re-read, its observers re-registered and its click commands rebound.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 phoneNumber,
        // 1 smsCode, 2 btnClickable, 3 mobileNotNull, 4 countDownTxt, 5 reminder, 6
        // isShowCountDown. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((TextObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((TextObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelBtnClickable((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMobileNotNull((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCountDownTxt((TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelReminder((TextObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsShowCountDown((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(TextObservableField ViewModelPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; notifications for any other
        // property id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(TextObservableField ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnClickable(ObservableField<Boolean> ViewModelBtnClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNotNull(ObservableField<Boolean> ViewModelMobileNotNull, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTxt(TextObservableField ViewModelCountDownTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminder(TextObservableField ViewModelReminder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handlers above: each field owns one bit, 0x1 through 0x40, in slot
     * order.
     */
    private boolean onChangeViewModelIsShowCountDown(ObservableField<Boolean> ViewModelIsShowCountDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change arriving during this pass then sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerificationCodeVM viewModel = mViewModel;
        BindingCommand viewModelBtnNextOnClickCommand = null;
        BindingCommand viewModelBtnCountDownOnClickCommand = null;
        BindingCommand viewModelBtnBackOnClickCommand = null;
        BindingCommand viewModelBtnContactUsOnClickCommand = null;
        TextWatcher viewModelTextWatcher = null;
        String viewModelPhoneNumberGet = null;
        String viewModelSmsCodeGet = null;
        String viewModelCountDownTxtGet = null;
        String viewModelReminderGet = null;
        boolean viewModelBtnClickableGet = false;
        Drawable nextButtonBackground = null;
        int contactUsVisibility = 0;
        boolean sendSmsCodeEnabled = false;
        int sendSmsCodeTextColor = 0;

        // 0x37f combines the seven field bits, 0x100 and 0x200; values are read from the view
        // model only when one of them is set.
        if ((dirtyFlags & 0x37fL) != 0) {
            // Watcher and command references are plain fields, so they are re-read only on a new
            // view model or the initial pass, never on field changes.
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    viewModelTextWatcher = viewModel.textWatcher;
                    viewModelBtnNextOnClickCommand = viewModel.btnNextOnClick;
                    viewModelBtnContactUsOnClickCommand = viewModel.btnContactUsOnClick;
                    viewModelBtnCountDownOnClickCommand = viewModel.btnCountDownOnClick;
                    viewModelBtnBackOnClickCommand = viewModel.btnBackOnClick;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                TextObservableField viewModelPhoneNumber = null;
                if (viewModel != null) {
                    viewModelPhoneNumber = viewModel.phoneNumber;
                }
                // Moves observer slot 0 onto the current phoneNumber object and drops the one on
                // the previous object; with a null value the slot is just unregistered.
                updateRegistration(0, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                TextObservableField viewModelSmsCode = null;
                if (viewModel != null) {
                    viewModelSmsCode = viewModel.smsCode;
                }
                updateRegistration(1, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<Boolean> viewModelBtnClickable = null;
                if (viewModel != null) {
                    viewModelBtnClickable = viewModel.btnClickable;
                }
                updateRegistration(2, viewModelBtnClickable);
                // safeUnbox turns a null Boolean into false, so a missing btnClickable or a
                // missing value disables the next button.
                viewModelBtnClickableGet = ViewDataBinding.safeUnbox(viewModelBtnClickable != null ? viewModelBtnClickable.get() : null);
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= viewModelBtnClickableGet ? 0x800L : 0x400L;
                }
                // Example: btnClickable true gives btn_bg_selector and setEnabled(true); false or
                // null gives btn_unable_shape_light_orange and setEnabled(false).
                nextButtonBackground = viewModelBtnClickableGet
                        ? getDrawableFromResource(codeVerifyTvNext, R.drawable.btn_bg_selector)
                        : getDrawableFromResource(codeVerifyTvNext, R.drawable.btn_unable_shape_light_orange);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<Boolean> viewModelMobileNotNull = null;
                if (viewModel != null) {
                    viewModelMobileNotNull = viewModel.mobileNotNull;
                }
                updateRegistration(3, viewModelMobileNotNull);
                boolean viewModelMobileNotNullGet = ViewDataBinding.safeUnbox(viewModelMobileNotNull != null ? viewModelMobileNotNull.get() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= viewModelMobileNotNullGet ? 0x2000L : 0x1000L;
                }
                // INVISIBLE rather than GONE keeps the contact-us text's space in the layout while
                // mobileNotNull is false or null.
                contactUsVisibility = viewModelMobileNotNullGet ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                TextObservableField viewModelCountDownTxt = null;
                if (viewModel != null) {
                    viewModelCountDownTxt = viewModel.countDownTxt;
                }
                updateRegistration(4, viewModelCountDownTxt);
                if (viewModelCountDownTxt != null) {
                    viewModelCountDownTxtGet = viewModelCountDownTxt.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                TextObservableField viewModelReminder = null;
                if (viewModel != null) {
                    viewModelReminder = viewModel.reminder;
                }
                updateRegistration(5, viewModelReminder);
                if (viewModelReminder != null) {
                    viewModelReminderGet = viewModelReminder.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<Boolean> viewModelIsShowCountDown = null;
                if (viewModel != null) {
                    viewModelIsShowCountDown = viewModel.isShowCountDown;
                }
                updateRegistration(6, viewModelIsShowCountDown);
                boolean viewModelIsShowCountDownGet = ViewDataBinding.safeUnbox(viewModelIsShowCountDown != null ? viewModelIsShowCountDown.get() : null);
                if ((dirtyFlags & 0x340L) != 0) {
                    dirtyFlags |= viewModelIsShowCountDownGet ? 0x8000L : 0x4000L;
                }
                // While the countdown shows, the send-code button is grey and disabled; otherwise
                // it is orange and enabled. For example, isShowCountDown true gives color_999999
                // and setEnabled(false).
                sendSmsCodeTextColor = viewModelIsShowCountDownGet
                        ? getColorFromResource(codeVerifyTvSendSmsCode, R.color.color_999999)
                        : getColorFromResource(codeVerifyTvSendSmsCode, R.color.orange_FFDF7E5A);
                sendSmsCodeEnabled = !viewModelIsShowCountDownGet;
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // On the initial pass this runs before the inverse listener is attached further down.
            TextViewBindingAdapter.setText(this.codeVerifyEtSmsCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.codeVerifyEtSmsCode.addTextChangedListener(viewModelTextWatcher);
            // Besides the next and send-code buttons, the back image (slot 1) and contact-us text
            // (slot 7) also get click commands here.
            ViewAdapter.onClickCommand(this.codeVerifyTvNext, viewModelBtnNextOnClickCommand, false);
            ViewAdapter.onClickCommand(this.codeVerifyTvSendSmsCode, viewModelBtnCountDownOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBtnBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelBtnContactUsOnClickCommand, false);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only when bit 0x200 is set, that is on the initial pass, so one inverse
            // listener carries user edits into smsCode for the life of the binding.
            TextViewBindingAdapter.setTextWatcher(this.codeVerifyEtSmsCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeVerifyEtSmsCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingAdapter.setBackground(this.codeVerifyTvNext, nextButtonBackground);
            this.codeVerifyTvNext.setEnabled(viewModelBtnClickableGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.codeVerifyTvSendSmsCode.setEnabled(sendSmsCodeEnabled);
            this.codeVerifyTvSendSmsCode.setTextColor(sendSmsCodeTextColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The countdown text is shown on the send-code button itself, replacing its label.
            TextViewBindingAdapter.setText(this.codeVerifyTvSendSmsCode, viewModelCountDownTxtGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelReminderGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The phone number read from the view model is shown in the slot 3 text view.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView7.setVisibility(contactUsVisibility);
        }
    }
    // dirty flag: bits 0-6 are the view model's observable fields, 0x100 the view model, 0x200 the initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
