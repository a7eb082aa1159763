/*
 * Abstract binding for activity_web_view that holds the toolBar top bar and the web frame as final
 * fields. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and call the deprecated overloads. Those inflate the layout through inflateInternal,
 * or bind a view that is already inflated through ViewDataBinding.bind. For this layout id the
 * module's mapper supplies ActivityWebViewBindingImpl as the concrete class.
 */
package com.elmelix.unite.h5platform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.h5platform.R;

/**
 * Binding for activity_web_view: the top bar over the frame that holds the web view.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final com.elmelix.unite.h5platform.widget.WebViewTopBar toolBar;
    @NonNull
    public final android.widget.FrameLayout web;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields (the
     * implementation passes 0); the two views come from the subclass after it has mapped the
     * layout.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elmelix.unite.h5platform.widget.WebViewTopBar toolBar, android.widget.FrameLayout web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.web = web;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attach, so the view comes back with no parent and no parent layout
        // params.
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // For this layout id the module's mapper returns ActivityWebViewBindingImpl, or throws
        // when the root tag doesn't match, so the cast holds whenever a binding comes back.
        return (ActivityWebViewBinding) bind(component, view, R.layout.activity_web_view);
    }
}
