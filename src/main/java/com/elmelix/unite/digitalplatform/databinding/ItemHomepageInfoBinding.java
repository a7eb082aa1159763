/*
 * Abstract base for the homepage info item binding. It keeps final references to the layout's
 * banner container, banner widget, delivery and express entries and their text views, plus two
 * bindable view model fields whose setters the concrete subclass implements. The static inflate
 * and bind methods create the binding from the item_homepage_info layout or attach it to an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component.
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
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;

/**
 * The getters only read the protected fields, so the values they return depend on the subclass
 * setters assigning those fields.
 */
public abstract class ItemHomepageInfoBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.RelativeLayout bannerLayout;
  @NonNull
  public final android.widget.LinearLayout delivery;
  @NonNull
  public final android.widget.TextView deliveryDigital;
  @NonNull
  public final android.widget.TextView deliverysignplus;
  @NonNull
  public final android.widget.LinearLayout express;
  @NonNull
  public final android.widget.TextView expressDigital;
  @NonNull
  public final com.elmelix.thirdtaskplatform.widget.banner.Banner platformBanner;
  @NonNull
  public final android.widget.TextView tvIshowRed;
  // variables
  @Bindable
  protected HomeFragmentViewModel mViewModel;
  @Bindable
  protected FixedEntriesViewModel mFixedEntriesViewModel;

  /**
   * The subclass passes in views it has already located, and _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected ItemHomepageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout bannerLayout
      , android.widget.LinearLayout delivery
      , android.widget.TextView deliveryDigital
      , android.widget.TextView deliverysignplus
      , android.widget.LinearLayout express
      , android.widget.TextView expressDigital
      , com.elmelix.thirdtaskplatform.widget.banner.Banner platformBanner
      , android.widget.TextView tvIshowRed
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.delivery = delivery;
    this.deliveryDigital = deliveryDigital;
    this.deliverysignplus = deliverysignplus;
    this.express = express;
    this.expressDigital = expressDigital;
    this.platformBanner = platformBanner;
    this.tvIshowRed = tvIshowRed;
  }

  /**
   * Subclasses decide how setting the view model updates the fields and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);
  @Nullable
  public HomeFragmentViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  public abstract void setFixedEntriesViewModel(@Nullable FixedEntriesViewModel fixedEntriesViewModel);
  @Nullable
  public FixedEntriesViewModel getFixedEntriesViewModel() {
    return mFixedEntriesViewModel;
  }

  @NonNull
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passing a null parent and false inflates a detached view, so layout parameters a parent
    // would supply are not applied.
    return (ItemHomepageInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_info, null, false, bindingComponent);
  }
  @NonNull
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemHomepageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return (ItemHomepageInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_homepage_info, root, attachToRoot, bindingComponent);
  }
  public static ItemHomepageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemHomepageInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated item_homepage_info layout, and the base
    // result is cast to this type.
    return (ItemHomepageInfoBinding)bind(bindingComponent, view, com.elmelix.unite.digitalplatform.R.layout.item_homepage_info);
  }
}
