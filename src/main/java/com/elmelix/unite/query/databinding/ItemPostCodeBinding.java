/*
 * Declares the typed binding for the item_post_code layout, which holds a PostCodeResp. Its
 * inflate and bind factories create instances through ViewDataBinding with
 * R.layout.item_post_code, and ItemPostCodeBindingImpl writes the values to the views. The layout
 * and this type must therefore stay paired.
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
 * Binding for item_post_code: one postcode range.
 */
public abstract class ItemPostCodeBinding extends ViewDataBinding {
    @Bindable
    protected com.elmelix.unite.query.ui.postcode.model.PostCodeResp mViewmodel;

    /**
     * _localFieldCount gives the registration slots; the Impl uses 1, for the PostCodeResp.
     */
    protected ItemPostCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.postcode.model.PostCodeResp viewmodel);

    /**
     * Returns null until a viewmodel has been set.
     */
    @Nullable
    public com.elmelix.unite.query.ui.postcode.model.PostCodeResp getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemPostCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPostCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPostCodeBinding>inflateInternal(inflater, R.layout.item_post_code, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPostCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPostCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is not attached anywhere.
        return ViewDataBinding.<ItemPostCodeBinding>inflateInternal(inflater, R.layout.item_post_code, null, false, component);
    }

    public static ItemPostCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_post_code.
        return (ItemPostCodeBinding) bind(component, view, R.layout.item_post_code);
    }
}
