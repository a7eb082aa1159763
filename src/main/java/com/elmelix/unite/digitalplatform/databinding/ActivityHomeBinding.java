/*
 * Abstract binding for activity_home that holds two bindable variables, a NavigationViewModel
 * named adapter and a HomeViewModel, and creates the binding from the layout or from an existing
 * view. Both setters are abstract so the concrete class can mark itself dirty and request a
 * rebind; the getters only return the stored fields. The inflate overloads end in inflateInternal
 * with the layout id, and bind wraps a view already inflated from that layout.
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

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel mAdapter;

  @Bindable
  protected com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel mViewModel;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel adapter);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.homepage.tab.NavigationViewModel getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shorter overloads reach this one with DataBindingUtil's default component.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return (ActivityHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home);
  }
}
