/*
 * Declares the announcement screen's binding: it holds an AnnouncementViewModel and a
 * BottomViewModel and exposes seven final view fields, one of them the included bottom-button
 * binding. It also offers inflate and bind factories for the fragment_announcement layout. The
 * setters are abstract, so a subclass stores the value, marks its dirty state and rebinds, while
 * the getters only return the stored view models.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AnnouncementViewModel;

public abstract class FragmentAnnouncementBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    protected AnnouncementViewModel mViewModel;
    @Bindable
    protected BottomViewModel mBottomViewModel;

    /**
     * _localFieldCount is the number of observable-field listener slots the subclass uses; the
     * views arrive in the order the subclass casts them from its bindings array.
     */
    protected FragmentAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemLaunchBottomBinding bottomButton
            , ScrollView couriermUpdateScrl
            , RelativeLayout middleLayout
            , TextView textTitle
            , RelativeLayout topLayout
            , TextView tvDescription
            , TextView tvLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        // The included binding is registered as contained here, once for every subclass.
        setContainedBinding(this.bottomButton);
        this.couriermUpdateScrl = couriermUpdateScrl;
        this.middleLayout = middleLayout;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.tvDescription = tvDescription;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_announcement and returns its binding; with
        // attachToRoot false the parent only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the inflated root is not attached and gets no layout parameters from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_announcement, null, false, bindingComponent);
    }

    public static FragmentAnnouncementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAnnouncementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast holds only if the view comes from
        // fragment_announcement.
        return (FragmentAnnouncementBinding) bind(bindingComponent, view, R.layout.fragment_announcement);
    }

    public abstract void setViewModel(@Nullable AnnouncementViewModel viewModel);

    @Nullable
    public AnnouncementViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

    @Nullable
    public BottomViewModel getBottomViewModel() {
        return mBottomViewModel;
    }

    @NonNull
    public final ItemLaunchBottomBinding bottomButton;
    @NonNull
    public final ScrollView couriermUpdateScrl;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvLogin;

}
