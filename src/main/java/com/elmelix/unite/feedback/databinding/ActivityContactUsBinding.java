/*
 * Typed view handle for the contact-us layout, exposing only its top bar, with static inflate and
 * bind entry points that default to the standard binding component.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.feedback.R;

/**
 * Binding for activity_contact_us: the contact page.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
    /**
     * Set once from the inflated layout; never null after construction.
     */
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar;

    /**
     * The subclass hands over the top bar it found while mapping the layout.
     */
    protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elmelix.unite.comui.widget.ComTopBarNew toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }

    /**
     * Same as the four-argument form with the default component.
     */
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes a caller-chosen component; the component-free overloads pass the default one here.
     */
    @Deprecated
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_contact_us with the default component.
     */
    public static ActivityContactUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks the binding up by this layout's id, which is why the cast to this type holds.
     */
    @Deprecated
    public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityContactUsBinding) bind(component, view, R.layout.activity_contact_us);
    }
}
