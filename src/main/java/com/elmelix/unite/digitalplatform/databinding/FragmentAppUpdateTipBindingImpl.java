/*
 * Binds an app-update tip screen to two view models: an AppUpdateTipViewModel whose nine
 * observable fields drive four text views, a status layout's visibility and two progress bars, and
 * a BottomViewModel that is passed to an included bottom layout. Setters and observable callbacks
 * only set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits and writes only to the views whose bits are set. Each observable is
 * registered in executeBindings under a local field id from 0 to 8, and onFieldChange maps those
 * same ids back to their flag bits, while the included bottom binding is invalidated, checked,
 * given the lifecycle owner and executed together with this one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;

/**
 * Concrete binding whose views, mViewModel and mBottomViewModel are inherited from
 * FragmentAppUpdateTipBinding; only the views without a base-class field are declared here.
 */
public class FragmentAppUpdateTipBindingImpl extends FragmentAppUpdateTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in the bindings array: slot 0 is the root, slots 1 to 8 are views located
        // by their binding tags, slot 9 is the included bottom layout and slots 10 to 13 are views
        // located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include is declared inside the root (slot 0), and its binding is stored in slot 9,
        // which the constructor casts to ItemLaunchBottomBinding.
        sIncludes.setIncludes(0, 
            new String[] {"item_launch_bottom"},
            new int[] {9},
            new int[] {R.layout.item_launch_bottom});
        // Views that have ids but no bound expressions are mapped straight to slots 10 to 13 so
        // the base constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.middle_layout, 11);
        sViewsWithIds.put(R.id.textTitle, 12);
        sViewsWithIds.put(R.id.courierm_update_scrl, 13);
    }
    /**
     * Bound views held only by this class; executeBindings writes text or visibility to them.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Filled from slot 9 and dereferenced without a null check in invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings, so the layout must provide the
     * include.
     */
    @Nullable
    private final com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding bottomBinding;
    @NonNull
    private final android.widget.TextView tvSmallTitle;
    @NonNull
    private final android.widget.LinearLayout layoutStatus;
    @NonNull
    private final android.widget.TextView tvChildDescription;
    @NonNull
    private final android.widget.TextView tvParentDescription;

    /**
     * mapBindings walks the view tree using the 14-slot layout above, and the filled array feeds
     * the private constructor.
     */
    public FragmentAppUpdateTipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAppUpdateTipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observable fields, matching the ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // every tagged view below.
        this.rootLayout.setTag(null);
        this.bottomBinding = (com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBinding) bindings[9];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.bottomBinding);
        this.tvSmallTitle = (android.widget.TextView) bindings[2];
        this.tvSmallTitle.setTag(null);
        this.layoutStatus = (android.widget.LinearLayout) bindings[4];
        this.layoutStatus.setTag(null);
        this.tvChildDescription = (android.widget.TextView) bindings[5];
        this.tvChildDescription.setTag(null);
        this.tvParentDescription = (android.widget.TextView) bindings[7];
        this.tvParentDescription.setTag(null);
        // These four views are base-class fields filled by the super call from the tagged slots.
        this.pbUpdateChildProgress.setTag(null);
        this.pbUpdateParentProgress.setTag(null);
        this.tvDescription.setTag(null);
        this.tvLogin.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Queues the first full bind; nothing from the view models reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x800 alone falls inside every mask executeBindings
                // tests (0xdff, 0xa00 and each 0xc.. or 0xd00 mask), so every view is refreshed on
                // the next pass.
                mDirtyFlags = 0x800L;
        }
        // The bottom binding keeps its own flags, so it has to be invalidated separately.
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either this binding or the included one still has unprocessed
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.bottomViewModel == variableId) {
            setBottomViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel BottomViewModel) {
        this.mBottomViewModel = BottomViewModel;
        synchronized(this) {
            // Bit 0x200 appears only in the 0xa00 mask, so a new bottom view model re-binds just
            // the include and skips every AppUpdateTipViewModel read.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.bottomViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every 0xc.. and 0xd00 mask, so a new view model, or null, makes
            // the next pass re-read all nine observables and re-register them against it.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner, so both layouts observe under the same lifecycle.
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and each case
        // sets the matching flag bit from 0x1 to 0x100; returning true marks the binding dirty so
        // a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrarentProgressPrecent((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChildProgressPrecent((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelParentDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelSmallTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelStartStatus((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelBigTitle((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelChildDepict((com.elmelix.unite.business.base.databinding.TextObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelPrarentProgressMax((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrarentProgressPrecent(android.databinding.ObservableInt ViewModelPrarentProgressPrecent, int fieldId) {
        // Each onChange helper reacts only to BR._all, the id an observable sends when its whole
        // value changes; any other field id leaves the flags alone and returns false, so no rebind
        // is queued.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildProgressPrecent(android.databinding.ObservableInt ViewModelChildProgressPrecent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParentDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelParentDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmallTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelSmallTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartStatus(android.databinding.ObservableBoolean ViewModelStartStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBigTitle(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelBigTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildDepict(com.elmelix.unite.business.base.databinding.TextObservableField ViewModelChildDepict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrarentProgressMax(android.databinding.ObservableInt ViewModelPrarentProgressMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or an observable is null: null text, progress 0, and
        // false, which hides layoutStatus.
        java.lang.String viewModelChildDescriptionGet = null;
        java.lang.String viewModelDepictGet = null;
        int viewModelPrarentProgressMaxGet = 0;
        boolean viewModelStartStatusGet = false;
        java.lang.String viewModelSmallTitleGet = null;
        int viewModelPrarentProgressPrecentGet = 0;
        java.lang.String viewModelBigTitleGet = null;
        // Each view model is read once into a local, so the whole pass uses one reference even if
        // a setter runs on another thread in the meantime.
        com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel bottomViewModel = mBottomViewModel;
        java.lang.String viewModelParentDescriptionGet = null;
        int viewModelChildProgressPrecentGet = 0;
        int viewModelStartStatusViewVisibleViewGone = 0;
        com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel viewModel = mViewModel;

        // 0xdff covers every source bit except 0x200, so a change to bottomViewModel alone skips
        // all view model reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // Example: after only the child description observable fires, the flags are 0x80, so
            // of these blocks only the 0xc80 one runs and only tvChildDescription is rewritten
            // below.
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel != null ? viewModel.prarentProgressPrecent : null
                    android.databinding.ObservableInt viewModelPrarentProgressPrecent = (viewModel != null) ? viewModel.prarentProgressPrecent : null;
                    // Moves the listener for id 0 onto the current observable, dropping the one on
                    // the observable from an earlier view model; a null observable just drops it.
                    updateRegistration(0, viewModelPrarentProgressPrecent);
                    // read viewModel.prarentProgressPrecent.get()
                    if (viewModelPrarentProgressPrecent != null) {
                        viewModelPrarentProgressPrecentGet = viewModelPrarentProgressPrecent.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    // read viewModel != null ? viewModel.childProgressPrecent : null
                    android.databinding.ObservableInt viewModelChildProgressPrecent = (viewModel != null) ? viewModel.childProgressPrecent : null;
                    updateRegistration(1, viewModelChildProgressPrecent);
                    // read viewModel.childProgressPrecent.get()
                    if (viewModelChildProgressPrecent != null) {
                        viewModelChildProgressPrecentGet = viewModelChildProgressPrecent.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read viewModel != null ? viewModel.depict : null
                    com.elmelix.unite.business.base.databinding.TextObservableField viewModelDepict = (viewModel != null) ? viewModel.depict : null;
                    updateRegistration(2, viewModelDepict);
                    // read viewModel.depict.get()
                    if (viewModelDepict != null) {
                        viewModelDepictGet = viewModelDepict.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read viewModel != null ? viewModel.parentDepict : null
                    com.elmelix.unite.business.base.databinding.TextObservableField viewModelParentDepict = (viewModel != null) ? viewModel.parentDepict : null;
                    updateRegistration(3, viewModelParentDepict);
                    // read viewModel.parentDepict.get()
                    if (viewModelParentDepict != null) {
                        viewModelParentDescriptionGet = viewModelParentDepict.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read viewModel != null ? viewModel.smallTitle : null
                    com.elmelix.unite.business.base.databinding.TextObservableField viewModelSmallTitle = (viewModel != null) ? viewModel.smallTitle : null;
                    updateRegistration(4, viewModelSmallTitle);
                    // read viewModel.smallTitle.get()
                    if (viewModelSmallTitle != null) {
                        viewModelSmallTitleGet = viewModelSmallTitle.get();
                    }
            }
            // True shows layoutStatus; false, a null observable or a null view model all give
            // View.GONE.
            if ((dirtyFlags & 0xc20L) != 0) {


                    // read viewModel != null ? viewModel.startStatus : null
                    android.databinding.ObservableBoolean viewModelStartStatus = (viewModel != null) ? viewModel.startStatus : null;
                    updateRegistration(5, viewModelStartStatus);
                    // read viewModel.startStatus.get()
                    if (viewModelStartStatus != null) {
                        viewModelStartStatusGet = viewModelStartStatus.get();
                    }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelStartStatusGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.startStatus.get() ? View.VISIBLE : View.GONE
                    viewModelStartStatusViewVisibleViewGone = ((viewModelStartStatusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read viewModel != null ? viewModel.bigTitle : null
                    com.elmelix.unite.business.base.databinding.TextObservableField viewModelBigTitle = (viewModel != null) ? viewModel.bigTitle : null;
                    updateRegistration(6, viewModelBigTitle);
                    // read viewModel.bigTitle.get()
                    if (viewModelBigTitle != null) {
                        viewModelBigTitleGet = viewModelBigTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read viewModel != null ? viewModel.childDepict : null
                    com.elmelix.unite.business.base.databinding.TextObservableField viewModelChildDepict = (viewModel != null) ? viewModel.childDepict : null;
                    updateRegistration(7, viewModelChildDepict);
                    // read viewModel.childDepict.get()
                    if (viewModelChildDepict != null) {
                        viewModelChildDescriptionGet = viewModelChildDepict.get();
                    }
            }
            // 0xd00 covers the parent maximum bit 0x100 plus the view-model and invalidate-all
            // bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read viewModel != null ? viewModel.prarentProgressMax : null
                    android.databinding.ObservableInt viewModelPrarentProgressMax = (viewModel != null) ? viewModel.prarentProgressMax : null;
                    updateRegistration(8, viewModelPrarentProgressMax);
                    // read viewModel.prarentProgressMax.get()
                    if (viewModelPrarentProgressMax != null) {
                        viewModelPrarentProgressMaxGet = viewModelPrarentProgressMax.get();
                    }
            }
        }
        // The include is handed bottomViewModel only when that variable changed or everything was
        // invalidated; a new AppUpdateTipViewModel does not touch it.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.bottomBinding.setBottomViewModel(bottomViewModel);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmallTitle, viewModelSmallTitleGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.layoutStatus.setVisibility(viewModelStartStatusViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildDescription, viewModelChildDescriptionGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvParentDescription, viewModelParentDescriptionGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.pbUpdateChildProgress.setProgress(viewModelChildProgressPrecentGet);
        }
        // The maximum is applied before the progress because ProgressBar clamps progress to its
        // current max: with an old max of 100, a new max of 200 and a progress of 150, setting the
        // progress first would leave it at 100.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.pbUpdateParentProgress.setMax(viewModelPrarentProgressMaxGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.pbUpdateParentProgress.setProgress(viewModelPrarentProgressPrecentGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDepictGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelBigTitleGet);
        }
        // Runs the included binding's pending work in this same pass, after its view model may
        // have been set above.
        executeBindingsOn(bottomBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prarentProgressPrecent
        flag 1 (0x2L): viewModel.childProgressPrecent
        flag 2 (0x4L): viewModel.depict
        flag 3 (0x8L): viewModel.parentDepict
        flag 4 (0x10L): viewModel.smallTitle
        flag 5 (0x20L): viewModel.startStatus
        flag 6 (0x40L): viewModel.bigTitle
        flag 7 (0x80L): viewModel.childDepict
        flag 8 (0x100L): viewModel.prarentProgressMax
        flag 9 (0x200L): bottomViewModel
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): viewModel.startStatus.get() is false
        flag 13 (0x2000L): viewModel.startStatus.get() is true
    flag mapping end*/
}
