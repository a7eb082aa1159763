/*
 * Declares the typed binding for the log upload screen. It holds the top bar view and the
 * UploadLogVM that the subclass binds into the start and end date rows and the upload button.
 * Callers get an instance from an inflate or bind factory, then call setViewModel. getViewModel
 * returns whatever was last set, or null before that. Factories without a component argument use
 * DataBindingUtil's default component.
 */
package com.elmelix.unite.feedback.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.feedback.R;

/**
 * Binding for activity_uploading_log: start and end date rows and the upload button.
 */
public abstract class ActivityUploadingLogBinding extends ViewDataBinding {
    @NonNull
    public final com.elmelix.unite.comui.widget.ComTopBarNew toolBar;
    @Bindable
    protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM mViewModel;

    protected ActivityUploadingLogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elmelix.unite.comui.widget.ComTopBarNew toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }

    /**
     * Abstract so that the subclass can also set its dirty bit and schedule a rebind when it
     * stores the value.
     */
    public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM viewModel);

    @Nullable
    public com.elmelix.unite.digitalplatform.module.mine.viewmodel.UploadLogVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUploadingLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUploadingLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, and the data binding helpers use it to build the matching
        // concrete class.
        return ViewDataBinding.<ActivityUploadingLogBinding>inflateInternal(inflater, R.layout.activity_uploading_log, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUploadingLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUploadingLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller must add the returned root to a
        // view tree.
        return ViewDataBinding.<ActivityUploadingLogBinding>inflateInternal(inflater, R.layout.activity_uploading_log, null, false, component);
    }

    public static ActivityUploadingLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUploadingLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of activity_uploading_log for the cast to hold.
        return (ActivityUploadingLogBinding) bind(component, view, R.layout.activity_uploading_log);
    }
}
