/*
 * Abstract binding for activity_customercard that exposes the TabLayout and the ViewPager as final
 * fields. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and call the deprecated overloads. Those inflate or bind
 * R.layout.activity_customercard through ViewDataBinding. The concrete binding comes from
 * whichever mapper handles this layout id.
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
 * Binding for activity_customercard: the tabs and the pager of the customer card screen.
 */
public abstract class ActivityCustomercardBinding extends ViewDataBinding {
    @NonNull
    public final android.support.design.widget.TabLayout tablayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;

    /**
     * The views arrive from the implementation after it has mapped the layout, so nothing is
     * looked up here.
     */
    protected ActivityCustomercardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.design.widget.TabLayout tablayout, android.support.v4.view.ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityCustomercardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomercardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<ActivityCustomercardBinding>inflateInternal(inflater, R.layout.activity_customercard, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomercardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomercardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root view has no parent layout params until it is added somewhere.
        return ViewDataBinding.<ActivityCustomercardBinding>inflateInternal(inflater, R.layout.activity_customercard, null, false, component);
    }

    public static ActivityCustomercardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomercardBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) returns whatever binding the mappers build for this
        // layout id, and it is cast here to this type.
        return (ActivityCustomercardBinding) bind(component, view, R.layout.activity_customercard);
    }
}
