/*
 * Gives typed access to the views of the activity_login_register layout and carries two bindable
 * variables, a LoginRegisterForgetPwdVM and a View. The static inflate and bind methods resolve
 * the layout by id through the ViewDataBinding base. They use the default binding component unless
 * one is passed. The concrete subclass implements both setters and decides how each variable
 * affects the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM;

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {

    /**
     * Views with ids in the layout, set once in the constructor from the mapped bindings and never
     * reassigned.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvLogoName;

    @NonNull
    public final TextView tvVersionCode;

    /**
     * Model read by the layout's expressions; written only by the subclass setter and null until
     * then.
     */
    @Bindable
    protected LoginRegisterForgetPwdVM mViewModel;

    /**
     * Second bindable variable; getView returns it exactly as stored.
     */
    @Bindable
    protected View mView;

    protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llContainer,
        TextView tvLogoName,
        TextView tvVersionCode) {
        // The base class receives the count of observed local fields, which the subclass passes
        // in.
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.tvLogoName = tvLogoName;
        this.tvVersionCode = tvVersionCode;
    }

    public abstract void setViewModel(@Nullable LoginRegisterForgetPwdVM viewModel);

    @Nullable
    public LoginRegisterForgetPwdVM getViewModel() {
        return mViewModel;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same layout as the other overloads, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a hierarchy.
        return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, component);
    }

    public static ActivityLoginRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result, so view must be the root of activity_login_register.
        return (ActivityLoginRegisterBinding)bind(component, view, R.layout.activity_login_register);
    }
}
