/*
 * Binding type for the bottom-button layout, holding one ButtonControlView variable and no public
 * view fields. Its static inflate and bind overloads all resolve to layout_bottom_button, and the
 * shorter ones pass DataBindingUtil's default component.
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
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class LayoutBottomButtonBinding extends ViewDataBinding {
    @Bindable
    protected ButtonControlView mViewbean;

    /**
     * The local field count is passed through; LayoutBottomButtonBindingImpl passes 1, the slot in
     * which it observes the viewbean.
     */
    protected LayoutBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewbean(@Nullable ButtonControlView viewbean);

    @Nullable
    public ButtonControlView getViewbean() {
        return mViewbean;
    }

    @NonNull
    public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBottomButtonBinding>inflateInternal(inflater, R.layout.layout_bottom_button, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned root view.
        return ViewDataBinding.<LayoutBottomButtonBinding>inflateInternal(inflater, R.layout.layout_bottom_button, null, false, component);
    }

    public static LayoutBottomButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_bottom_button layout for the cast to hold.
        return (LayoutBottomButtonBinding)bind(component, view, R.layout.layout_bottom_button);
    }
}
