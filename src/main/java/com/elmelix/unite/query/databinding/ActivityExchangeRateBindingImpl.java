/*
 * Keeps the exchange rate screen in step with its view model, showing exactly one of two included
 * pages according to viewmodel.state. setViewmodel marks flag 0x2 and schedules a rebind.
 * executeBindings then reads the state ObservableInt and registers it as local field 0, so a later
 * change to the state value comes back through onFieldChange as flag 0x1. The model is passed down
 * to both included bindings, and their own pending bindings are run in the same pass, so parent
 * and child views update together.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elmelix.unite.query.BR;
import com.elmelix.unite.query.R;

public class ActivityExchangeRateBindingImpl extends ActivityExchangeRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the parent of the two includes: the query page is stored in binding slot 2 and
        // the conversion page in slot 3, each inflated with its own binding class.
        sIncludes.setIncludes(0,
            new String[] {"sub_query_exchange", "sub_exchange_conversion"},
            new int[] {2, 3},
            new int[] {R.layout.sub_query_exchange, R.layout.sub_exchange_conversion});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tab layout needs an id lookup; slot 0 is the root.
        sViewsWithIds.put(R.id.tablayout, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityExchangeRateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeRateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, which is used for viewmodel.state.
        super(bindingComponent, root, 1
            , (SubExchangeConversionBinding) bindings[3]
            , (SubQueryExchangeBinding) bindings[2]
            , (android.support.design.widget.TabLayout) bindings[1]
            );
        // Registers each child so that its lifecycle follows this binding and its rebinds are
        // driven from here.
        setContainedBinding(this.subExchangeConversion);
        setContainedBinding(this.subQueryExchange);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the full-rebind bit; it falls inside both masks checked in
                // executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated
        // separately, or their views would keep stale values.
        this.subQueryExchange.invalidateAll();
        this.subExchangeConversion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while any child is pending, even if its own flags are
        // clear.
        if (this.subQueryExchange.hasPendingBindings()) {
            return true;
        }
        if (this.subExchangeConversion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored, and false tells the caller it was not applied.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel Viewmodel) {
        // The model object itself is not registered as an observable; only its state field is, and
        // that happens during executeBindings.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the state ObservableInt registered during executeBindings; a change only
            // reapplies the page visibility.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a flag set while the views are updating
            // starts a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel viewmodel = mViewmodel;
        int viewmodelStateGet = 0;
        // Mask 0x7 covers a state change (0x1), a new model (0x2) and a full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableInt viewmodelState = null;
            if (viewmodel != null) {
                // read viewmodel.state
                viewmodelState = viewmodel.state;
            }
            // Passing null here drops any earlier registration, so an old model's state stops
            // triggering rebinds once the model is replaced or cleared.
            updateRegistration(0, viewmodelState);
            if (viewmodelState != null) {
                // read viewmodel.state.get()
                viewmodelStateGet = viewmodelState.get();
            }
        }
        // Mask 0x6 leaves out 0x1: when only the state value changes, the children keep the model
        // they already have.
        if ((dirtyFlags & 0x6L) != 0) {
            this.subQueryExchange.setViewmodel(viewmodel);
            this.subExchangeConversion.setViewmodel(viewmodel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model or no state, viewmodelStateGet stays 0, so the page whose constant
            // equals 0 (if either does) is the one shown.
            this.subQueryExchange.getRoot().setVisibility(viewmodelStateGet == com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel.STATE_QUERY_EXCHANGE ? android.view.View.VISIBLE : android.view.View.GONE);
            this.subExchangeConversion.getRoot().setVisibility(viewmodelStateGet == com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel.STATE_EXCHANGE_RATE ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Runs the children's pending bindings synchronously, so their views are filled in the
        // same frame as the parent's visibility changes.
        executeBindingsOn(this.subQueryExchange);
        executeBindingsOn(this.subExchangeConversion);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.state
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
