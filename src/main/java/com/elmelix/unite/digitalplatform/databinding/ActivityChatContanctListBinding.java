/*
 * Declares the binding for the activity_chat_contanct_list layout, which exposes one FrameLayout
 * named container and no variables. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads attach to an already
 * inflated view of it; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityChatContanctListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout container;

    /**
     * _localFieldCount is passed through unchanged as the number of observable slots the subclass
     * uses.
     */
    protected ActivityChatContanctListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityChatContanctListBinding)ViewDataBinding.<ActivityChatContanctListBinding>inflateInternal(inflater, R.layout.activity_chat_contanct_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatContanctListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view is inflated with null root and attachToRoot false and is
        // returned unattached.
        return (ActivityChatContanctListBinding)ViewDataBinding.<ActivityChatContanctListBinding>inflateInternal(inflater, R.layout.activity_chat_contanct_list, null, false, bindingComponent);
    }
    public static ActivityChatContanctListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatContanctListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base-class bind builds the binding for an existing view of this layout rather than
        // inflating a new one.
        return (ActivityChatContanctListBinding)bind(bindingComponent, view, R.layout.activity_chat_contanct_list);
    }
}
