/*
 * Declares the typed handle to the activity_postcode_list view tree: it exposes the RecyclerView
 * directly and carries one bound variable, the button model. The inflate and bind overloads
 * without a component forward to those taking DataBindingUtil's default component, which end in
 * inflateInternal or bind with R.layout.activity_postcode_list. setButtonViewModel is abstract;
 * the subclass stores the value in mButtonViewModel, which getButtonViewModel returns.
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
 * Binding for activity_postcode_list: the postcode ranges found and the bottom button.
 */
public abstract class ActivityPostcodeListBinding extends ViewDataBinding {
    /**
     * Nothing in the binding pass touches this view, so whatever it shows must be set up by the
     * code holding the binding.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @Bindable
    protected com.elmelix.unite.query.ui.widgets.ButtonControlView mButtonViewModel;

    /**
     * The subclass supplies recyclerview from its mapped view array and passes 1 for
     * _localFieldCount, the button model's observed slot.
     */
    protected ActivityPostcodeListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
    }

    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel);

    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    @NonNull
    public static ActivityPostcodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostcodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPostcodeListBinding>inflateInternal(inflater, R.layout.activity_postcode_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPostcodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostcodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPostcodeListBinding>inflateInternal(inflater, R.layout.activity_postcode_list, null, false, component);
    }

    /**
     * Returns the binding for a view already inflated from activity_postcode_list.
     */
    public static ActivityPostcodeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPostcodeListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPostcodeListBinding) bind(component, view, R.layout.activity_postcode_list);
    }
}
