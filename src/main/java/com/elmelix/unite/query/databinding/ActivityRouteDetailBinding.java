/*
 * Declares the typed handle to the activity_route_detail view tree. It has no bound variables and
 * only hands out the RecyclerView and the two TextViews so calling code can fill them directly.
 * The inflate and bind overloads without a component forward to those using DataBindingUtil's
 * default component, which inflate or bind R.layout.activity_route_detail.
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
 * Binding for activity_route_detail: waybill and weight lines over the route steps.
 */
public abstract class ActivityRouteDetailBinding extends ViewDataBinding {
    /**
     * The binding pass never writes to this view or to the two text views below; their content is
     * up to the code holding the binding.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final android.widget.TextView waybill;
    @NonNull
    public final android.widget.TextView weight;

    /**
     * The subclass passes 0 for _localFieldCount, since nothing is observed, and supplies the
     * views from its id-mapped slots.
     */
    protected ActivityRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerview, android.widget.TextView waybill, android.widget.TextView weight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.waybill = waybill;
        this.weight = weight;
    }

    @NonNull
    public static ActivityRouteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRouteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRouteDetailBinding>inflateInternal(inflater, R.layout.activity_route_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRouteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRouteDetailBinding>inflateInternal(inflater, R.layout.activity_route_detail, null, false, component);
    }

    /**
     * Returns the binding of a view already inflated from activity_route_detail.
     */
    public static ActivityRouteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRouteDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRouteDetailBinding) bind(component, view, R.layout.activity_route_detail);
    }
}
