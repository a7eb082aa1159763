/*
 * Declares the binding surface of the item_homepage_content layout. It exposes two views, an
 * ImageView called moreApp and a RecyclerView called tagRecyclerview, as public final fields. It
 * also holds two bindable variables: a HomeFragmentViewModel and a BindingRecyclerViewAdapter. The
 * static inflate and bind methods either create the binding from the layout or attach it to an
 * existing view, and they cast the ViewDataBinding result to this type. The short overloads supply
 * DataBindingUtil's default component. Concrete subclasses store the variables through
 * setViewModel and setAdapter, and the getters return whatever was last set, which is null until
 * then.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;

public abstract class ItemHomepageContentBinding extends ViewDataBinding {

    /**
     * Passed in already located by the constructor and never reassigned, so callers can use it
     * directly without a lookup.
     */
    @NonNull
    public final ImageView moreApp;
    @NonNull
    public final RecyclerView tagRecyclerview;
    @Bindable
    protected HomeFragmentViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    protected ItemHomepageContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView moreApp
        , RecyclerView tagRecyclerview
        ) {
        // The base constructor runs first, and the two view references are stored only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.moreApp = moreApp;
        this.tagRecyclerview = tagRecyclerview;
    }
    /**
     * Implementations keep the view model in mViewModel so that getViewModel returns it; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable HomeFragmentViewModel ViewModel);

    @Nullable
    public HomeFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations keep the adapter in mAdapter so that getAdapter returns it; null is
     * accepted.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemHomepageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomepageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root, as
        // with LayoutInflater.
        return (ItemHomepageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_content, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomepageContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHomepageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ItemHomepageContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_content, null, false, component);
    }
    public static ItemHomepageContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomepageContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view hierarchy that already exists instead of inflating one; the view is
        // expected to be inflated from item_homepage_content.
        return (ItemHomepageContentBinding)bind(component, view, R.layout.item_homepage_content);
    }
}
