/*
 * Typed binding for activity_cus_list that exposes two views as public fields, a RecyclerView and
 * a LinearLayout named reload, and declares no bindable variables. The subclass passes both views
 * into the constructor, which stores them in final fields so callers can use them directly after
 * inflating. The static inflate and bind overloads route to ViewDataBinding with
 * R.layout.activity_cus_list, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelix.unite.query.R;

public abstract class ActivityCusListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final LinearLayout reload;

    /**
     * _localFieldCount is the number of observed fields; the shown subclass passes 0 because
     * nothing in this layout is observed.
     */
    protected ActivityCusListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview, LinearLayout reload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.reload = reload;
    }

    @NonNull
    public static ActivityCusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the inflated view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCusListBinding>inflateInternal(inflater, R.layout.activity_cus_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCusListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view is returned detached.
        return ViewDataBinding.<ActivityCusListBinding>inflateInternal(inflater, R.layout.activity_cus_list, null, false, component);
    }

    public static ActivityCusListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityCusListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view using the activity_cus_list layout id and casts the result
        // to this type.
        return (ActivityCusListBinding)bind(component, view, R.layout.activity_cus_list);
    }
}
