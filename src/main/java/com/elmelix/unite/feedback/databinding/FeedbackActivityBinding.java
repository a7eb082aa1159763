/*
 * Declares the typed binding for the feedback entry screen. It exposes the unread marker image and
 * the top bar as public views and holds a FeedbackClickListener as its one variable. The subclass
 * wires the listener to the screen's entry rows. Callers set it with setClick after getting the
 * binding from an inflate or bind factory, and getClick returns the last value or null.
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
 * Binding for feedback_activity: the help and feedback entries.
 */
public abstract class FeedbackActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageUnread;
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar;
    @Bindable
    protected com.elmelix.unite.feedback.listener.FeedbackClickListener mClick;

    protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageUnread, com.elmelix.unite.comui.widget.ComTopBarNew toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageUnread = imageUnread;
        this.toolBar = toolBar;
    }

    /**
     * Abstract so that the subclass can set its dirty bit and schedule a rebind along with storing
     * the listener.
     */
    public abstract void setClick(@Nullable com.elmelix.unite.feedback.listener.FeedbackClickListener click);

    @Nullable
    public com.elmelix.unite.feedback.listener.FeedbackClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id tells the data binding helpers which concrete class to build.
        return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, root, attachToRoot, component);
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the root unattached for the caller to place.
        return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, null, false, component);
    }

    public static FeedbackActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of feedback_activity for the cast to hold.
        return (FeedbackActivityBinding) bind(component, view, R.layout.feedback_activity);
    }
}
