/*
 * Defines the abstract binding type for the mine fragment layout: typed references to its eleven
 * views, plus the View and MineViewModel variables that subclasses set. Static inflate and bind
 * methods create or attach a binding for R.layout.digitalplatform_mine_fragment through
 * ViewDataBinding. Overloads without a component argument pass DataBindingUtil's default
 * component, and the deprecated overloads take an explicit one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.next.funintroduce.widget.KeepRatioImageView;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;

/**
 * The views are final and passed in through the constructor, so each reference stays fixed for the
 * binding's lifetime.
 */
public abstract class DigitalplatformMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final CardView digitalPlatformMineCvHeader;

  @NonNull
  public final ImageView digitalPlatformMineIvHeader;

  @NonNull
  public final TextView digitalPlatformMineTvUserName;

  @NonNull
  public final RecyclerView fragmentMineRvAppFunc;

  @NonNull
  public final RecyclerView fragmentMineRvUserFunc;

  @NonNull
  public final KeepRatioImageView ivBanner;

  @NonNull
  public final RelativeLayout llNetCodeInfo;

  @NonNull
  public final ImageView mineIvNetCodeSelect;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final View vBlank;

  /**
   * Marked bindable so that property-change notifications can name it; the abstract setter decides
   * how a new value is stored.
   */
  @Bindable
  protected View mView;

  /**
   * The view model the layout reads from; it can be null until setViewModel is called.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The field count tells the base class how many observable registration slots to reserve.
   */
  protected DigitalplatformMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, CardView digitalPlatformMineCvHeader, ImageView digitalPlatformMineIvHeader,
      TextView digitalPlatformMineTvUserName, RecyclerView fragmentMineRvAppFunc,
      RecyclerView fragmentMineRvUserFunc, KeepRatioImageView ivBanner, RelativeLayout llNetCodeInfo,
      ImageView mineIvNetCodeSelect, RelativeLayout rlBanner, View vBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.digitalPlatformMineCvHeader = digitalPlatformMineCvHeader;
    this.digitalPlatformMineIvHeader = digitalPlatformMineIvHeader;
    this.digitalPlatformMineTvUserName = digitalPlatformMineTvUserName;
    this.fragmentMineRvAppFunc = fragmentMineRvAppFunc;
    this.fragmentMineRvUserFunc = fragmentMineRvUserFunc;
    this.ivBanner = ivBanner;
    this.llNetCodeInfo = llNetCodeInfo;
    this.mineIvNetCodeSelect = mineIvNetCodeSelect;
    this.rlBanner = rlBanner;
    this.vBlank = vBlank;
  }

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  /**
   * Inflates a new view tree and its binding, optionally attaching it to root.
   */
  @NonNull
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so that the base class builds the binding that matches this layout.
   */
  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DigitalplatformMineFragmentBinding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, for callers that add the root view themselves.
   */
  @NonNull
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DigitalplatformMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DigitalplatformMineFragmentBinding>inflateInternal(inflater, R.layout.digitalplatform_mine_fragment, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to an already inflated view instead of inflating a new one.
   */
  public static DigitalplatformMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DigitalplatformMineFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view's layout is this one, since the lookup is keyed by
    // R.layout.digitalplatform_mine_fragment.
    return (DigitalplatformMineFragmentBinding)bind(bindingComponent, view, R.layout.digitalplatform_mine_fragment);
  }
}
