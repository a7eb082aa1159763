/*
 * Typed binding for the activity_customer_detail layout with one bindable variable, a
 * ScatteredCusDetail, whose setter a concrete subclass supplies. The static inflate and bind
 * overloads all end in ViewDataBinding calls with R.layout.activity_customer_detail, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). getViewmodel returns
 * the last value stored through the setter, so it is null until one is set.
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
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetail;

public abstract class ActivityCustomerDetailBinding extends ViewDataBinding {

    @Bindable
    protected ScatteredCusDetail mViewmodel;

    protected ActivityCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the implementation can register the value for change tracking and schedule a
     * rebind; assigning mViewmodel directly would skip both and leave the views stale.
     */
    public abstract void setViewmodel(@Nullable ScatteredCusDetail viewmodel);

    @Nullable
    public ScatteredCusDetail getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomerDetailBinding>inflateInternal(inflater, R.layout.activity_customer_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is returned detached
        // and without parent layout parameters.
        return ViewDataBinding.<ActivityCustomerDetailBinding>inflateInternal(inflater, R.layout.activity_customer_detail, null, false, component);
    }

    public static ActivityCustomerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityCustomerDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view using the activity_customer_detail layout id and casts the
        // result to this type.
        return (ActivityCustomerDetailBinding)bind(component, view, R.layout.activity_customer_detail);
    }
}
