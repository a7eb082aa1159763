/*
 * Declares the typed handle for the limit query layout: a public recycler view plus two bindable
 * values, a LimitDto and a ButtonControlView. The concrete subclass implements both setters, and
 * the getters only return the protected fields those setters write. The static inflate and bind
 * factories all resolve to R.layout.activity_limit through the data binding library, using the
 * default component unless one is passed.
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
 * Binding for activity_limit: destination country and goods key rows, the rule list and the bottom button.
 */
public abstract class ActivityLimitBinding extends ViewDataBinding {
    /**
     * The only view with an id exposed to callers; the text rows are bound internally and are not
     * reachable from this type.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    /**
     * Set through setViewmodel; a null value leaves the bound text rows empty.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.limit.model.LimitDto mViewmodel;
    /**
     * Forwarded by the subclass to the included bottom button layout rather than drawn here.
     */
    @Bindable
    protected com.elmelix.unite.query.ui.widgets.ButtonControlView mButtonViewModel;

    /**
     * _localFieldCount is the number of observables the subclass can register, one for each
     * bindable value.
     */
    protected ActivityLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
    }

    /**
     * The subclass also registers the DTO for change notifications, so its own property changes
     * redraw the rows.
     */
    public abstract void setViewmodel(@Nullable com.elmelix.unite.query.ui.limit.model.LimitDto viewmodel);

    @Nullable
    public com.elmelix.unite.query.ui.limit.model.LimitDto getViewmodel() {
        return mViewmodel;
    }

    /**
     * The subclass registers the button model in its own observable slot, separate from the DTO.
     */
    public abstract void setButtonViewModel(@Nullable com.elmelix.unite.query.ui.widgets.ButtonControlView buttonViewModel);

    @Nullable
    public com.elmelix.unite.query.ui.widgets.ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    @NonNull
    public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and applies only when no component is
        // given explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLimitBinding>inflateInternal(inflater, R.layout.activity_limit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is not attached to any view group.
        return ViewDataBinding.<ActivityLimitBinding>inflateInternal(inflater, R.layout.activity_limit, null, false, component);
    }

    /**
     * The view must come from activity_limit; the binding is built for that layout id, whatever
     * the view actually holds.
     */
    public static ActivityLimitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLimitBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLimitBinding) bind(component, view, R.layout.activity_limit);
    }
}
