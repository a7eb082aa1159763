/*
 * Gives typed access to the views of the activity_launch_setting layout and holds the
 * LaunchSettingModel bound to it. Callers get an instance from one of the static inflate or bind
 * methods. Each passes the layout id and a binding component to the ViewDataBinding base, using
 * the default component when none is given. The concrete subclass supplies setViewModel.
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

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingModel;

public abstract class ActivityLaunchSettingBinding extends ViewDataBinding {

    /**
     * FrameLayout with id page_container, resolved once at construction and never reassigned.
     */
    @NonNull
    public final FrameLayout pageContainer;

    /**
     * Bindable model, written only through the subclass's setViewModel; getViewModel returns it as
     * stored, so it is null until set.
     */
    @Bindable
    protected LaunchSettingModel mViewModel;

    protected ActivityLaunchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout pageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageContainer = pageContainer;
    }

    public abstract void setViewModel(@Nullable LaunchSettingModel viewModel);

    @Nullable
    public LaunchSettingModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLaunchSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLaunchSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLaunchSettingBinding>inflateInternal(inflater, R.layout.activity_launch_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLaunchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, matching the null and false passed in the
        // overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLaunchSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLaunchSettingBinding>inflateInternal(inflater, R.layout.activity_launch_setting, null, false, component);
    }

    public static ActivityLaunchSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLaunchSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding for the layout id; the cast narrows it to this
        // type, so view must be the root of activity_launch_setting.
        return (ActivityLaunchSettingBinding)bind(component, view, R.layout.activity_launch_setting);
    }
}
