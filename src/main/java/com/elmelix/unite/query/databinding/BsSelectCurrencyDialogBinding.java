/*
 * Typed binding for the bs_select_currency_dialog layout, exposing progressbar, recyclerview and
 * reload plus a bindable ObservableInt kept in mStateInt. Static inflate overloads inflate
 * R.layout.bs_select_currency_dialog, and bind wraps an already inflated view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the inherited bind. The state is assigned through the
 * abstract setStateInt so the subclass can observe it and schedule redraws.
 */
package com.elmelix.unite.query.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elmelix.unite.query.R;

public abstract class BsSelectCurrencyDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout progressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout reload;

  /**
   * Set only by the subclass setter; null until setStateInt runs, and getStateInt returns it
   * unchanged.
   */
  @Bindable
  protected ObservableInt mStateInt;

  /**
   * Only stores the three views supplied by the subclass, without checking them.
   */
  protected BsSelectCurrencyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout progressbar, RecyclerView recyclerview,
      LinearLayout reload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.recyclerview = recyclerview;
    this.reload = reload;
  }

  /**
   * Abstract so that assigning also moves the listener registration and marks the binding dirty.
   */
  public abstract void setStateInt(@Nullable ObservableInt stateInt);

  @Nullable
  public ObservableInt getStateInt() {
    return mStateInt;
  }

  @NonNull
  public static BsSelectCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attachToRoot; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BsSelectCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BsSelectCurrencyDialogBinding>inflateInternal(inflater, R.layout.bs_select_currency_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BsSelectCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the returned root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BsSelectCurrencyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BsSelectCurrencyDialogBinding>inflateInternal(inflater, R.layout.bs_select_currency_dialog, null, false, component);
  }

  public static BsSelectCurrencyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BsSelectCurrencyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with R.layout.bs_select_currency_dialog and casts the result
    // to this type.
    return (BsSelectCurrencyDialogBinding)bind(component, view, R.layout.bs_select_currency_dialog);
  }
}
