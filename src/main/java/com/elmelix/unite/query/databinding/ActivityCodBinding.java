/*
 * Declares the typed binding for the activity_cod layout, holding two bindable variables, a
 * ButtonControlView and a ScatteredCodBean, whose setters a concrete subclass supplies. The static
 * inflate and bind overloads all end in ViewDataBinding calls with R.layout.activity_cod; the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The getters return
 * whatever the setters last stored, so they return null until a value is set.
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
import com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class ActivityCodBinding extends ViewDataBinding {

    @Bindable
    protected ButtonControlView mButtonViewModel;

    @Bindable
    protected ScatteredCodBean mViewmodel;

    protected ActivityCodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the implementation can register the value for change tracking and schedule a
     * rebind; writing mButtonViewModel directly would skip both and leave the views stale.
     */
    public abstract void setButtonViewModel(@Nullable ButtonControlView buttonViewModel);

    @Nullable
    public ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    public abstract void setViewmodel(@Nullable ScatteredCodBean viewmodel);

    @Nullable
    public ScatteredCodBean getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCodBinding>inflateInternal(inflater, R.layout.activity_cod, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityCodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is returned detached
        // and without parent layout parameters.
        return ViewDataBinding.<ActivityCodBinding>inflateInternal(inflater, R.layout.activity_cod, null, false, component);
    }

    public static ActivityCodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityCodBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view using the activity_cod layout id and casts the result to
        // this type.
        return (ActivityCodBinding)bind(component, view, R.layout.activity_cod);
    }
}
