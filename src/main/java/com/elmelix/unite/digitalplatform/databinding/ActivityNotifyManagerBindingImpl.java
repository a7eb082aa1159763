/*
 * Binds a view model's ten observable fields and nine click commands to fourteen views. Six image
 * views show an on or off switch drawable, two text views show a tip and a reminder, and three
 * views are shown or hidden from boolean fields. A change arrives through setViewModel or an
 * observable callback. It sets one bit in mDirtyFlags, which is shared and always changed under
 * synchronized(this), and then asks for a rebind. executeBindings later takes and clears those
 * bits, re-reads only the dirty fields, re-registers listeners, and writes results into just the
 * affected views. The constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Each dirty bit 1<<n for n from 0 to 9 stands for the observable registered at slot n. Bit 0x800
 * means the view model was replaced and bit 0x1000 means a full invalidate. Every block mask in
 * executeBindings includes both of those two bits.
 */
public class ActivityNotifyManagerBindingImpl extends ActivityNotifyManagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no separately listed view ids, mapBindings finds all
        // fourteen views through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Root-adjacent image that only receives the back click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Switch image for wxBillPayStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Plain view whose visibility follows noCallVisiable, together with mboundView12.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * Switch image for noCallStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    /**
     * Receives the Spanned text of topTips.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Switch image for newTaskStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Switch image for turnTaskStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Switch image for changeTaskStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Reminder text view. Its text comes from grabTaskMarketReminder and its visibility from
     * grabTaskMarketStatus, under two separate masks.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Switch image for grabTaskMarketStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Text view that only receives a click command; no value is bound to its text.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Switch image for cusFilledStatus, which also receives its click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    public ActivityNotifyManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 sizes the bindings array, whose indexes 0 to 13 match the mboundView fields
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNotifyManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 10 is the number of observable listener slots, matching localFieldId 0 to 9 in
        // onFieldChange and the indexes passed to updateRegistration.
        super(bindingComponent, root, 10
            );
        // Each cast must match the view type at that index in the layout; a different type throws
        // ClassCastException while the binding is being built.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tag is only needed for mapBindings to locate the view, so it is cleared once
        // the view has been stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are overwritten rather than ORed. 0x1000 alone is inside every block
                // mask, so this single bit forces every read and every view write on the next
                // pass. It also replaces the all-ones start value of the field.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; the views do not change inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass clears the
            // flags, and again after any setter or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged. A variable of the wrong type
        // throws ClassCastException at the cast, before anything is stored.
        if (BR.view == variableId) {
            setView((View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Stores the reference only; no dirty bit is set and no rebind is requested, so the views
        // are not touched.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 lies in every block mask, so a new view model causes all ten fields and all
            // nine click commands to be read again on the next pass.
            mDirtyFlags |= 0x800L;
        }
        // Observers of this binding's own viewModel property are told before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration, and each case sets bit
        // 1<<localFieldId. For example, slot 4 (topTips) sets 0x10, which matches only the 0x1810
        // block. An id outside 0 to 9 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewTaskStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoCallStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChangeTaskStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWxBillPayStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTopTips((com.elmelix.unite.business.base.databinding.SpannedObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelCusFilledStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelGrabTaskMarketStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTurnTaskStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelNoCallVisiable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelGrabTaskMarketReminder((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewTaskStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelNewTaskStatus, int fieldId) {
        // Only a whole-object notification (BR._all) counts. Any other field id returns false and
        // leaves the flags alone. Returning true lets the base binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, so the next pass redoes only the 0x1802 block: the mboundView13 switch
     * drawable.
     */
    private boolean onChangeViewModelNoCallStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelNoCallStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangeTaskStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelChangeTaskStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWxBillPayStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelWxBillPayStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, so the next pass refreshes only the tip text in mboundView2.
     */
    private boolean onChangeViewModelTopTips(com.elmelix.unite.business.base.databinding.SpannedObservableField ViewModelTopTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCusFilledStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelCusFilledStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which redraws the mboundView7 switch and also recomputes mboundView6
     * visibility.
     */
    private boolean onChangeViewModelGrabTaskMarketStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelGrabTaskMarketStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTurnTaskStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelTurnTaskStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, which reapplies the shared visibility of mboundView11 and mboundView12.
     */
    private boolean onChangeViewModelNoCallVisiable(android.databinding.ObservableField<java.lang.Boolean> ViewModelNoCallVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which matches the 0x1a00 masks and rewrites only the reminder text.
     * mboundView6's visibility is left alone.
     */
    private boolean onChangeViewModelGrabTaskMarketReminder(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelGrabTaskMarketReminder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change arriving while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelNoCallStatusGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNoCallVisiable = null;
        java.lang.Boolean viewModelGrabTaskMarketStatusGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNoCallStatus = null;
        java.lang.Boolean viewModelTurnTaskStatusGet = null;
        java.lang.String viewModelGrabTaskMarketReminderGet = null;
        java.lang.Boolean viewModelChangeTaskStatusGet = null;
        com.elmelix.unite.business.base.databinding.TextObservableField viewModelGrabTaskMarketReminder = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelTurnTaskStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelGrabTaskMarketStatus = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnChangeTaskOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnNewTaskOnClick = null;
        java.lang.Boolean viewModelCusFilledStatusGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelCusFilledStatus = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnCusFilldeOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnNoCallOnClick = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnGrabTaskMarketOnClick = null;
        java.lang.Boolean viewModelWxBillPayStatusGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelWxBillPayStatus = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnTurnTaskOnClick = null;
        com.elmelix.unite.business.base.databinding.SpannedObservableField viewModelTopTips = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNewTaskStatus = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelChangeTaskStatus = null;
        java.lang.Boolean viewModelNoCallVisiableGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnBackOnClick = null;
        android.text.Spanned viewModelTopTipsGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnOrderAlarmOnClick = null;
        android.graphics.drawable.Drawable viewModelNewTaskStatusGetDrawable = null;
        android.graphics.drawable.Drawable viewModelNoCallStatusGetDrawable = null;
        android.graphics.drawable.Drawable viewModelTurnTaskStatusGetDrawable = null;
        android.graphics.drawable.Drawable viewModelWxBillPayStatusGetDrawable = null;
        android.graphics.drawable.Drawable viewModelChangeTaskStatusGetDrawable = null;
        java.lang.Boolean viewModelNewTaskStatusGet = null;
        com.elmelix.unite.arch.binding.command.BindingCommand btnWXBillPayOnClick = null;
        int viewModelGrabTaskMarketStatusGetViewModelGrabTaskMarketStatusGetViewGoneViewVisible = 0;
        int viewModelNoCallVisiableGetViewGoneViewVisible = 0;
        android.graphics.drawable.Drawable viewModelGrabTaskMarketStatusGetDrawable = null;
        android.graphics.drawable.Drawable viewModelCusFilledStatusGetDrawable = null;
        boolean viewModelNewTaskStatusGetBoolean = false;
        boolean viewModelNoCallStatusGetBoolean = false;
        boolean viewModelChangeTaskStatusGetBoolean = false;
        boolean viewModelWxBillPayStatusGetBoolean = false;
        boolean viewModelCusFilledStatusGetBoolean = false;
        boolean viewModelGrabTaskMarketStatusGetBoolean = false;
        boolean viewModelTurnTaskStatusGetBoolean = false;
        boolean viewModelNoCallVisiableGetBoolean = false;
        // The view model is read once into a local, so the whole pass works against one instance.
        // A setViewModel during the pass sets 0x800 again and causes another pass.
        com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel viewModel = mViewModel;

        // 0x1bff covers the ten field bits plus 0x800 and 0x1000. When none of these is set, all
        // reads are skipped and the locals keep their null, false or zero defaults.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Click commands are plain fields, not observables, so they are read again only when
            // the view model is replaced or everything is invalidated. Reassigning a command on
            // the same view model is not noticed until then.
            if ((dirtyFlags & 0x1800L) != 0) {

                    // With no view model, every command stays null and null is handed to each view
                    // below.
                    if (viewModel != null) {
                        // read viewModel click commands
                        btnWXBillPayOnClick = viewModel.btnWXBillPayOnClick;
                        btnChangeTaskOnClick = viewModel.btnChangeTaskOnClick;
                        btnNewTaskOnClick = viewModel.btnNewTaskOnClick;
                        btnCusFilldeOnClick = viewModel.btnCusFilldeOnClick;
                        btnNoCallOnClick = viewModel.btnNoCallOnClick;
                        btnGrabTaskMarketOnClick = viewModel.btnGrabTaskMarketOnClick;
                        btnTurnTaskOnClick = viewModel.btnTurnTaskOnClick;
                        btnBackOnClick = viewModel.btnBackOnClick;
                        btnOrderAlarmOnClick = viewModel.btnOrderAlarmOnClick;
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newTaskStatus
                        viewModelNewTaskStatus = viewModel.newTaskStatus;
                    }
                    // Moves this slot's listener from the previously bound field to the current
                    // one. Passing null drops the listener, so a missing view model stops
                    // callbacks for slot 0.
                    updateRegistration(0, viewModelNewTaskStatus);


                    // Trace: if the view model is null or the field holds null, safeUnbox yields
                    // false and mboundView3 gets face_switch_off.
                    if (viewModelNewTaskStatus != null) {
                        // read viewModel.newTaskStatus.get()
                        viewModelNewTaskStatusGet = viewModelNewTaskStatus.get();
                    }
                // read safeUnbox(viewModel.newTaskStatus.get())
                viewModelNewTaskStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelNewTaskStatusGet);
                // These extra bits are set on the local copy only, to record which branch was
                // taken; mDirtyFlags is not changed by them.
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelNewTaskStatusGetBoolean) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read safeUnbox(viewModel.newTaskStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelNewTaskStatusGetDrawable = viewModelNewTaskStatusGetBoolean ? getDrawableFromResource(mboundView3, R.drawable.face_switch_on) : getDrawableFromResource(mboundView3, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noCallStatus
                        viewModelNoCallStatus = viewModel.noCallStatus;
                    }
                    // Re-registering on every matching pass keeps slot 1 attached to whichever
                    // field instance the current view model holds.
                    updateRegistration(1, viewModelNoCallStatus);


                    if (viewModelNoCallStatus != null) {
                        // read viewModel.noCallStatus.get()
                        viewModelNoCallStatusGet = viewModelNoCallStatus.get();
                    }
                // read safeUnbox(viewModel.noCallStatus.get())
                viewModelNoCallStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelNoCallStatusGet);
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelNoCallStatusGetBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read safeUnbox(viewModel.noCallStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelNoCallStatusGetDrawable = viewModelNoCallStatusGetBoolean ? getDrawableFromResource(mboundView13, R.drawable.face_switch_on) : getDrawableFromResource(mboundView13, R.drawable.face_switch_off);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeTaskStatus
                        viewModelChangeTaskStatus = viewModel.changeTaskStatus;
                    }
                    updateRegistration(2, viewModelChangeTaskStatus);


                    if (viewModelChangeTaskStatus != null) {
                        // read viewModel.changeTaskStatus.get()
                        viewModelChangeTaskStatusGet = viewModelChangeTaskStatus.get();
                    }
                // read safeUnbox(viewModel.changeTaskStatus.get())
                viewModelChangeTaskStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelChangeTaskStatusGet);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelChangeTaskStatusGetBoolean) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read safeUnbox(viewModel.changeTaskStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelChangeTaskStatusGetDrawable = viewModelChangeTaskStatusGetBoolean ? getDrawableFromResource(mboundView5, R.drawable.face_switch_on) : getDrawableFromResource(mboundView5, R.drawable.face_switch_off);
            }
            // Same pattern as the other switches: a null or false value shows face_switch_off on
            // mboundView10.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wxBillPayStatus
                        viewModelWxBillPayStatus = viewModel.wxBillPayStatus;
                    }
                    updateRegistration(3, viewModelWxBillPayStatus);


                    if (viewModelWxBillPayStatus != null) {
                        // read viewModel.wxBillPayStatus.get()
                        viewModelWxBillPayStatusGet = viewModelWxBillPayStatus.get();
                    }
                // read safeUnbox(viewModel.wxBillPayStatus.get())
                viewModelWxBillPayStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelWxBillPayStatusGet);
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelWxBillPayStatusGetBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read safeUnbox(viewModel.wxBillPayStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelWxBillPayStatusGetDrawable = viewModelWxBillPayStatusGetBoolean ? getDrawableFromResource(mboundView10, R.drawable.face_switch_on) : getDrawableFromResource(mboundView10, R.drawable.face_switch_off);
            }
            // topTips has no unboxing or ternary. The Spanned value, null included, goes straight
            // to mboundView2.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topTips
                        viewModelTopTips = viewModel.topTips;
                    }
                    updateRegistration(4, viewModelTopTips);


                    if (viewModelTopTips != null) {
                        // read viewModel.topTips.get()
                        viewModelTopTipsGet = viewModelTopTips.get();
                    }
            }
            // Same pattern for cusFilledStatus on mboundView9: null or false gives the off
            // drawable.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cusFilledStatus
                        viewModelCusFilledStatus = viewModel.cusFilledStatus;
                    }
                    updateRegistration(5, viewModelCusFilledStatus);


                    if (viewModelCusFilledStatus != null) {
                        // read viewModel.cusFilledStatus.get()
                        viewModelCusFilledStatusGet = viewModelCusFilledStatus.get();
                    }
                // read safeUnbox(viewModel.cusFilledStatus.get())
                viewModelCusFilledStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelCusFilledStatusGet);
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelCusFilledStatusGetBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read safeUnbox(viewModel.cusFilledStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelCusFilledStatusGetDrawable = viewModelCusFilledStatusGetBoolean ? getDrawableFromResource(mboundView9, R.drawable.face_switch_on) : getDrawableFromResource(mboundView9, R.drawable.face_switch_off);
            }
            // This field drives two views. True hides the reminder mboundView6 (GONE) and shows
            // the on drawable on mboundView7. False or null leaves the reminder VISIBLE with the
            // off drawable.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grabTaskMarketStatus
                        viewModelGrabTaskMarketStatus = viewModel.grabTaskMarketStatus;
                    }
                    updateRegistration(6, viewModelGrabTaskMarketStatus);


                    if (viewModelGrabTaskMarketStatus != null) {
                        // read viewModel.grabTaskMarketStatus.get()
                        viewModelGrabTaskMarketStatusGet = viewModelGrabTaskMarketStatus.get();
                    }
                // read safeUnbox(viewModel.grabTaskMarketStatus.get())
                viewModelGrabTaskMarketStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelGrabTaskMarketStatusGet);
                // Two bits are recorded because two results, the visibility and the drawable,
                // depend on this one branch.
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelGrabTaskMarketStatusGetBoolean) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read safeUnbox(viewModel.grabTaskMarketStatus.get()) ? View.GONE : View.VISIBLE
                viewModelGrabTaskMarketStatusGetViewModelGrabTaskMarketStatusGetViewGoneViewVisible = viewModelGrabTaskMarketStatusGetBoolean ? View.GONE : View.VISIBLE;
                    // read safeUnbox(viewModel.grabTaskMarketStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelGrabTaskMarketStatusGetDrawable = viewModelGrabTaskMarketStatusGetBoolean ? getDrawableFromResource(mboundView7, R.drawable.face_switch_on) : getDrawableFromResource(mboundView7, R.drawable.face_switch_off);
            }
            // Same pattern for turnTaskStatus on mboundView4.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.turnTaskStatus
                        viewModelTurnTaskStatus = viewModel.turnTaskStatus;
                    }
                    updateRegistration(7, viewModelTurnTaskStatus);


                    if (viewModelTurnTaskStatus != null) {
                        // read viewModel.turnTaskStatus.get()
                        viewModelTurnTaskStatusGet = viewModelTurnTaskStatus.get();
                    }
                // read safeUnbox(viewModel.turnTaskStatus.get())
                viewModelTurnTaskStatusGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelTurnTaskStatusGet);
                if((dirtyFlags & 0x1880L) != 0) {
                    if(viewModelTurnTaskStatusGetBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read safeUnbox(viewModel.turnTaskStatus.get()) ? @drawable/face_switch_on : @drawable/face_switch_off
                viewModelTurnTaskStatusGetDrawable = viewModelTurnTaskStatusGetBoolean ? getDrawableFromResource(mboundView4, R.drawable.face_switch_on) : getDrawableFromResource(mboundView4, R.drawable.face_switch_off);
            }
            // The mapping here is not inverted: true gives VISIBLE, while false or null gives
            // GONE, for both mboundView11 and mboundView12.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noCallVisiable
                        viewModelNoCallVisiable = viewModel.noCallVisiable;
                    }
                    updateRegistration(8, viewModelNoCallVisiable);


                    if (viewModelNoCallVisiable != null) {
                        // read viewModel.noCallVisiable.get()
                        viewModelNoCallVisiableGet = viewModelNoCallVisiable.get();
                    }
                // read safeUnbox(viewModel.noCallVisiable.get())
                viewModelNoCallVisiableGetBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelNoCallVisiableGet);
                if((dirtyFlags & 0x1900L) != 0) {
                    if(viewModelNoCallVisiableGetBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read safeUnbox(viewModel.noCallVisiable.get()) ? View.VISIBLE : View.GONE
                viewModelNoCallVisiableGetViewGoneViewVisible = viewModelNoCallVisiableGetBoolean ? View.VISIBLE : View.GONE;
            }
            // The reminder is read as a String. A null view model or a null field leaves it null
            // for mboundView6.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grabTaskMarketReminder
                        viewModelGrabTaskMarketReminder = viewModel.grabTaskMarketReminder;
                    }
                    updateRegistration(9, viewModelGrabTaskMarketReminder);


                    if (viewModelGrabTaskMarketReminder != null) {
                        // read viewModel.grabTaskMarketReminder.get()
                        viewModelGrabTaskMarketReminderGet = viewModelGrabTaskMarketReminder.get();
                    }
            }
        }
        // Apply phase. Each view is written only when its block's mask matches, so views tied to
        // clean fields keep their current state. Example: after only bit 0x2, only the
        // mboundView13 drawable is set.
        if ((dirtyFlags & 0x1800L) != 0) {

            // Each clickable view receives the command read above, or null when there is no view
            // model; the same false flag is passed for all nine views.
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, btnBackOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, btnWXBillPayOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, btnNoCallOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, btnNewTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, btnTurnTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, btnChangeTaskOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, btnGrabTaskMarketOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, btnOrderAlarmOnClick, false);
            com.elmelix.unite.arch.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, btnCusFilldeOnClick, false);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Uses the Spanned value so that any span styling reaches mboundView2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTopTipsGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelNewTaskStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelTurnTaskStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelChangeTaskStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGrabTaskMarketReminderGet);
        }
        // Visibility for mboundView6 is applied under its own mask, separate from its text, so a
        // reminder change alone never changes whether the reminder shows.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.mboundView6.setVisibility(viewModelGrabTaskMarketStatusGetViewModelGrabTaskMarketStatusGetViewGoneViewVisible);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelGrabTaskMarketStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelCusFilledStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, viewModelWxBillPayStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, viewModelNoCallStatusGetDrawable);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Both views get the same value, so they always appear or disappear together.
            this.mboundView11.setVisibility(viewModelNoCallVisiableGetViewGoneViewVisible);
            this.mboundView12.setVisibility(viewModelNoCallVisiableGetViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
