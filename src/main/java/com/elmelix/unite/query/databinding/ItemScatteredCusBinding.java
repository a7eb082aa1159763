/*
 * Declares the data binding for the item_scattered_cus layout, whose view model is one
 * ScatteredCusResp. Callers get an instance through inflate or bind and set the row with
 * setViewmodel. The implementing subclass then pushes the customer's name, phone and city code
 * into the layout's text views. Every static helper ends in ViewDataBinding.inflateInternal or
 * bind with this layout's id, so the layout resource and this type must stay in step.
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
 * Binding for item_scattered_cus: one scattered customer, its name, phone and city code.
 */
public abstract class ItemScatteredCusBinding extends ViewDataBinding {
    /**
     * Only the subclass's setViewmodel writes this field, so it stays null until that is called,
     * and getViewmodel returns it unchanged.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp mViewmodel;

    protected ItemScatteredCusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp viewmodel);

    @Nullable
    public com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemScatteredCusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScatteredCusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the new row to root at once; a RecyclerView item must
        // pass false and let the adapter attach it.
        return ViewDataBinding.<ItemScatteredCusBinding>inflateInternal(inflater, R.layout.item_scattered_cus, root, attachToRoot, component);
    }

    @NonNull
    public static ItemScatteredCusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScatteredCusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout params on the row's root view are not resolved against
        // any container.
        return ViewDataBinding.<ItemScatteredCusBinding>inflateInternal(inflater, R.layout.item_scattered_cus, null, false, component);
    }

    public static ItemScatteredCusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScatteredCusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_scattered_cus.
        return (ItemScatteredCusBinding) bind(component, view, R.layout.item_scattered_cus);
    }
}
