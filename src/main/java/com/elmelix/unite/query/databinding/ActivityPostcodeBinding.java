/*
 * Declares the typed handle to the activity_postcode view tree, which callers get through the
 * static inflate and bind methods and then give two bound variables. Each inflate and bind
 * overload without a component argument forwards to the overload that takes DataBindingUtil's
 * default component. Every path therefore ends in inflateInternal or bind with
 * R.layout.activity_postcode. Both setters are abstract: the subclass stores the value in the
 * protected field that the getters read back, then schedules the view refresh.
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
 * Binding for activity_postcode: destination country and city rows and the bottom button.
 */
public abstract class ActivityPostcodeBinding extends ViewDataBinding {
    /**
     * Source of the two destination text rows, which the subclass reads during its binding pass;
     * it stays null until setViewmodel is called.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.postcode.model.PostCodeDto mViewmodel;
    @Bindable
    protected com.elmelix.unite.query.ui.widgets.ButtonControlView mButtonViewModel;

    /**
     * _localFieldCount is the number of observed-object slots the subclass uses; the
     * implementation passes 2, one per variable.
     */
    protected ActivityPostcodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.postcode.model.PostCodeDto viewmodel);

    @Nullable
    public com.elmelix.unite.query.ui.postcode.model.PostCodeDto getViewmodel() {
        return mViewmodel;
    }

    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel);

    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the returned root view itself.
     */
    @NonNull
    public static ActivityPostcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPostcodeBinding>inflateInternal(inflater, R.layout.activity_postcode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPostcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPostcodeBinding>inflateInternal(inflater, R.layout.activity_postcode, null, false, component);
    }

    public static ActivityPostcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPostcodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPostcodeBinding) bind(component, view, R.layout.activity_postcode);
    }
}
