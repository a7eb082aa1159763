/*
 * Abstract data binding for one feedback card, holding the item model variable that the generated
 * subclass writes into the card's views. The static inflate and bind overloads all end in the
 * library's inflateInternal or bind with R.layout.view_item_feedback_card and cast the result to
 * this type. Those without a component use DataBindingUtil.getDefaultComponent(). A caller
 * inflates a card, then calls setItemmodel for the item it should show.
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
 * Binding for view_item_feedback_card: one feedback of the list; a tap opens its detail.
 */
public abstract class ViewItemFeedbackCardBinding extends ViewDataBinding {
    /**
     * Only the subclass's setItemmodel writes it; getItemmodel returns it as is, null before the
     * first set.
     */
    @Bindable
    protected com.elmelix.unite.feedback.model.FeedbackItemModel mItemmodel;

    /**
     * No views are exposed as fields here; the subclass keeps its views private and passes 0 local
     * observable fields.
     */
    protected ViewItemFeedbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemmodel(@Nullable com.elmelix.unite.feedback.model.FeedbackItemModel itemmodel);

    @Nullable
    public com.elmelix.unite.feedback.model.FeedbackItemModel getItemmodel() {
        return mItemmodel;
    }

    @NonNull
    public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters for the card and the
        // card is not added to it.
        return ViewDataBinding.<ViewItemFeedbackCardBinding>inflateInternal(inflater, R.layout.view_item_feedback_card, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemFeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewItemFeedbackCardBinding>inflateInternal(inflater, R.layout.view_item_feedback_card, null, false, component);
    }

    public static ViewItemFeedbackCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemFeedbackCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated view_item_feedback_card for the cast to hold.
        return (ViewItemFeedbackCardBinding) bind(component, view, R.layout.view_item_feedback_card);
    }
}
