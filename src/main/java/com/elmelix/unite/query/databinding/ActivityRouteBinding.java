/*
 * Declares the typed handle to the activity_route view tree, exposing the EditText for the query
 * and one bound variable, the button model. The inflate and bind overloads without a component
 * forward to those taking DataBindingUtil's default component, ending in inflateInternal or bind
 * with R.layout.activity_route. setButtonViewModel is abstract; the subclass stores the value in
 * mButtonViewModel for getButtonViewModel.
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
 * Binding for activity_route: the waybill number field and the bottom button.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {
    /**
     * The binding pass never writes to or reads from this field, so its text is only what the user
     * types or what code sets directly.
     */
    @NonNull
    public final android.widget.EditText editQuery;
    @Bindable
    protected com.elmelix.unite.query.ui.widgets.ButtonControlView mButtonViewModel;

    /**
     * The subclass supplies the EditText from slot 1 of its mapped views and passes one observed
     * slot, for the button model.
     */
    protected ActivityRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editQuery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editQuery = editQuery;
    }

    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel);

    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRouteBinding>inflateInternal(inflater, R.layout.activity_route, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRouteBinding>inflateInternal(inflater, R.layout.activity_route, null, false, component);
    }

    /**
     * Looks up the binding of a view already inflated from activity_route.
     */
    public static ActivityRouteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRouteBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRouteBinding) bind(component, view, R.layout.activity_route);
    }
}
