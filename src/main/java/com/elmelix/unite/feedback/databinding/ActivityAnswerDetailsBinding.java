/*
 * Typed view handle for the answer-details layout: ten views taken from the inflated layout and
 * made final fields, plus static inflate and bind entry points. The inflate and bind overloads
 * without a component all use the default binding component. The layout declares no variables, so
 * there are no setters.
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
 * Binding for activity_answer_details: one stored feedback with its photos and answer.
 */
public abstract class ActivityAnswerDetailsBinding extends ViewDataBinding {
    /**
     * Filled once from the inflated layout and never reassigned; each field is the view with the
     * matching id.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewPhotos;
    @NonNull
    public final android.widget.TextView textAnswerContent;
    @NonNull
    public final android.widget.TextView textAnswerTime;
    @NonNull
    public final android.widget.TextView textAnswerTitle;
    @NonNull
    public final android.widget.TextView textContent;
    @NonNull
    public final android.widget.TextView textFeedSubTitle;
    @NonNull
    public final android.widget.TextView textFeedTitle;
    @NonNull
    public final android.widget.TextView textTime;
    @NonNull
    public final android.widget.TextView textWaybillno;
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar;

    /**
     * The subclass gives the views in this exact order; swapping two arguments of the same type
     * would wire a field to the wrong view without any error.
     */
    protected ActivityAnswerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerViewPhotos, android.widget.TextView textAnswerContent, android.widget.TextView textAnswerTime, android.widget.TextView textAnswerTitle, android.widget.TextView textContent, android.widget.TextView textFeedSubTitle, android.widget.TextView textFeedTitle, android.widget.TextView textTime, android.widget.TextView textWaybillno, com.elmelix.unite.comui.widget.ComTopBarNew toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewPhotos = recyclerViewPhotos;
        this.textAnswerContent = textAnswerContent;
        this.textAnswerTime = textAnswerTime;
        this.textAnswerTitle = textAnswerTitle;
        this.textContent = textContent;
        this.textFeedSubTitle = textFeedSubTitle;
        this.textFeedTitle = textFeedTitle;
        this.textTime = textTime;
        this.textWaybillno = textWaybillno;
        this.toolBar = toolBar;
    }

    /**
     * Uses the default component; attachToRoot has the usual LayoutInflater meaning for root.
     */
    @NonNull
    public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own binding component; the others route through it.
     */
    @Deprecated
    @NonNull
    public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view is not attached and its layout params come later
     * from whoever adds it.
     */
    @NonNull
    public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_answer_details, null, false, component);
    }

    /**
     * For a view already inflated from this layout; it is tied to the layout id, so a view from
     * another layout will not bind as this type.
     */
    public static ActivityAnswerDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the lookup is made with this layout's id.
     */
    @Deprecated
    public static ActivityAnswerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnswerDetailsBinding) bind(component, view, R.layout.activity_answer_details);
    }
}
