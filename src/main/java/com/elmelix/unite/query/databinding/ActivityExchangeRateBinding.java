/*
 * Declares the typed handle for the exchange rate layout: two included sub-bindings, the tab
 * layout and one bindable view model, plus static factories that inflate that layout or attach to
 * it. The concrete subclass supplies setViewmodel, and the getter only reads the protected field
 * that setter writes. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_exchange_rate, so the object returned is the binding the data binding library
 * maps to that layout id.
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

import com.elmelix.unite.query.R;

/**
 * Binding for activity_exchange_rate: the rate query and the conversion pages, one shown at a time by its view model state.
 */
public abstract class ActivityExchangeRateBinding extends ViewDataBinding {
    @NonNull
    public final SubExchangeConversionBinding subExchangeConversion;
    @NonNull
    public final SubQueryExchangeBinding subQueryExchange;
    @NonNull
    public final android.support.design.widget.TabLayout tablayout;
    @Bindable
    protected com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel mViewmodel;

    /**
     * The view fields are final and are filled once here from views the subclass has already
     * looked up, so they stay the same for the binding's whole lifetime.
     */
    protected ActivityExchangeRateBinding(Object _bindingComponent, View _root, int _localFieldCount, SubExchangeConversionBinding subExchangeConversion, SubQueryExchangeBinding subQueryExchange, android.support.design.widget.TabLayout tablayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subExchangeConversion = subExchangeConversion;
        this.subQueryExchange = subQueryExchange;
        this.tablayout = tablayout;
    }

    /**
     * Declared abstract so that the subclass can also mark the bindings dirty and pass the model
     * on to the two included layouts.
     */
    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel viewmodel);

    @Nullable
    public com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is returned without being added to root, and
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityExchangeRateBinding>inflateInternal(inflater, R.layout.activity_exchange_rate, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the root view has no layout parameters from a container until it is
        // added to one.
        return ViewDataBinding.<ActivityExchangeRateBinding>inflateInternal(inflater, R.layout.activity_exchange_rate, null, false, component);
    }

    public static ActivityExchangeRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExchangeRateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityExchangeRateBinding) bind(component, view, R.layout.activity_exchange_rate);
    }
}
