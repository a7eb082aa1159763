/*
 * Declares the typed handle for the item_body_app_entrance layout, which exposes the rlIconLayout
 * view and holds one AppRecycleItemViewModel variable whose setter a subclass supplies. The static
 * inflate and bind factories all funnel into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource ID. They use the default component from
 * DataBindingUtil unless one is passed in.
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
import android.widget.LinearLayout;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel;

public abstract class ItemBodyAppEntranceBinding extends ViewDataBinding {

    @Bindable
    protected AppRecycleItemViewModel mBodyRecycleItemViewModel;
    @NonNull
    public final LinearLayout rlIconLayout;

    /**
     * _localFieldCount sizes the table of observable slots the subclass may register through
     * updateRegistration.
     */
    protected ItemBodyAppEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rlIconLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlIconLayout = rlIconLayout;
    }

    @Nullable
    public AppRecycleItemViewModel getBodyRecycleItemViewModel() {
        return mBodyRecycleItemViewModel;
    }

    @NonNull
    public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and attachToRoot
        // false, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemBodyAppEntranceBinding) ViewDataBinding.<ItemBodyAppEntranceBinding>inflateInternal(inflater, R.layout.item_body_app_entrance, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemBodyAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemBodyAppEntranceBinding) ViewDataBinding.<ItemBodyAppEntranceBinding>inflateInternal(inflater, R.layout.item_body_app_entrance, null, false, component);
    }

    public static ItemBodyAppEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBodyAppEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (ItemBodyAppEntranceBinding) bind(component, view, R.layout.item_body_app_entrance);
    }

    public abstract void setBodyRecycleItemViewModel(@Nullable AppRecycleItemViewModel bodyRecycleItemViewModel);
}
