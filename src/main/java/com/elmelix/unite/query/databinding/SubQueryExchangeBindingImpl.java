/*
 * Binds an exchange-rate layout to an ExchangeRateViewModel and a ButtonControlView, filling six
 * TextViews and an included bottom-button binding. Setters and change callbacks set bits in
 * mDirtyFlags under a lock and then request a rebind. executeBindings takes those bits and clears
 * them in one step, then recomputes and pushes only the values whose bits are set. On each pass
 * that reads them, the view model's three ObservableFields are registered at slots 0, 1 and 3, so
 * their later changes come back through onFieldChange as new flags. The included button binding is
 * invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.elmelix.unite.query.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;

public class SubQueryExchangeBindingImpl extends SubQueryExchangeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the bindings array that mapBindings fills: slots 0 to 6 are this
        // layout's views and slot 7 is the included layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The included layout_bottom_button hangs under root view 0, and its binding is stored at
        // index 7, which the constructor reads back as mboundView01.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_button"},
            new int[] {7},
            new int[] {com.elmelix.unite.query.R.layout.layout_bottom_button});
        // Null means no view here is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.elmelix.unite.query.databinding.LayoutBottomButtonBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public SubQueryExchangeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 8-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubQueryExchangeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding tracks, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elmelix.unite.query.databinding.LayoutBottomButtonBinding) bindings[7];
        // Registers the included binding as a child of this one, so it belongs to this binding's
        // rebinds.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Invalidating last, after every view is assigned, makes the first executeBindings pass
        // push every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, which every mask tested in executeBindings contains (0x3b, 0x31,
                // 0x30, 0x32, 0x38, 0x24). A full invalidation therefore refreshes every view, and
                // overwriting any other pending bits loses nothing.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if this binding has dirty bits or the included button binding
            // does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false, so the caller can tell that the variable does not
        // belong to this layout.
        if (BR.buttonViewModel == variableId) {
            setButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel) {
        // The button view model is observed at slot 2, so its own notifications arrive as case 2
        // in onFieldChange. Its bit 0x4 falls only in mask 0x24, so only the included binding is
        // refreshed.
        updateRegistration(2, ButtonViewModel);
        this.mButtonViewModel = ButtonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.buttonViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel Viewmodel) {
        // The view model itself is not observed. Replacing it sets bit 0x10, which masks 0x31,
        // 0x30, 0x32 and 0x38 contain, so all of its fields are re-read and its three observables
        // are re-registered on the next pass.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true means a flag was
        // set and a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelQueryExchangeModel((android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel>) object, fieldId);
            case 1 :
                return onChangeViewmodelOriginCurrent((android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto>) object, fieldId);
            case 2 :
                return onChangeButtonViewModel((com.elmelix.unite.query.ui.widgets.ButtonControlView) object, fieldId);
            case 3 :
                return onChangeViewmodelTargetCurrent((android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelQueryExchangeModel(android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel> ViewmodelQueryExchangeModel, int fieldId) {
        // Only a whole-value notification (BR._all) marks the field dirty; notifications for a
        // specific property id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOriginCurrent(android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> ViewmodelOriginCurrent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonViewModel(com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTargetCurrent(android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> ViewmodelTargetCurrent, int fieldId) {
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
        // The flags are copied and reset under the lock. A change that arrives during this pass
        // sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelQueryExchangeModelVersionNoString = null;
        com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodelOriginCurrentGet = null;
        com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel viewmodel = mViewmodel;
        com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel = mButtonViewModel;
        java.lang.String viewmodelQueryExchangeModelRateString = null;
        java.lang.String viewmodelTargetCurrentGetBasicCurrencyName = null;
        com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodelTargetCurrentGet = null;
        long viewmodelQueryExchangeModelValidTime = 0;
        long viewmodelQueryExchangeModelInvalidTime = 0;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel> viewmodelQueryExchangeModel = null;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> viewmodelOriginCurrent = null;
        android.view.View.OnClickListener viewmodelOnSelectTargetCurrency = null;
        com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel viewmodelQueryExchangeModelGet = null;
        android.view.View.OnClickListener viewmodelOnSelectOriginCurrency = null;
        double viewmodelQueryExchangeModelRate = 0;
        double viewmodelQueryExchangeModelVersionNo = 0;
        java.lang.String viewmodelOriginCurrentGetBasicCurrencyName = null;
        android.databinding.ObservableField<com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto> viewmodelTargetCurrent = null;

        // 0x3b covers everything except the button bit. If only the button changed, dirtyFlags is
        // 0x4, so 0x4 & 0x3b is 0 and no view-model reads happen, while 0x4 & 0x24 is non-zero, so
        // only setViewbean runs.
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.queryExchangeModel
                    viewmodelQueryExchangeModel = viewmodel.queryExchangeModel;
                }
                // Registration is redone on each pass that covers slot 0, so slot 0 follows
                // whichever ObservableField the current view model holds, including null when
                // there is no view model.
                updateRegistration(0, viewmodelQueryExchangeModel);

                if (viewmodelQueryExchangeModel != null) {
                    // read viewmodel.queryExchangeModel.get()
                    viewmodelQueryExchangeModelGet = viewmodelQueryExchangeModel.get();
                }

                // When there is no model, the numeric defaults of 0 stay in place.
                if (viewmodelQueryExchangeModelGet != null) {
                    // read viewmodel.queryExchangeModel.get().versionNo
                    viewmodelQueryExchangeModelVersionNo = viewmodelQueryExchangeModelGet.versionNo;
                    // read viewmodel.queryExchangeModel.get().rate
                    viewmodelQueryExchangeModelRate = viewmodelQueryExchangeModelGet.rate;
                    // read viewmodel.queryExchangeModel.get().validTime
                    viewmodelQueryExchangeModelValidTime = viewmodelQueryExchangeModelGet.validTime;
                    // read viewmodel.queryExchangeModel.get().invalidTime
                    viewmodelQueryExchangeModelInvalidTime = viewmodelQueryExchangeModelGet.invalidTime;
                }
                // With a missing model this yields "0.0" for both the version and the rate. A rate
                // of 6.5 shows as "6.5".
                viewmodelQueryExchangeModelVersionNoString = java.lang.String.valueOf(viewmodelQueryExchangeModelVersionNo);
                viewmodelQueryExchangeModelRateString = java.lang.String.valueOf(viewmodelQueryExchangeModelRate);
            }

            // The click listeners are plain fields, not observables, so they are re-read only when
            // the view model is replaced (0x10) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.onSelectOriginCurrency
                    viewmodelOnSelectOriginCurrency = viewmodel.onSelectOriginCurrency;
                    // read viewmodel.onSelectTargetCurrency
                    viewmodelOnSelectTargetCurrency = viewmodel.onSelectTargetCurrency;
                }
            }

            // 0x32 means originCurrent changed (0x2), the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.originCurrent
                    viewmodelOriginCurrent = viewmodel.originCurrent;
                }
                updateRegistration(1, viewmodelOriginCurrent);

                if (viewmodelOriginCurrent != null) {
                    // read viewmodel.originCurrent.get()
                    viewmodelOriginCurrentGet = viewmodelOriginCurrent.get();
                }

                if (viewmodelOriginCurrentGet != null) {
                    // read viewmodel.originCurrent.get().basicCurrencyName
                    viewmodelOriginCurrentGetBasicCurrencyName = viewmodelOriginCurrentGet.basicCurrencyName;
                }
            }

            // 0x38 is the same rule for targetCurrent, whose own bit is 0x8.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.targetCurrent
                    viewmodelTargetCurrent = viewmodel.targetCurrent;
                }
                updateRegistration(3, viewmodelTargetCurrent);

                if (viewmodelTargetCurrent != null) {
                    // read viewmodel.targetCurrent.get()
                    viewmodelTargetCurrentGet = viewmodelTargetCurrent.get();
                }

                if (viewmodelTargetCurrentGet != null) {
                    // read viewmodel.targetCurrent.get().basicCurrencyName
                    viewmodelTargetCurrentGetBasicCurrencyName = viewmodelTargetCurrentGet.basicCurrencyName;
                }
            }
        }

        // The button view model is pushed into the included binding only on its own flag or a full
        // invalidation.
        if ((0x24L & dirtyFlags) != 0) {
            this.mboundView01.setViewbean(buttonViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Tapping the origin or target currency text calls the view model's listeners. With no
            // view model, both listeners are set to null.
            this.mboundView1.setOnClickListener(viewmodelOnSelectOriginCurrency);
            this.mboundView2.setOnClickListener(viewmodelOnSelectTargetCurrency);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelOriginCurrentGetBasicCurrencyName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTargetCurrentGetBasicCurrencyName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelQueryExchangeModelVersionNoString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelQueryExchangeModelRateString);
            // The raw long timestamps go to ExchangeDateFormatAdapter.getDateFormatted for views 5
            // and 6. When no model is present, the value passed is 0.
            com.elmelix.unite.query.ui.exchange.adapters.ExchangeDateFormatAdapter.getDateFormatted(this.mboundView5, viewmodelQueryExchangeModelValidTime);
            com.elmelix.unite.query.ui.exchange.adapters.ExchangeDateFormatAdapter.getDateFormatted(this.mboundView6, viewmodelQueryExchangeModelInvalidTime);
        }
        // The included binding runs its own pass after this one has pushed the latest button view
        // model into it.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.queryExchangeModel
        flag 1 (0x2L): viewmodel.originCurrent
        flag 2 (0x4L): buttonViewModel
        flag 3 (0x8L): viewmodel.targetCurrent
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
