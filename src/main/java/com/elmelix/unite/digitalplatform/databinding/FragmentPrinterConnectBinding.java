/*
 * Gives typed access to the fragment_printer_connect layout, exposing the tvLogin TextView and
 * holding two bindable variables, a LaunchSettingVM and a BottomViewModel. Their setters are
 * abstract; the concrete binding implements them and pushes the values into the views. Static
 * inflate and bind overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that take one, which go through ViewDataBinding.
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
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public abstract class FragmentPrinterConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLogin;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as last set, which may be
   * null.
   */
  @Bindable
  protected LaunchSettingVM mViewModel;

  /**
   * Follows the same pattern as mViewModel; the subclass forwards it to the included bottom
   * layout.
   */
  @Bindable
  protected BottomViewModel mBottomViewModel;

  protected FragmentPrinterConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogin = tvLogin;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind; with null, both
   * title views are given null text.
   */
  public abstract void setViewModel(@Nullable LaunchSettingVM viewModel);

  @Nullable
  public LaunchSettingVM getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation passes the value on to the included item_launch_bottom binding at the next
   * rebind.
   */
  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterConnectBinding>inflateInternal(inflater, R.layout.fragment_printer_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrinterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentPrinterConnectBinding>inflateInternal(inflater, R.layout.fragment_printer_connect, null, false, component);
  }

  public static FragmentPrinterConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_printer_connect.
    return (FragmentPrinterConnectBinding)bind(component, view, R.layout.fragment_printer_connect);
  }
}
