/*
 * Declares the typed binding for the fragment_scattered_customer layout: a RadioGroup and two
 * RadioButtons as fields, and three bindable variables, a ScatteredCusDto, a ButtonControlView and
 * a CusEventHandler. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view already inflated from it.
 * In both cases the concrete subclass mapped to the layout is returned, cast to this type. How
 * each setter tracks changes is left to that subclass.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.customercard.fragments.CusEventHandler;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public abstract class FragmentScatteredCustomerBinding extends ViewDataBinding {

    /**
     * The RadioButtons are exposed alongside their group, so callers can read or set each choice
     * directly.
     */
    @NonNull
    public final RadioGroup customerType;
    @NonNull
    public final RadioButton rbLipeiCus;
    @NonNull
    public final RadioButton rbSpecialCus;

    /**
     * Each bindable field is read back by its getter and is null until its setter runs.
     */
    @Bindable
    protected ScatteredCusDto mViewmodel;
    @Bindable
    protected ButtonControlView mButtonViewModel;
    @Bindable
    protected CusEventHandler mEvent;

    /**
     * The views arrive in the order customerType, rbLipeiCus, rbSpecialCus; a subclass passing
     * them in another order would assign the wrong view to each field.
     */
    protected FragmentScatteredCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               RadioGroup customerType, RadioButton rbLipeiCus, RadioButton rbSpecialCus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerType = customerType;
        this.rbLipeiCus = rbLipeiCus;
        this.rbSpecialCus = rbSpecialCus;
    }

    /**
     * Abstract so the implementing class decides how the change is tracked; it must also assign
     * mButtonViewModel, or the getter keeps returning null.
     */
    public abstract void setButtonViewModel(@Nullable ButtonControlView ButtonViewModel);

    @Nullable
    public ButtonControlView getButtonViewModel() {
        return mButtonViewModel;
    }

    public abstract void setEvent(@Nullable CusEventHandler Event);

    @Nullable
    public CusEventHandler getEvent() {
        return mEvent;
    }

    public abstract void setViewmodel(@Nullable ScatteredCusDto Viewmodel);

    @Nullable
    public ScatteredCusDto getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentScatteredCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the application's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScatteredCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        return (FragmentScatteredCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scattered_customer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScatteredCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScatteredCustomerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the caller attaches the returned root itself.
        return (FragmentScatteredCustomerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scattered_customer, null, false, component);
    }

    public static FragmentScatteredCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentScatteredCustomerBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // The view passed in must have been inflated from fragment_scattered_customer.
        return (FragmentScatteredCustomerBinding) bind(component, view, R.layout.fragment_scattered_customer);
    }
}
