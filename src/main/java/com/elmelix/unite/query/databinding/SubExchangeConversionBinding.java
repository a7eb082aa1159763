/*
 * Binding type for the exchange conversion layout. It exposes the origin-cash EditText and two
 * bindable variables, a ButtonControlView and an ExchangeRateViewModel, each with an abstract
 * setter and a plain getter. Its static inflate and bind overloads all target
 * sub_exchange_conversion, and the ones without a component argument pass DataBindingUtil's
 * default component.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class SubExchangeConversionBinding extends ViewDataBinding {
    /**
     * Supplied through the constructor and final, so it refers to the same view for the binding's
     * whole life.
     */
    @NonNull
    public final EditText editOriginCash;
    /**
     * Written by the implementing setButtonViewModel; getButtonViewModel returns it as stored,
     * possibly null.
     */
    @Bindable
    protected ButtonControlView mButtonViewModel;
    /**
     * Written by the implementing setViewmodel; getViewmodel returns it as stored, possibly null.
     */
    @Bindable
    protected ExchangeRateViewModel mViewmodel;

    /**
     * The local field count and the EditText come from the implementing class and are passed on
     * unchanged.
     */
    protected SubExchangeConversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText editOriginCash) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editOriginCash = editOriginCash;
    }

    /**
     * Implementations must store the value in mButtonViewModel so that the getter returns it.
     */
    public abstract void setButtonViewModel(@Nullable ButtonControlView buttonViewModel);

    @Nullable
    public ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    /**
     * Implementations must store the value in mViewmodel so that the getter returns it.
     */
    public abstract void setViewmodel(@Nullable ExchangeRateViewModel viewmodel);

    @Nullable
    public ExchangeRateViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static SubExchangeConversionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubExchangeConversionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SubExchangeConversionBinding>inflateInternal(inflater, R.layout.sub_exchange_conversion, root, attachToRoot, component);
    }

    @NonNull
    public static SubExchangeConversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubExchangeConversionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return ViewDataBinding.<SubExchangeConversionBinding>inflateInternal(inflater, R.layout.sub_exchange_conversion, null, false, component);
    }

    public static SubExchangeConversionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubExchangeConversionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a sub_exchange_conversion layout for the cast to hold.
        return (SubExchangeConversionBinding)bind(component, view, R.layout.sub_exchange_conversion);
    }
}
