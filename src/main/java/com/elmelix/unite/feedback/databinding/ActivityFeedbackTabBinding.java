package com.elmelix.unite.feedback.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmelix.unite.comui.widget.CommonTabLayout;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.view.CustomViewPager;

/**
 * Base binding for R.layout.activity_feedback_tab. Every view with an id is exposed as a final
 * field, so a field keeps the same view once the constructor has returned.
 */
public abstract class ActivityFeedbackTabBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFeedback;
    @NonNull
    public final RelativeLayout llBottomContainer;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final CommonTabLayout tabs;
    @NonNull
    public final View topbar;
    @NonNull
    public final CustomViewPager vpFragmentContainer;
    /**
     * Takes each view already cast to its type. The parameter types all differ, so passing
     * arguments in the wrong order fails to compile instead of binding the wrong view.
     */
    protected ActivityFeedbackTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnFeedback, RelativeLayout llBottomContainer, LinearLayout llControl,
        CommonTabLayout tabs, View topbar, CustomViewPager vpFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFeedback = btnFeedback;
        this.llBottomContainer = llBottomContainer;
        this.llControl = llControl;
        this.tabs = tabs;
        this.topbar = topbar;
        this.vpFragmentContainer = vpFragmentContainer;
    }
    @NonNull
    public static ActivityFeedbackTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityFeedbackTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityFeedbackTabBinding>inflateInternal(inflater, R.layout.activity_feedback_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackTabBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityFeedbackTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityFeedbackTabBinding>inflateInternal(inflater, R.layout.activity_feedback_tab, null, false, bindingComponent);
    }
    /**
     * The view passed in must be the root of an inflated activity_feedback_tab layout, because
     * that layout id is handed on with it.
     */
    public static ActivityFeedbackTabBinding bind(@NonNull View view) {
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
    public static ActivityFeedbackTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityFeedbackTabBinding)bind(bindingComponent, view, R.layout.activity_feedback_tab);
    }
}
