/*
 * Declares the app-list screen binding: a public topbar view, plus a bindable adapter and
 * AppListViewModel that subclasses store and rebind. The static inflate overloads all funnel into
 * inflateInternal with R.layout.activity_applist. bind wraps an already inflated view of that
 * layout.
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

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityApplistBinding extends ViewDataBinding {
  @NonNull
  public final com.elmelix.unite.comui.widget.ComTopBarNew topbar;

  @Bindable
  protected com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel mViewModel;

  protected ActivityApplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elmelix.unite.comui.widget.ComTopBarNew topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topbar = topbar;
  }

  public abstract void setAdapter(@Nullable com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter adapter);

  @Nullable
  public com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so custom adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class comes back. Passing a different layout here would
    // break the return type.
    return ViewDataBinding.<ActivityApplistBinding>inflateInternal(inflater, R.layout.activity_applist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view is returned unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityApplistBinding bind(@NonNull View view) {
    // The cast assumes the view came from activity_applist.
    return (ActivityApplistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_applist);
  }
}
