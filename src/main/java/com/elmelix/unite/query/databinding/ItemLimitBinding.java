/*
 * Declares the typed binding for the item_limit layout, which holds one LimitRespStateViewBean.
 * Static inflate and bind factories create instances through ViewDataBinding with
 * R.layout.item_limit, and ItemLimitBindingImpl does the actual view updates. The layout and this
 * type must therefore stay paired.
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
 * Binding for item_limit: one embargo rule; its limit text shows while the row is expanded.
 */
public abstract class ItemLimitBinding extends ViewDataBinding {
    @Bindable
    protected com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean mViewmodel;

    /**
     * _localFieldCount is the number of observable slots; ItemLimitBindingImpl uses 1, for the
     * bean's isShow field.
     */
    protected ItemLimitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean viewmodel);

    /**
     * Returns null until a bean has been set.
     */
    @Nullable
    public com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and forwards to the overload that takes
        // a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLimitBinding>inflateInternal(inflater, R.layout.item_limit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller places the root itself.
        return ViewDataBinding.<ItemLimitBinding>inflateInternal(inflater, R.layout.item_limit, null, false, component);
    }

    public static ItemLimitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLimitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from item_limit.
        return (ItemLimitBinding) bind(component, view, R.layout.item_limit);
    }
}
