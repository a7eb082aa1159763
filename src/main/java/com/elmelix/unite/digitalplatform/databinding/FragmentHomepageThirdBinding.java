/*
 * Exposes the views and nested bindings of the fragment_homepage_third layout as final fields, and
 * holds three bindable variables whose setters a subclass must supply. The static inflate methods
 * build the view tree from that layout. The bind methods attach to a view tree that already
 * exists. Both paths go through ViewDataBinding, which returns the concrete subclass. The
 * constructor registers the four nested bindings as children, so the subclass can rebind them
 * together with its own views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;

public abstract class FragmentHomepageThirdBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Binding of an included layout rather than a plain view; the constructor registers it as a
   * contained binding.
   */
  @NonNull
  public final ItemHomepageInfoThridBinding homepageinfo;

  @NonNull
  public final ItemHomepageContentBinding layoutcontent;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ItemToolbarHeadCloseThirdBinding toolbarclose;

  @NonNull
  public final ItemToolbarHeadOpenBinding toolbaropen;

  /**
   * Storage for the bindable variables, written only by the subclass setters; each getter below
   * returns the last value set, which is null until a setter runs.
   */
  @Bindable
  protected FixedEntriesViewModel mFixedEntriesViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected HomeFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the other
   * arguments are the views and nested bindings that the subclass has already pulled out of the
   * inflated tree.
   */
  protected FragmentHomepageThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout container, ItemHomepageInfoThridBinding homepageinfo,
      ItemHomepageContentBinding layoutcontent, MarqueeView marqueeView, Toolbar toolbar,
      ItemToolbarHeadCloseThirdBinding toolbarclose, ItemToolbarHeadOpenBinding toolbaropen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.homepageinfo = homepageinfo;
    // Marks the included binding as contained in this one, so it is handled as part of this
    // binding rather than on its own.
    setContainedBinding(this.homepageinfo);
    this.layoutcontent = layoutcontent;
    setContainedBinding(this.layoutcontent);
    this.marqueeView = marqueeView;
    this.toolbar = toolbar;
    this.toolbarclose = toolbarclose;
    setContainedBinding(this.toolbarclose);
    this.toolbaropen = toolbaropen;
    setContainedBinding(this.toolbaropen);
  }

  @Nullable
  public FixedEntriesViewModel getFixedEntriesViewModel() {
    return mFixedEntriesViewModel;
  }

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract so that the subclass can set its own dirty bit and request a rebind each time a
   * variable changes.
   */
  public abstract void setFixedEntriesViewModel(@Nullable FixedEntriesViewModel fixedEntriesViewModel);

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @NonNull
  public static FragmentHomepageThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, so any component-provided binding
    // adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomepageThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomepageThirdBinding>inflateInternal(inflater, R.layout.fragment_homepage_third, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomepageThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout parameters of the root view are not resolved against a container,
    // and the view is not attached.
    return ViewDataBinding.<FragmentHomepageThirdBinding>inflateInternal(inflater, R.layout.fragment_homepage_third, null, false, component);
  }

  public static FragmentHomepageThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the fragment_homepage_third layout; the base class looks up the
    // binding for that layout id, and the cast assumes it is of this type.
    return (FragmentHomepageThirdBinding)bind(component, view, R.layout.fragment_homepage_third);
  }
}
