/*
 * Declares the data binding for the item_select_currency layout, whose view model is one
 * QueryCurrencyDto. The currency adapter of QueryExchangeRateActivity inflates it once per row,
 * with its parent and attachToRoot false, and calls setViewmodel on each bind. The implementing
 * subclass then pushes the currency into the views. Every factory method resolves to
 * inflateInternal or bind with this layout's id.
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
 * Binding for item_select_currency: one currency, its name and code.
 */
public abstract class ItemSelectCurrencyBinding extends ViewDataBinding {
    /**
     * This field is null until setViewmodel runs; getViewmodel returns it unchanged.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto mViewmodel;

    protected ItemSelectCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto viewmodel);

    @Nullable
    public com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Works like the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot must be false when a RecyclerView adapter inflates the row, since the
        // adapter attaches it itself.
        return ViewDataBinding.<ItemSelectCurrencyBinding>inflateInternal(inflater, R.layout.item_select_currency, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, the row is created detached and its layout params are
        // tied to no parent.
        return ViewDataBinding.<ItemSelectCurrencyBinding>inflateInternal(inflater, R.layout.item_select_currency, null, false, component);
    }

    public static ItemSelectCurrencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from item_select_currency; a view from any other
        // layout fails the cast.
        return (ItemSelectCurrencyBinding) bind(component, view, R.layout.item_select_currency);
    }
}
