/*
 * Binds the views of one layout to a CommFuncsViewModel. The constructor picks sixteen views out
 * of the inflated tree. executeBindings then copies onto those views the model's observable
 * toggles, volume values, seek bar listener and click commands. Setters and change callbacks share
 * one piece of state, the mDirtyFlags bit mask, which they change under the binding's own lock:
 * bits 0x1 to 0x80 stand for the eight observed fields, 0x200 for a new view model and 0x400 for a
 * full refresh. Setters and callbacks only set bits and ask for a rebind. executeBindings later
 * takes and clears the mask in one step and updates only the views whose bits are set.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Holds the view references that the superclass does not expose. seekbarVolume and the two
 * id-mapped views live in the superclass and are filled through its constructor.
 */
public class ActivityCommFuncsBindingImpl extends ActivityCommFuncsBinding {

    /**
     * Stays null because this layout pulls nothing in through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that are found by their android:id rather than by a binding tag to their slot
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value is the slot number, so R.id.fly_volume_icon lands in slot 14 and reaches the
        // superclass constructor as its FrameLayout, and R.id.iv_user_volume lands in slot 15 as
        // its ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fly_volume_icon, 14);
        sViewsWithIds.put(R.id.iv_user_volume, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each view field below is cast from its fixed slot in the bindings array, for example slot 1
     * for backView and slot 13 for aboutView. Slot 0 is the root layout.
     */
    @NonNull
    private final android.widget.ImageView backView;
    @NonNull
    private final android.widget.LinearLayout callTipsContainer;
    @NonNull
    private final android.widget.ImageView callTipsView;
    @NonNull
    private final android.widget.TextView appDownloadView;
    @NonNull
    private final android.widget.TextView aboutView;
    @NonNull
    private final android.widget.ImageView faceSwitchView;
    @NonNull
    private final android.widget.LinearLayout voiceContainer;
    @NonNull
    private final android.widget.TextView notifyView;
    @NonNull
    private final android.widget.TextView workPhoneView;
    @NonNull
    private final android.widget.TextView bluetoothSettingView;
    @NonNull
    private final android.widget.ImageView aggregateAddressView;
    @NonNull
    private final android.widget.ImageView oneTouchCallView;

