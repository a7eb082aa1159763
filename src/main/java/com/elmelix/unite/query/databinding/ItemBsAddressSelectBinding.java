/*
 * Declares the typed binding for the item_bs_address_select layout. It holds a SelectItemViewBean
 * variable and offers static inflate and bind factories, while ItemBsAddressSelectBindingImpl
 * pushes the variable into the views. Every factory ends in ViewDataBinding with
 * R.layout.item_bs_address_select, so this layout and this type must stay paired.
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
 * Binding for item_bs_address_select: one country or city name.
 */
public abstract class ItemBsAddressSelectBinding extends ViewDataBinding {
    @Bindable
    protected com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean mViewmodel;

    /**
     * _localFieldCount is the number of observable registration slots the subclass uses; the Impl
     * passes 1.
     */
    protected ItemBsAddressSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean viewmodel);

    /**
     * Returns null until a viewmodel has been set.
     */
    @Nullable
    public com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemBsAddressSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component and forward to the
        // overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBsAddressSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBsAddressSelectBinding>inflateInternal(inflater, R.layout.item_bs_address_select, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBsAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBsAddressSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not attached to any view
        // group.
        return ViewDataBinding.<ItemBsAddressSelectBinding>inflateInternal(inflater, R.layout.item_bs_address_select, null, false, component);
    }

    public static ItemBsAddressSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBsAddressSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_bs_address_select.
        return (ItemBsAddressSelectBinding) bind(component, view, R.layout.item_bs_address_select);
    }
}
