/*
 * Declares the binding surface for the item_home_tab layout: one bindable NavigationViewModel,
 * together with static factories that inflate that layout or attach to a view already inflated
 * from it. The shorter overloads supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call into ViewDataBinding and cast the result to this type. The
 * concrete subclass implements setToolbarViewModel.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel;

public abstract class ItemHomeTabBinding extends android.databinding.ViewDataBinding {

    @android.databinding.Bindable
    protected NavigationViewModel mToolbarViewModel;

    protected ItemHomeTabBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; the getter below
     * returns the stored field, which may be null.
     */
    public abstract void setToolbarViewModel(@Nullable NavigationViewModel ToolbarViewModel);

    @Nullable
    public NavigationViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }

    @NonNull
    public static ItemHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root, as
        // with LayoutInflater.
        return (ItemHomeTabBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.elmelix.unite.digitalplatform.R.layout.item_home_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomeTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view to a
        // container.
        return (ItemHomeTabBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.elmelix.unite.digitalplatform.R.layout.item_home_tab, null, false, bindingComponent);
    }
    public static ItemHomeTabBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeTabBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Binds an existing view hierarchy instead of inflating a new one; the view is expected to
        // come from item_home_tab.
        return (ItemHomeTabBinding)bind(bindingComponent, view, com.elmelix.unite.digitalplatform.R.layout.item_home_tab);
    }
}
