/*
 * Declares the binding for activity_comm_funcs, exposing a volume icon FrameLayout, a user volume
 * ImageView, a volume SeekBar and two bindable variables, a View and a CommFuncsViewModel. The
 * setters are abstract and must be supplied by a subclass, which decides how a new value triggers
 * a rebind; the getters return the protected fields that subclass writes. Static inflate and bind
 * overloads load or attach R.layout.activity_comm_funcs, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

public abstract class ActivityCommFuncsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout flyVolumeIcon;
    @NonNull
    public final ImageView ivUserVolume;
    @NonNull
    public final SeekBar seekbarVolume;
    // variables
    @Bindable
    protected View mView;
    @Bindable
    protected CommFuncsViewModel mViewModel;

    /**
     * The views must be passed in the declared order (icon frame, ImageView, SeekBar), because
     * each parameter is stored straight into the matching final field.
     */
    protected ActivityCommFuncsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flyVolumeIcon
        , ImageView ivUserVolume
        , SeekBar seekbarVolume
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyVolumeIcon = flyVolumeIcon;
        this.ivUserVolume = ivUserVolume;
        this.seekbarVolume = seekbarVolume;
    }
    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }
    public abstract void setViewModel(@Nullable CommFuncsViewModel ViewModel);

    @Nullable
    public CommFuncsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root before
        // the binding is returned.
        return (ActivityCommFuncsBinding)ViewDataBinding.<ActivityCommFuncsBinding>inflateInternal(inflater, R.layout.activity_comm_funcs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root view is unattached and has no parent
        // layout parameters.
        return (ActivityCommFuncsBinding)ViewDataBinding.<ActivityCommFuncsBinding>inflateInternal(inflater, R.layout.activity_comm_funcs, null, false, bindingComponent);
    }
    public static ActivityCommFuncsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommFuncsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding around an already inflated view of this layout instead of inflating a
        // new one.
        return (ActivityCommFuncsBinding)bind(bindingComponent, view, R.layout.activity_comm_funcs);
    }
}
