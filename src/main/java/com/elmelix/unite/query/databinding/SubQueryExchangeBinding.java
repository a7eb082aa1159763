/*
 * Declares the binding for the sub_query_exchange layout: it holds the button-control and
 * exchange-rate view model variables, leaves their setters abstract and offers inflate and bind
 * entry points. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload, which inflates or
 * binds against R.layout.sub_query_exchange.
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
import com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

/**
 * 兑换查询 --> 子Fragment --> 汇率计算
 *
 */
public abstract class SubQueryExchangeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ButtonControlView mButtonViewModel;
    @Bindable
    protected ExchangeRateViewModel mViewmodel;

    /**
     * The local field count tells the base class how many observable slots will be registered.
     */
    protected SubQueryExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView ButtonViewModel);

    /**
     * The getters return whatever was last stored in the protected fields, and null until
     * something is stored.
     */
    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    public abstract void setViewmodel(@Nullable ExchangeRateViewModel Viewmodel);

    @Nullable
    public ExchangeRateViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static SubQueryExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubQueryExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SubQueryExchangeBinding>inflateInternal(inflater, R.layout.sub_query_exchange, root, attachToRoot, component);
    }
    @NonNull
    public static SubQueryExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SubQueryExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so the caller must attach the returned
        // binding's root view itself.
        return ViewDataBinding.<SubQueryExchangeBinding>inflateInternal(inflater, R.layout.sub_query_exchange, null, false, component);
    }

    public static SubQueryExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubQueryExchangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of a sub_query_exchange layout for the cast of the
        // result to hold.
        return (SubQueryExchangeBinding)bind(component, view, R.layout.sub_query_exchange);
    }
}