    /**
     * mapBindings walks root once and returns a 16-element array, indexed by slot 0 to 15, which
     * the private constructor unpacks.
     */
    public ActivityCommFuncsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCommFuncsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields. It must match ids 0 to 7, which
        // updateRegistration and onFieldChange use. Slots 14, 15 and 4 go to the superclass.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.SeekBar) bindings[4]
            );
        // Clearing the tag of each picked-up view removes the marker that mapBindings read to
        // place that view in its slot.
        this.seekbarVolume.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backView = (android.widget.ImageView) bindings[1];
        this.backView.setTag(null);
        this.callTipsContainer = (android.widget.LinearLayout) bindings[10];
        this.callTipsContainer.setTag(null);
        this.callTipsView = (android.widget.ImageView) bindings[11];
        this.callTipsView.setTag(null);
        this.appDownloadView = (android.widget.TextView) bindings[12];
        this.appDownloadView.setTag(null);
        this.aboutView = (android.widget.TextView) bindings[13];
        this.aboutView.setTag(null);
        this.faceSwitchView = (android.widget.ImageView) bindings[2];
        this.faceSwitchView.setTag(null);
        this.voiceContainer = (android.widget.LinearLayout) bindings[3];
        this.voiceContainer.setTag(null);
        this.notifyView = (android.widget.TextView) bindings[5];
        this.notifyView.setTag(null);
        this.workPhoneView = (android.widget.TextView) bindings[6];
        this.workPhoneView.setTag(null);
        this.bluetoothSettingView = (android.widget.TextView) bindings[7];
        this.bluetoothSettingView.setTag(null);
        this.aggregateAddressView = (android.widget.ImageView) bindings[8];
        this.aggregateAddressView.setTag(null);
        this.oneTouchCallView = (android.widget.ImageView) bindings[9];
        this.oneTouchCallView.setTag(null);
        // Stores this binding on the root view, so that a later lookup of the binding from that
        // view can find this instance.
        setRootTag(root);
        // Sets the full-refresh bit 0x400, which replaces the all-ones start value of mDirtyFlags,
        // and schedules the first executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: pending field bits can be dropped because 0x400 alone
        // makes every section of executeBindings run (for example, 0x400 & 0x601 is non-zero).
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Called outside the lock, so the rebind request does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings to take and clear it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable, identified by its BR id, to its typed setter. It returns false for any id
     * other than BR.view and BR.viewModel, so the caller learns the id is not handled here. A
     * value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * Bit 0x200 is part of every section mask in executeBindings, so a new model makes each
     * section read its value again and moves every observer registration onto the new model's
     * fields. A null model leaves every view at its default: 0, false, GONE, the off drawable, and
     * null commands and listener.
     */
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells anyone observing this binding that its viewModel property has changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the id given at registration: 0 is progress, 1 showCallTips, 2
     * voiceVisiable, 3 oneTouchCallStatus, 4 callTipsStatus, 5 aggregateAddressStatus, 6
     * faceSwitchStatus and 7 maxVoice. A true result means a bit was set; an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShowCallTips((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVoiceVisiable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOneTouchCallStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCallTipsStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAggregateAddressStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFaceSwitchStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMaxVoice((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-value notification BR._all marks bit 0x1, and ObservableField.set sends that
     * id. So progress.set(30) sets 0x1 and returns true, while any other fieldId is ignored.
     */
    private boolean onChangeViewModelProgress(android.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 later drives only the visibility of callTipsContainer.
     */
    private boolean onChangeViewModelShowCallTips(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowCallTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later drives only the visibility of voiceContainer.
     */
    private boolean onChangeViewModelVoiceVisiable(android.databinding.ObservableField<java.lang.Boolean> ViewModelVoiceVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 later drives only the image of oneTouchCallView.
     */
    private boolean onChangeViewModelOneTouchCallStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelOneTouchCallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later drives only the image of callTipsView.
     */
    private boolean onChangeViewModelCallTipsStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelCallTipsStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 later drives only the image of aggregateAddressView.
     */
    private boolean onChangeViewModelAggregateAddressStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelAggregateAddressStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 later drives only the image of faceSwitchView.
     */
    private boolean onChangeViewModelFaceSwitchStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelFaceSwitchStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 later drives only the seek bar's maximum.
     */
    private boolean onChangeViewModelMaxVoice(android.databinding.ObservableField<java.lang.Integer> ViewModelMaxVoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes under the same masks: first it reads model values for the sections whose
     * bits are set, then it writes only those values to their views. For example, progress.set(30)
     * leaves the mask at 0x1. Only mask 0x601 matches it, so the seek bar's progress becomes 30
     * and no other view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // run sets a fresh bit and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These starting values are what the views receive for any section whose model or field is
        // null.
        java.lang.Integer viewModelProgress = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelProgress1 = null;
        int viewModelProgressInt0 = 0;
        java.lang.Boolean viewModelShowCallTips = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowCallTips1 = null;
        boolean javaLangBooleanViewModelShowCallTipsViewGoneViewVisible = false;
        int viewModelShowCallTipsViewGoneViewVisible = 0;
        java.lang.Boolean viewModelVoiceVisiable = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelVoiceVisiable1 = null;
        boolean javaLangBooleanViewModelVoiceVisiableViewVisibleViewGone = false;
        int viewModelVoiceVisiableViewVisibleViewGone = 0;
        java.lang.Boolean viewModelOneTouchCallStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelOneTouchCallStatus1 = null;
        boolean javaLangBooleanViewModelOneTouchCallStatusOneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff = false;
        android.graphics.drawable.Drawable oneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff = null;
        java.lang.Boolean viewModelCallTipsStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelCallTipsStatus1 = null;
        boolean javaLangBooleanViewModelCallTipsStatusCallTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff = false;
        android.graphics.drawable.Drawable callTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff1 = null;
        java.lang.Boolean viewModelAggregateAddressStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelAggregateAddressStatus1 = null;
        boolean javaLangBooleanViewModelAggregateAddressStatusAggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff = false;
        android.graphics.drawable.Drawable aggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff = null;
        java.lang.Boolean viewModelFaceSwitchStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelFaceSwitchStatus1 = null;
        boolean javaLangBooleanViewModelFaceSwitchStatusFaceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff = false;
        android.graphics.drawable.Drawable faceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff = null;
        java.lang.Integer viewModelMaxVoice = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelMaxVoice1 = null;
        int viewModelMaxVoiceInt0 = 0;
        android.widget.SeekBar.OnSeekBarChangeListener viewModelChangeListener = null;
        BindingCommand viewModelBtnBackOnClick = null;
        BindingCommand viewModelBtnCallTipsOnClick = null;
        BindingCommand viewModelBtnAppDownloadOnClick = null;
        BindingCommand viewModelBtnAboutOnClick = null;
        BindingCommand viewModelBtnFaceSwitchOnClick = null;
        BindingCommand viewModelBtnNotifyMangerOnClick = null;
        BindingCommand viewModelBtnWorkPhoneOnClick = null;
        BindingCommand viewModelBtnBluetoothSettingOnClick = null;
        BindingCommand viewModelBtnAggregateAddressOnClick = null;
        BindingCommand viewModelBtnOneTouchCallOnClick = null;

        // 0x6ff covers the eight field bits 0x1 to 0x80 plus 0x200 and 0x400. Any one of them
        // starts the read pass.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Mask 0x601: progress is read again when it changed, when the model was replaced, or
            // when a full refresh is pending.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.progress
                        viewModelProgress1 = mViewModel.progress;
                    }
                    // Runs even when the field is null, so registration id 0 always follows the
                    // current model's field. Later set calls then come back through onFieldChange
                    // case 0.
                    updateRegistration(0, viewModelProgress1);


                    if (viewModelProgress1 != null) {
                        // read viewModel.progress.get()
                        viewModelProgress = viewModelProgress1.get();
                    }


                    // read ViewModel.progress.get() == null ? 0 : ViewModel.progress.get()
                    viewModelProgressInt0 = ViewDataBinding.safeUnbox(viewModelProgress);
            }
            // Mask 0x602: showCallTips is read again on its own change, on a new model, or on a
            // full refresh.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.showCallTips
                        viewModelShowCallTips1 = mViewModel.showCallTips;
                    }
                    updateRegistration(1, viewModelShowCallTips1);


                    if (viewModelShowCallTips1 != null) {
                        // read viewModel.showCallTips.get()
                        viewModelShowCallTips = viewModelShowCallTips1.get();
                    }


                    // read ViewModel.showCallTips.get() == null ? false : ViewModel.showCallTips.get()
                    javaLangBooleanViewModelShowCallTipsViewGoneViewVisible = ViewDataBinding.safeUnbox(viewModelShowCallTips);
                // This test repeats the outer mask and holds whenever the section runs. It only
                // records the branch taken in the local copy: 0x4000 for true, 0x2000 for false.
                if((dirtyFlags & 0x602L) != 0) {
                    if(javaLangBooleanViewModelShowCallTipsViewGoneViewVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewModel.showCallTips.get() ? View.VISIBLE : View.GONE
                    viewModelShowCallTipsViewGoneViewVisible = javaLangBooleanViewModelShowCallTipsViewGoneViewVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Commands and the seek bar listener are plain fields, not observables. They are read
            // only when the model is replaced or everything is refreshed, so reassigning one on
            // the same model does not reach the views until then.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.changeListener
                        viewModelChangeListener = mViewModel.changeListener;
                        // read viewModel.btnNotifyMangerOnClick
                        viewModelBtnNotifyMangerOnClick = mViewModel.btnNotifyMangerOnClick;
                        // read viewModel.btnOneTouchCallOnClick
                        viewModelBtnOneTouchCallOnClick = mViewModel.btnOneTouchCallOnClick;
                        // read viewModel.btnWorkPhoneOnClick
                        viewModelBtnWorkPhoneOnClick = mViewModel.btnWorkPhoneOnClick;
                        // read viewModel.btnFaceSwitchOnClick
                        viewModelBtnFaceSwitchOnClick = mViewModel.btnFaceSwitchOnClick;
                        // read viewModel.btnCallTipsOnClick
                        viewModelBtnCallTipsOnClick = mViewModel.btnCallTipsOnClick;
                        // read viewModel.btnBluetoothSettingOnClick
                        viewModelBtnBluetoothSettingOnClick = mViewModel.btnBluetoothSettingOnClick;
                        // read viewModel.btnBackOnClick
                        viewModelBtnBackOnClick = mViewModel.btnBackOnClick;
                        // read viewModel.btnAppDownloadOnClick
                        viewModelBtnAppDownloadOnClick = mViewModel.btnAppDownloadOnClick;
                        // read viewModel.btnAggregateAddressOnClick
                        viewModelBtnAggregateAddressOnClick = mViewModel.btnAggregateAddressOnClick;
                        // read viewModel.btnAboutOnClick
                        viewModelBtnAboutOnClick = mViewModel.btnAboutOnClick;
                    }
            }
            // Mask 0x604: true shows voiceContainer, while null or false gives GONE.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.voiceVisiable
                        viewModelVoiceVisiable1 = mViewModel.voiceVisiable;
                    }
                    updateRegistration(2, viewModelVoiceVisiable1);


                    if (viewModelVoiceVisiable1 != null) {
                        // read viewModel.voiceVisiable.get()
                        viewModelVoiceVisiable = viewModelVoiceVisiable1.get();
                    }


                    // read ViewModel.voiceVisiable.get() == null ? false : ViewModel.voiceVisiable.get()
                    javaLangBooleanViewModelVoiceVisiableViewVisibleViewGone = ViewDataBinding.safeUnbox(viewModelVoiceVisiable);
                if((dirtyFlags & 0x604L) != 0) {
                    if(javaLangBooleanViewModelVoiceVisiableViewVisibleViewGone) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ViewModel.voiceVisiable.get() ? View.VISIBLE : View.GONE
                    viewModelVoiceVisiableViewVisibleViewGone = javaLangBooleanViewModelVoiceVisiableViewVisibleViewGone ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x608: the drawable is loaded through oneTouchCallView's own resources. Null or
            // false picks face_switch_off.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.oneTouchCallStatus
                        viewModelOneTouchCallStatus1 = mViewModel.oneTouchCallStatus;
                    }
                    updateRegistration(3, viewModelOneTouchCallStatus1);


                    if (viewModelOneTouchCallStatus1 != null) {
                        // read viewModel.oneTouchCallStatus.get()
                        viewModelOneTouchCallStatus = viewModelOneTouchCallStatus1.get();
                    }


                    // read ViewModel.oneTouchCallStatus.get() == null ? false : ViewModel.oneTouchCallStatus.get()
                    javaLangBooleanViewModelOneTouchCallStatusOneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff = ViewDataBinding.safeUnbox(viewModelOneTouchCallStatus);
                if((dirtyFlags & 0x608L) != 0) {
                    if(javaLangBooleanViewModelOneTouchCallStatusOneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read ViewModel.oneTouchCallStatus.get() ? @drawable/face_switch_on : @drawable/face_switch_off
                    oneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff = javaLangBooleanViewModelOneTouchCallStatusOneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff ?
                        getDrawableFromResource(oneTouchCallView, R.drawable.face_switch_on) :
                        getDrawableFromResource(oneTouchCallView, R.drawable.face_switch_off);
            }
            // Mask 0x610: callTipsStatus picks between the same on and off drawables, loaded
            // through callTipsView.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.callTipsStatus
                        viewModelCallTipsStatus1 = mViewModel.callTipsStatus;
                    }
                    updateRegistration(4, viewModelCallTipsStatus1);


                    if (viewModelCallTipsStatus1 != null) {
                        // read viewModel.callTipsStatus.get()
                        viewModelCallTipsStatus = viewModelCallTipsStatus1.get();
                    }


                    // read ViewModel.callTipsStatus.get() == null ? false : ViewModel.callTipsStatus.get()
                    javaLangBooleanViewModelCallTipsStatusCallTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff = ViewDataBinding.safeUnbox(viewModelCallTipsStatus);
                if((dirtyFlags & 0x610L) != 0) {
                    if(javaLangBooleanViewModelCallTipsStatusCallTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModel.callTipsStatus.get() ? @drawable/face_switch_on : @drawable/face_switch_off
                    callTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff1 = javaLangBooleanViewModelCallTipsStatusCallTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff ?
                        getDrawableFromResource(callTipsView, R.drawable.face_switch_on) :
                        getDrawableFromResource(callTipsView, R.drawable.face_switch_off);
            }
            // Mask 0x620: aggregateAddressStatus picks the drawable for aggregateAddressView in
            // the same way.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.aggregateAddressStatus
                        viewModelAggregateAddressStatus1 = mViewModel.aggregateAddressStatus;
                    }
                    updateRegistration(5, viewModelAggregateAddressStatus1);


                    if (viewModelAggregateAddressStatus1 != null) {
                        // read viewModel.aggregateAddressStatus.get()
                        viewModelAggregateAddressStatus = viewModelAggregateAddressStatus1.get();
                    }


                    // read ViewModel.aggregateAddressStatus.get() == null ? false : ViewModel.aggregateAddressStatus.get()
                    javaLangBooleanViewModelAggregateAddressStatusAggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff = ViewDataBinding.safeUnbox(viewModelAggregateAddressStatus);
                if((dirtyFlags & 0x620L) != 0) {
                    if(javaLangBooleanViewModelAggregateAddressStatusAggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read ViewModel.aggregateAddressStatus.get() ? @drawable/face_switch_on : @drawable/face_switch_off
                    aggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff = javaLangBooleanViewModelAggregateAddressStatusAggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff ?
                        getDrawableFromResource(aggregateAddressView, R.drawable.face_switch_on) :
                        getDrawableFromResource(aggregateAddressView, R.drawable.face_switch_off);
            }
            // Mask 0x640: faceSwitchStatus picks the drawable for faceSwitchView in the same way.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.faceSwitchStatus
                        viewModelFaceSwitchStatus1 = mViewModel.faceSwitchStatus;
                    }
                    updateRegistration(6, viewModelFaceSwitchStatus1);


                    if (viewModelFaceSwitchStatus1 != null) {
                        // read viewModel.faceSwitchStatus.get()
                        viewModelFaceSwitchStatus = viewModelFaceSwitchStatus1.get();
                    }


                    // read ViewModel.faceSwitchStatus.get() == null ? false : ViewModel.faceSwitchStatus.get()
                    javaLangBooleanViewModelFaceSwitchStatusFaceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff = ViewDataBinding.safeUnbox(viewModelFaceSwitchStatus);
                if((dirtyFlags & 0x640L) != 0) {
                    if(javaLangBooleanViewModelFaceSwitchStatusFaceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ViewModel.faceSwitchStatus.get() ? @drawable/face_switch_on : @drawable/face_switch_off
                    faceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff = javaLangBooleanViewModelFaceSwitchStatusFaceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff ?
                        getDrawableFromResource(faceSwitchView, R.drawable.face_switch_on) :
                        getDrawableFromResource(faceSwitchView, R.drawable.face_switch_off);
            }
            // Mask 0x680: a null maxVoice becomes 0 after unboxing.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.maxVoice
                        viewModelMaxVoice1 = mViewModel.maxVoice;
                    }
                    updateRegistration(7, viewModelMaxVoice1);


                    if (viewModelMaxVoice1 != null) {
                        // read viewModel.maxVoice.get()
                        viewModelMaxVoice = viewModelMaxVoice1.get();
                    }


                    // read ViewModel.maxVoice.get() == null ? 0 : ViewModel.maxVoice.get()
                    viewModelMaxVoiceInt0 = ViewDataBinding.safeUnbox(viewModelMaxVoice);
            }
        }
        // A null command or listener from a null model is passed on as it is, in place of the
        // previous one.
        if ((dirtyFlags & 0x600L) != 0) {

            ViewAdapter.onClickCommand(this.backView, viewModelBtnBackOnClick, false);
            ViewAdapter.onClickCommand(this.callTipsView, viewModelBtnCallTipsOnClick, false);
            ViewAdapter.onClickCommand(this.appDownloadView, viewModelBtnAppDownloadOnClick, false);
            ViewAdapter.onClickCommand(this.aboutView, viewModelBtnAboutOnClick, false);
            ViewAdapter.onClickCommand(this.faceSwitchView, viewModelBtnFaceSwitchOnClick, false);
            ViewAdapter.onClickCommand(this.notifyView, viewModelBtnNotifyMangerOnClick, false);
            ViewAdapter.onClickCommand(this.workPhoneView, viewModelBtnWorkPhoneOnClick, false);
            ViewAdapter.onClickCommand(this.bluetoothSettingView, viewModelBtnBluetoothSettingOnClick, false);
            ViewAdapter.onClickCommand(this.aggregateAddressView, viewModelBtnAggregateAddressOnClick, false);
            ViewAdapter.onClickCommand(this.oneTouchCallView, viewModelBtnOneTouchCallOnClick, false);
            this.seekbarVolume.setOnSeekBarChangeListener(viewModelChangeListener);
        }
        // The write pass follows the same masks as the read pass, so each view uses only the
        // values computed for it above.
        if ((dirtyFlags & 0x602L) != 0) {

            this.callTipsContainer.setVisibility(viewModelShowCallTipsViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.callTipsView, callTipsViewAndroidDrawableFaceSwitchOnCallTipsViewAndroidDrawableFaceSwitchOff1);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.faceSwitchView, faceSwitchViewAndroidDrawableFaceSwitchOnFaceSwitchViewAndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.voiceContainer.setVisibility(viewModelVoiceVisiableViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.aggregateAddressView, aggregateAddressViewAndroidDrawableFaceSwitchOnAggregateAddressViewAndroidDrawableFaceSwitchOff);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.oneTouchCallView, oneTouchCallViewAndroidDrawableFaceSwitchOnOneTouchCallViewAndroidDrawableFaceSwitchOff);
        }
        // The maximum is applied before the progress because SeekBar clamps progress to its
        // current maximum. With an old max of 100, a new max of 200 and a progress of 150, the
        // reverse order would leave progress at 100.
        if ((dirtyFlags & 0x680L) != 0) {

            this.seekbarVolume.setMax(viewModelMaxVoiceInt0);
        }
        // Uses viewModelProgressInt0 from the 0x601 section, which is already 0 when the field or
        // the model is null.
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbarVolume, viewModelProgressInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
