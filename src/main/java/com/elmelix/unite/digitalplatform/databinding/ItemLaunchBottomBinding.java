/*
 * Abstract binding for the item_launch_bottom layout, with one bindable BottomViewModel variable.
 * Every static helper ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_launch_bottom, and DataBindingUtil's default component is filled in when the
 * caller gives none. A subclass implements setBottomViewModel and writes mBottomViewModel, which
 * getBottomViewModel returns.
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
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;

public abstract class ItemLaunchBottomBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and may be null, in which case every bound expression sees
   * its null defaults.
   */
  @Bindable
  protected BottomViewModel mBottomViewModel;

  protected ItemLaunchBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the four-argument overload, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLaunchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller must place the returned root view
    // into a hierarchy itself.
    return ViewDataBinding.<ItemLaunchBottomBinding>inflateInternal(inflater, R.layout.item_launch_bottom, null, false, component);
  }

  public static ItemLaunchBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLaunchBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view passed in should be the root of an
    // item_launch_bottom layout.
    return (ItemLaunchBottomBinding)bind(component, view, R.layout.item_launch_bottom);
  }
}
