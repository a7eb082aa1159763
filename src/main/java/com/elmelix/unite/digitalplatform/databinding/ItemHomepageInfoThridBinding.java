/*
 * Binds the views of the item_homepage_info_thrid layout to two view models: a
 * HomeFragmentViewModel and a FixedEntriesViewModel. The constructor keeps final references to
 * eight views of that layout, three LinearLayouts and five TextViews, so callers can reach them
 * without lookups. Instances come only from the static inflate and bind factories, which pass the
 * layout id to the ViewDataBinding base class. A concrete subclass supplies the two model setters.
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

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;

public abstract class ItemHomepageInfoThridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout delivery;

  @NonNull
  public final TextView deliveryDigital;

  @NonNull
  public final TextView deliverysignplus;

  @NonNull
  public final LinearLayout express;

  @NonNull
  public final TextView expressDigital;

  @NonNull
  public final LinearLayout infoFold;

  @NonNull
  public final LinearLayout infolayout;

  @NonNull
  public final TextView tvIshowRed;

  /**
   * Stays null until setViewModel stores a model, so getViewModel can return null.
   */
  @Bindable
  protected HomeFragmentViewModel mViewModel;

  @Bindable
  protected FixedEntriesViewModel mFixedEntriesViewModel;

  protected ItemHomepageInfoThridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout delivery, TextView deliveryDigital, TextView deliverysignplus,
      LinearLayout express, TextView expressDigital, LinearLayout infoFold,
      LinearLayout infolayout, TextView tvIshowRed) {
    // The base class receives the root view and the count of locally observed fields before the
    // view references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.delivery = delivery;
    this.deliveryDigital = deliveryDigital;
    this.deliverysignplus = deliverysignplus;
    this.express = express;
    this.expressDigital = expressDigital;
    this.infoFold = infoFold;
    this.infolayout = infolayout;
    this.tvIshowRed = tvIshowRed;
  }

  /**
   * getViewModel only reflects a model if the implementing subclass assigns it to mViewModel.
   */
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

  @NonNull
  public static ItemHomepageInfoThridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomepageInfoThridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true, then returns
    // the binding created for that layout.
    return ViewDataBinding.<ItemHomepageInfoThridBinding>inflateInternal(inflater, R.layout.item_homepage_info_thrid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageInfoThridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomepageInfoThridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the returned view has no parent, and the caller must add
    // it to a container.
    return ViewDataBinding.<ItemHomepageInfoThridBinding>inflateInternal(inflater, R.layout.item_homepage_info_thrid, null, false, component);
  }

  public static ItemHomepageInfoThridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageInfoThridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_homepage_info_thrid, or the cast to this binding type will
    // not hold.
    return (ItemHomepageInfoThridBinding)bind(component, view, R.layout.item_homepage_info_thrid);
  }
}
