/*
 * Declares the welcome page binding, which holds the top layout and login text views, a bindable
 * BottomViewModel slot, and static factories that inflate or attach fragment_welcome_page. A
 * concrete subclass supplies setBottomViewModel and the rebinding logic, and the views are fixed
 * at construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public abstract class FragmentWelcomePageBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RelativeLayout topLayout;
  @NonNull
  public final TextView tvLogin;
  // variables
  @Bindable
  protected BottomViewModel mBottomViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register,
   * and the two views arrive already found in the layout.
   */
  protected FragmentWelcomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,RelativeLayout topLayout, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.tvLogin = tvLogin;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  /**
   * Uses the default binding component, and the overload below inflates fragment_welcome_page with
   * an explicit one, attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomePageBinding>inflateInternal(inflater, R.layout.fragment_welcome_page, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to any view group.
   */
  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomePageBinding>inflateInternal(inflater, R.layout.fragment_welcome_page, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_welcome_page instead of inflating a new one,
   * and the cast assumes the layout id matches.
   */
  public static FragmentWelcomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentWelcomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWelcomePageBinding)bind(component, view, R.layout.fragment_welcome_page);
  }
}
