/*
 * Declares the views and variables shared by bindings for the item_toolbar_head_close_third
 * layout: four public view fields set once in the constructor, a view model and an adapter
 * readable through getters but set only through abstract setters, and static factories. The
 * inflate methods build a binding by inflating that layout through
 * ViewDataBinding.inflateInternal, and bind attaches one to a view that already exists. The
 * overloads without a component pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;

public abstract class ItemToolbarHeadCloseThirdBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout delivery;
    @NonNull
    public final TextView deliveryDigital;
    @NonNull
    public final LinearLayout express;
    @NonNull
    public final TextView expressDigital;
    @Bindable
    protected HomeFragmentViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    /**
     * _localFieldCount is the number of observable fields the subclass will track and goes
     * straight to ViewDataBinding.
     */
    protected ItemToolbarHeadCloseThirdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout delivery
        , TextView deliveryDigital
        , LinearLayout express
        , TextView expressDigital
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delivery = delivery;
        this.deliveryDigital = deliveryDigital;
        this.express = express;
        this.expressDigital = expressDigital;
    }
    /**
     * Subclasses decide how setting the view model marks views for rebinding; getViewModel just
     * returns whatever was last stored.
     */
    public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);
    @Nullable
    public HomeFragmentViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Inflates with the given parent; attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static ItemToolbarHeadCloseThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolbarHeadCloseThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemToolbarHeadCloseThirdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar_head_close_third, root, attachToRoot, component);
    }
    @NonNull
    public static ItemToolbarHeadCloseThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemToolbarHeadCloseThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return (ItemToolbarHeadCloseThirdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_toolbar_head_close_third, null, false, component);
    }
    public static ItemToolbarHeadCloseThirdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemToolbarHeadCloseThirdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_toolbar_head_close_third.
        return (ItemToolbarHeadCloseThirdBinding)bind(component, view, R.layout.item_toolbar_head_close_third);
    }
}
