/*
 * Declares the typed binding for the item_main_menu layout, which holds a MenuItemModel. Its
 * static inflate and bind factories go through ViewDataBinding with R.layout.item_main_menu, and
 * ItemMainMenuBindingImpl applies the model to the views. The layout and this type must therefore
 * stay paired.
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
 * Binding for item_main_menu: one query entry, its icon and name; a tap runs its listener.
 */
public abstract class ItemMainMenuBinding extends ViewDataBinding {
    @Bindable
    protected com.elmelix.unite.query.ui.main.list.MenuItemModel mViewmodel;

    /**
     * _localFieldCount is the number of registration slots; the Impl passes 1, for the model
     * itself.
     */
    protected ItemMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.main.list.MenuItemModel viewmodel);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public com.elmelix.unite.query.ui.main.list.MenuItemModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root itself.
        return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, null, false, component);
    }

    public static ItemMainMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from item_main_menu.
        return (ItemMainMenuBinding) bind(component, view, R.layout.item_main_menu);
    }
}
