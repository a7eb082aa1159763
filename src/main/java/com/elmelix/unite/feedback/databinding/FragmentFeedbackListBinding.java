/*
 * Abstract data binding for the feedback list layout: it exposes the list view found in the layout
 * and the view model variable, while the generated subclass does the actual binding. Every static
 * inflate and bind overload ends in the library's inflateInternal or bind with
 * R.layout.fragment_feedback_list and casts the result to this type. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). A caller inflates, then calls setFragViewModel,
 * which the subclass turns into a rebind request.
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
 * Binding for fragment_feedback_list: the pull-to-refresh list of one feedback tab and its empty view.
 */
public abstract class FragmentFeedbackListBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once in the constructor from the view the subclass finds in the
     * layout.
     */
    @NonNull
    public final com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView feedbackList;
    /**
     * Written only by the subclass's setFragViewModel; getFragViewModel returns it as is, and it
     * is null until a model is set.
     */
    @Bindable
    protected com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel mFragViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass may register listeners on; the
     * shown subclass passes 1.
     */
    protected FragmentFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView feedbackList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackList = feedbackList;
    }

    public abstract void setFragViewModel(@Nullable com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel fragViewModel);

    @Nullable
    public com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel getFragViewModel() {
        return mFragViewModel;
    }

    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentFeedbackListBinding>inflateInternal(inflater, R.layout.fragment_feedback_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // not attached anywhere.
        return ViewDataBinding.<FragmentFeedbackListBinding>inflateInternal(inflater, R.layout.fragment_feedback_list, null, false, component);
    }

    public static FragmentFeedbackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_feedback_list; the cast assumes the
        // library returns this binding type.
        return (FragmentFeedbackListBinding) bind(component, view, R.layout.fragment_feedback_list);
    }
}
