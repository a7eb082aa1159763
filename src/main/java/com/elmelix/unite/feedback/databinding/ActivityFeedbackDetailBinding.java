/*
 * Typed view handle for the feedback-detail layout: the list and top bar views, plus two bindable
 * variables, the view model and the list adapter. The getters return what was last set, and
 * setters are left to the subclass so it can mark the binding dirty and trigger a rebind. The
 * inflate and bind overloads default to the standard binding component.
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
 * Binding for activity_feedback_detail: the feedback task, its handling steps and the reply button.
 */
public abstract class ActivityFeedbackDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew topbar;
    /**
     * Matches BR.viewModel (5); null until setViewModel is called.
     */
    @Bindable
    protected com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel mViewModel;
    /**
     * Matches BR.adapter (2); null until setAdapter is called.
     */
    @Bindable
    protected com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter mAdapter;

    /**
     * Only the two views are passed here; the variables start null and are set later through the
     * setters.
     */
    protected ActivityFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerView, com.elmelix.unite.comui.widget.ComTopBarNew topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topbar = topbar;
    }

    /**
     * A subclass stores the value in mViewModel and schedules a rebind; the getter only reads the
     * stored field.
     */
    public abstract void setViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel viewModel);

    @Nullable
    public com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Like setViewModel: the subclass stores the adapter in mAdapter and schedules a rebind.
     */
    public abstract void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter);

    @Nullable
    public com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Uses the default component; a new binding has both variables null until the caller sets
     * them.
     */
    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeedbackDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityFeedbackDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_detail, null, false, component);
    }

    /**
     * For a view already inflated from activity_feedback_detail; the variables still have to be
     * set afterwards.
     */
    public static ActivityFeedbackDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The lookup uses this layout's id, which is what makes the cast to this type valid.
     */
    @Deprecated
    public static ActivityFeedbackDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFeedbackDetailBinding) bind(component, view, R.layout.activity_feedback_detail);
    }
}
