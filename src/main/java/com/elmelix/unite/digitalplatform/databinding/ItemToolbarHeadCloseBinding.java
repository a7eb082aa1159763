/*
 * Abstract binding for the item_toolbar_head_close layout: it exposes four views named in the
 * layout and two bindable variables, a BindingRecyclerViewAdapter and a HomeFragmentViewModel. A
 * subclass implements both setters and writes the protected fields that the getters return. The
 * static inflate and bind helpers end in inflateInternal or bind with
 * R.layout.item_toolbar_head_close, using DataBindingUtil's default component when none is passed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;

public abstract class ItemToolbarHeadCloseBinding extends ViewDataBinding {
  /**
   * These four view references are filled once by the constructor and are final, so callers can
   * reach them directly without findViewById.
   */
  @NonNull
  public final LinearLayout delivery;

  @NonNull
  public final TextView deliveryDigital;

  @NonNull
  public final LinearLayout express;

  @NonNull
  public final TextView expressDigital;

  /**
   * Written only through the subclass's setAdapter and may stay null when the layout is bound
   * without an adapter.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected HomeFragmentViewModel mViewModel;

  /**
   * The subclass passes the views it found in the inflated layout, in this parameter order, before
   * any variable is set.
   */
  protected ItemToolbarHeadCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout delivery, TextView deliveryDigital, LinearLayout express, TextView expressDigital) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delivery = delivery;
    this.deliveryDigital = deliveryDigital;
    this.express = express;
    this.expressDigital = expressDigital;
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel homeFragmentViewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter bindingRecyclerViewAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemToolbarHeadCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolbarHeadCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root just supplies layout
    // parameters for the new view.
    return ViewDataBinding.<ItemToolbarHeadCloseBinding>inflateInternal(inflater, R.layout.item_toolbar_head_close, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolbarHeadCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolbarHeadCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a view
    // group itself.
    return ViewDataBinding.<ItemToolbarHeadCloseBinding>inflateInternal(inflater, R.layout.item_toolbar_head_close, null, false, component);
  }

  public static ItemToolbarHeadCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolbarHeadCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view should be the root of an item_toolbar_head_close
    // layout.
    return (ItemToolbarHeadCloseBinding)bind(component, view, R.layout.item_toolbar_head_close);
  }
}
