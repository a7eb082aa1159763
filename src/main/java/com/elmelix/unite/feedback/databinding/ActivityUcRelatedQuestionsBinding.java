/*
 * Declares the typed binding for the related questions layout, exposing its RecyclerView and top
 * bar as final fields. Static factories either inflate the layout or bind a view that was already
 * inflated. Each factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component. The twins hand the fixed layout id to the ViewDataBinding
 * helpers, which pick the concrete binding class.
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
 * Binding for activity_uc_related_questions: the related question groups.
 */
public abstract class ActivityUcRelatedQuestionsBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar;

    /**
     * _localFieldCount is how many observables the concrete subclass may register. Both views are
     * supplied by the subclass after it maps the inflated tree.
     */
    protected ActivityUcRelatedQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerView, com.elmelix.unite.comui.widget.ComTopBarNew toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ActivityUcRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUcRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view comes
        // back unattached.
        return ViewDataBinding.<ActivityUcRelatedQuestionsBinding>inflateInternal(inflater, R.layout.activity_uc_related_questions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUcRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUcRelatedQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityUcRelatedQuestionsBinding>inflateInternal(inflater, R.layout.activity_uc_related_questions, null, false, component);
    }

    public static ActivityUcRelatedQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUcRelatedQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of activity_uc_related_questions. The cast assumes
        // the binding found for that layout id is of this type.
        return (ActivityUcRelatedQuestionsBinding) bind(component, view, R.layout.activity_uc_related_questions);
    }
}
