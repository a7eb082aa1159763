/*
 * Declares the typed binding for the fragment_month_customer layout: an input field, a text
 * container and an included bottom-button binding, plus one bindable ButtonControlView. The static
 * inflate and bind overloads all resolve to that layout id and return the concrete subclass mapped
 * to it. That subclass's setter forwards the button model into the included binding.
 */
package com.elmelix.unite.query.databinding;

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

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class FragmentMonthCustomerBinding extends ViewDataBinding {

    /**
     * This is the included layout's own binding rather than a plain view, so its variables can be
     * set from this binding.
     */
    @NonNull
    public final LayoutBottomButtonBinding bottomButton;
    @NonNull
    public final EditText queryCusInput;
    @NonNull
    public final LinearLayout queryCusText;

    /**
     * Set only through the abstract setter; the getter returns whatever was last stored, or null
     * before any set.
     */
    @Bindable
    protected ButtonControlView mButtonViewModel;

    protected FragmentMonthCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LayoutBottomButtonBinding bottomButton, EditText queryCusInput, LinearLayout queryCusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        // Makes this binding the parent of the included one, so the included binding's rebind
        // requests are routed through this binding.
        setContainedBinding(this.bottomButton);
        this.queryCusInput = queryCusInput;
        this.queryCusText = queryCusText;
    }

    /**
     * Implementations must assign mButtonViewModel for getButtonViewModel to see the value.
     */
    public abstract void setButtonViewModel(@Nullable ButtonControlView buttonViewModel);

    @Nullable
    public ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    @NonNull
    public static FragmentMonthCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the same layout as the four-argument overload, with the application's default
        // component supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMonthCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return (FragmentMonthCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_month_customer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMonthCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMonthCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the root comes back detached.
        return (FragmentMonthCustomerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_month_customer, null, false, component);
    }

    public static FragmentMonthCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonthCustomerBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // Reuses a view already inflated from fragment_month_customer instead of inflating again.
        return (FragmentMonthCustomerBinding) bind(component, view, R.layout.fragment_month_customer);
    }
}
