package com.elmelix.unite.feedback.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.ReplyFeedbackViewMoudel;

/**
 * Base binding for R.layout.activity_reply_feedback, with a single bindable variable, viewMoudel.
 */
public abstract class ActivityReplyFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInputContent;
    @NonNull
    public final RecyclerView recyclerViewPic;
    @NonNull
    public final View topbar;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPicCount;
    @NonNull
    public final Button tvSubmit;
    /**
     * Kept in the base type so getViewMoudel works on any instance. Only the subclass setter
     * assigns it and schedules the rebind.
     */
    @Bindable
    protected ReplyFeedbackViewMoudel mViewMoudel;
    /**
     * Each view arrives already cast. tvNumber and tvPicCount are both TextView, so swapping those
     * two arguments still compiles and binds the wrong views.
     */
    protected ActivityReplyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etInputContent, RecyclerView recyclerViewPic, View topbar, TextView tvNumber,
        TextView tvPicCount, Button tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputContent = etInputContent;
        this.recyclerViewPic = recyclerViewPic;
        this.topbar = topbar;
        this.tvNumber = tvNumber;
        this.tvPicCount = tvPicCount;
        this.tvSubmit = tvSubmit;
    }
    /**
     * Accepts null. The views are updated at the next executeBindings pass, not when this returns.
     */
    public abstract void setViewMoudel(@Nullable ReplyFeedbackViewMoudel viewMoudel);
    @Nullable
    public ReplyFeedbackViewMoudel getViewMoudel() {
        return mViewMoudel;
    }
    @NonNull
    public static ActivityReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without a {@code DataBindingComponent}.
     */
    @NonNull
    @Deprecated
    public static ActivityReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityReplyFeedbackBinding>inflateInternal(inflater, R.layout.activity_reply_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} without a {@code DataBindingComponent}.
     */
    @NonNull
    @Deprecated
    public static ActivityReplyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityReplyFeedbackBinding>inflateInternal(inflater, R.layout.activity_reply_feedback, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_reply_feedback layout, because that layout
     * id is handed on with it.
     */
    public static ActivityReplyFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives a {@link DataBindingComponent} instance, which is typically provided by
     * a {@link android.databinding.DataBindingComponent} implementation.
     *
     * @deprecated Use {@link DataBindingUtil} with a {@code DataBindingComponent} or the
     * {@code View}-only {@link #bind(View)} overload.
     */
    @Deprecated
    public static ActivityReplyFeedbackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityReplyFeedbackBinding)bind(bindingComponent, view, R.layout.activity_reply_feedback);
    }
}
