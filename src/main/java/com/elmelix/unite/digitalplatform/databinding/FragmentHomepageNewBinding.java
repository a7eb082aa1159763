/*
 * Declares the binding for the fragment_homepage_new layout. It exposes the app bar, coordinator
 * container and toolbar as views, and four included layouts as nested bindings. It holds three
 * bindable variables, the home view model, the fixed-entries view model and a recycler adapter,
 * whose setters are left to a subclass. The static inflate and bind methods create an instance
 * from this layout, either with the default binding component or with one that is passed in.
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
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;

public abstract class FragmentHomepageNewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ItemHomepageInfoBinding homepageinfo;

  @NonNull
  public final ItemHomepageContentBinding layoutcontent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ItemToolbarHeadCloseBinding toolbarclose;

  @NonNull
  public final ItemToolbarHeadOpenBinding toolbaropen;

  /**
   * Read through the getters below; only the abstract setters change these fields, so a subclass
   * can mark bindings dirty when they change.
   */
  @Bindable
  protected HomeFragmentViewModel mViewModel;

  @Bindable
  protected FixedEntriesViewModel mFixedEntriesViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the views and nested
   * bindings come from the bindings array the subclass maps.
   */
  protected FragmentHomepageNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout container, ItemHomepageInfoBinding homepageinfo,
      ItemHomepageContentBinding layoutcontent, Toolbar toolbar,
      ItemToolbarHeadCloseBinding toolbarclose, ItemToolbarHeadOpenBinding toolbaropen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.container = container;
    this.homepageinfo = homepageinfo;
    // Each nested binding for an included layout is linked to this one as its container, unlike
    // the plain views appbarLayout, container and toolbar.
    setContainedBinding(this.homepageinfo);
    this.layoutcontent = layoutcontent;
    setContainedBinding(this.layoutcontent);
    this.toolbar = toolbar;
    this.toolbarclose = toolbarclose;
    setContainedBinding(this.toolbarclose);
    this.toolbaropen = toolbaropen;
    setContainedBinding(this.toolbaropen);
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFixedEntriesViewModel(@Nullable FixedEntriesViewModel fixedEntriesViewModel);

  @Nullable
  public FixedEntriesViewModel getFixedEntriesViewModel() {
    return mFixedEntriesViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentHomepageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomepageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to fragment_homepage_new, so the result always has this binding's views
    // and nested bindings.
    return ViewDataBinding.<FragmentHomepageNewBinding>inflateInternal(inflater, R.layout.fragment_homepage_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomepageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view is left unattached for the caller
    // to place.
    return ViewDataBinding.<FragmentHomepageNewBinding>inflateInternal(inflater, R.layout.fragment_homepage_new, null, false, component);
  }

  public static FragmentHomepageNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_homepage_new; the cast assumes the view really
    // comes from that layout.
    return (FragmentHomepageNewBinding)bind(component, view, R.layout.fragment_homepage_new);
  }
}
