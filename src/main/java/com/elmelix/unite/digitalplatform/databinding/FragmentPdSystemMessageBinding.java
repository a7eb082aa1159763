/*
 * Gives typed access to the fragment_pd_system_message layout, exposing its
 * PullLoadMoreRecyclerView as pdSystemMessages. Static factories either inflate the layout or
 * attach to a view that is already inflated. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the overloads that take one, which do the
 * work through ViewDataBinding.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

public abstract class FragmentPdSystemMessageBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; the concrete subclass supplies it from the views
   * it maps from the layout.
   */
  @NonNull
  public final PullLoadMoreRecyclerView pdSystemMessages;

  protected FragmentPdSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullLoadMoreRecyclerView pdSystemMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdSystemMessages = pdSystemMessages;
  }

  /**
   * With attachToRoot true the inflated tree is added to root, as LayoutInflater does; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_pd_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPdSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentPdSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_pd_system_message, null, false, component);
  }

  public static FragmentPdSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdSystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_pd_system_message; the layout id is passed so
    // the library can pick the binding class that matches it.
    return (FragmentPdSystemMessageBinding)bind(component, view, R.layout.fragment_pd_system_message);
  }
}
