/*
 * Declares the typed handle for the item_head_app_entrance layout, which exposes no view fields
 * and holds only one AppRecycleItemViewModel variable whose setter a subclass supplies. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's resource ID. They use DataBindingUtil's default component when none is given.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel;

public abstract class ItemHeadAppEntranceBinding extends ViewDataBinding {

    @Bindable
    protected AppRecycleItemViewModel mHeadRecycleItemViewModel;

    /**
     * Unlike the other item bindings, no views are taken here; _localFieldCount only sizes the
     * observable slot table.
     */
    protected ItemHeadAppEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public AppRecycleItemViewModel getHeadRecycleItemViewModel() {
        return mHeadRecycleItemViewModel;
    }

    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemHeadAppEntranceBinding) ViewDataBinding.<ItemHeadAppEntranceBinding>inflateInternal(inflater, R.layout.item_head_app_entrance, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so layout parameters from a container are not
        // applied.
        return (ItemHeadAppEntranceBinding) ViewDataBinding.<ItemHeadAppEntranceBinding>inflateInternal(inflater, R.layout.item_head_app_entrance, null, false, component);
    }

    public static ItemHeadAppEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeadAppEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that the base bind returns to this type.
        return (ItemHeadAppEntranceBinding) bind(component, view, R.layout.item_head_app_entrance);
    }

    public abstract void setHeadRecycleItemViewModel(@Nullable AppRecycleItemViewModel headRecycleItemViewModel);
}
