/*
 * Declares the typed handle for the port lookup layout with three bindable values: a PortDto for
 * the input rows, a PortResp for the result, and a ButtonControlView for the included bottom
 * button. The concrete subclass implements the three setters, and the getters return the protected
 * fields those setters write. The static inflate and bind factories all target
 * R.layout.activity_port through the data binding library.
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
 * Binding for activity_port: destination country and postcode rows, the port found, and the bottom button.
 */
public abstract class ActivityPortBinding extends ViewDataBinding {
    /**
     * Holds the input side; the subclass observes it, so its property changes redraw the input
     * rows.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.port.model.PortDto mViewbean;
    /**
     * Holds the result; when it is null, the subclass hides the result row.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.port.model.PortResp mViewresp;
    /**
     * Forwarded by the subclass to the bottom button include.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.widgets.ButtonControlView mButtonViewModel;

    /**
     * Exposes no view fields; every bound view is private to the subclass.
     */
    protected ActivityPortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Setting this marks only the input rows for rebinding.
     */
    public abstract void setViewbean(@Nullable com.elmelix.unite.query.ui.port.model.PortDto viewbean);

    @Nullable
    public com.elmelix.unite.query.ui.port.model.PortDto getViewbean() {
        return mViewbean;
    }

    /**
     * Setting this marks only the result row for rebinding.
     */
    public abstract void setViewresp(@Nullable com.elmelix.unite.query.ui.port.model.PortResp viewresp);

    @Nullable
    public com.elmelix.unite.query.ui.port.model.PortResp getViewresp() {
        return mViewresp;
    }

    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel);

    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    @NonNull
    public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component, the DataBindingUtil default is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPortBinding>inflateInternal(inflater, R.layout.activity_port, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityPortBinding>inflateInternal(inflater, R.layout.activity_port, null, false, component);
    }

    /**
     * The view must be from activity_port, since the binding is built for that layout id.
     */
    public static ActivityPortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPortBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPortBinding) bind(component, view, R.layout.activity_port);
    }
}
