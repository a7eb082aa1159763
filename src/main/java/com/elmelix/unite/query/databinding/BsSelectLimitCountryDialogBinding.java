/*
 * Declares the typed binding for the bs_select_limit_country_dialog layout: it holds the three
 * views the layout exposes and two bindable variables, a LimitDto and an ObservableInt state. It
 * also offers static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and every bind overload ends in
 * ViewDataBinding.bind. Either way, the concrete subclass the library maps to that layout is
 * returned. The variable setters are abstract, so how a change is tracked and pushed to the views
 * is left to that subclass.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.limit.model.LimitDto;

public abstract class BsSelectLimitCountryDialogBinding extends ViewDataBinding {

    /**
     * Views are fixed at construction and never reassigned; the subclass passes them in from the
     * slots it maps out of the inflated tree.
     */
    @NonNull
    public final FrameLayout progressbar;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final LinearLayout reload;

    @Bindable
    protected LimitDto mViewmodel;
    /**
     * Holds the state object whose int value the subclass reads to decide which of the three views
     * is shown.
     */
    @Bindable
    protected ObservableInt mStateInt;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for listener
     * registration.
     */
    protected BsSelectLimitCountryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                FrameLayout progressbar, RecyclerView recyclerview, LinearLayout reload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressbar = progressbar;
        this.recyclerview = recyclerview;
        this.reload = reload;
    }

    public abstract void setViewmodel(@Nullable LimitDto viewmodel);

    @Nullable
    public LimitDto getViewmodel() {
        return mViewmodel;
    }

    public abstract void setStateInt(@Nullable ObservableInt stateInt);

    @Nullable
    public ObservableInt getStateInt() {
        return mStateInt;
    }

    @NonNull
    public static BsSelectLimitCountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BsSelectLimitCountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding mapped to this layout id;
        // root and attachToRoot keep their usual LayoutInflater meaning.
        return (BsSelectLimitCountryDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bs_select_limit_country_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BsSelectLimitCountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BsSelectLimitCountryDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a parent.
        return (BsSelectLimitCountryDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bs_select_limit_country_dialog, null, false, component);
    }

    public static BsSelectLimitCountryDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BsSelectLimitCountryDialogBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Binds an already inflated view instead of inflating a new one; the view must have been
        // inflated from bs_select_limit_country_dialog.
        return (BsSelectLimitCountryDialogBinding) bind(component, view, R.layout.bs_select_limit_country_dialog);
    }
}
