/*
 * Holds the views of the activity_change_pwd layout that have ids and declares two bindable
 * variables: a View and a ChangePwdVM. Static factories inflate that layout or bind a view that is
 * already inflated, and return it typed as this class. Setting the variables is left to concrete
 * subclasses, which store them in the protected fields that the getters read.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;

/**
 * Declaring the class abstract lets the data binding runtime supply the concrete subclass that
 * does the actual binding.
 */
public abstract class ActivityChangePwdBinding extends ViewDataBinding {
    @NonNull
    public final EditText changePwdEtOriginPwd;
    @NonNull
    public final LinearLayout changePwdLlNewPwd;
    @NonNull
    public final LinearLayout changePwdLlOriginPwd;
    @NonNull
    public final RelativeLayout changePwdRlTitle;
    @NonNull
    public final TextView changePwdTvReminder;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final View lineConfirm;
    /**
     * Protected so the subclass setters can write these fields; the getters only read them.
     */
    @Bindable
    protected View mView;
    @Bindable
    protected ChangePwdVM mViewModel;

    /**
     * Each view reference is final, so it is fixed for the life of the binding. _localFieldCount
     * goes to the superclass unchanged.
     */
    protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText changePwdEtOriginPwd, LinearLayout changePwdLlNewPwd, LinearLayout changePwdLlOriginPwd, RelativeLayout changePwdRlTitle, TextView changePwdTvReminder, EditText etNewPwd, View lineConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePwdEtOriginPwd = changePwdEtOriginPwd;
        this.changePwdLlNewPwd = changePwdLlNewPwd;
        this.changePwdLlOriginPwd = changePwdLlOriginPwd;
        this.changePwdRlTitle = changePwdRlTitle;
        this.changePwdTvReminder = changePwdTvReminder;
        this.etNewPwd = etNewPwd;
        this.lineConfirm = lineConfirm;
    }

    @Nullable
    public View getView() {
        return this.mView;
    }

    @Nullable
    public ChangePwdVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return (ActivityChangePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ActivityChangePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_pwd, null, false, bindingComponent);
    }

    public static ActivityChangePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already come from activity_change_pwd; its existing views are bound rather
        // than inflated again.
        return (ActivityChangePwdBinding) bind(bindingComponent, view, R.layout.activity_change_pwd);
    }

    /**
     * These setters are implemented by the concrete subclass.
     */
    public abstract void setView(@Nullable View view);

    public abstract void setViewModel(@Nullable ChangePwdVM changePwdVM);
}
