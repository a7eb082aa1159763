/*
 * Declares the shared part of bindings for the item_toolbar_head_open layout, which exposes no
 * view fields and one bindable variable, a HomeFragmentViewModel. The view model is read through
 * getViewModel but set only through the abstract setViewModel. The inflate methods build a binding
 * by inflating item_toolbar_head_open through ViewDataBinding.inflateInternal, and bind attaches
 * one to an existing view. The overloads without a component use DataBindingUtil's default
 * component.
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
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;

public abstract class ItemToolbarHeadOpenBinding extends ViewDataBinding {
    @Bindable
    protected HomeFragmentViewModel mViewModel;

    /**
     * The local field count is passed unchanged to ViewDataBinding for the subclass's observable
     * fields.
     */
    protected ItemToolbarHeadOpenBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);
    @Nullable
    public HomeFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemToolbarHeadOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolbarHeadOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return (ItemToolbarHeadOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar_head_open, root, attachToRoot, component);
    }
    @NonNull
    public static ItemToolbarHeadOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolbarHeadOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return (ItemToolbarHeadOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar_head_open, null, false, component);
    }
    public static ItemToolbarHeadOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToolbarHeadOpenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from item_toolbar_head_open.
        return (ItemToolbarHeadOpenBinding)bind(component, view, R.layout.item_toolbar_head_open);
    }
}
