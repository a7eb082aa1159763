/*
 * Declares the binding type for the activity_notify_manager layout. It holds two bindable
 * variables, a View and a NotifyManagerViewModel, and no typed view fields. The concrete subclass
 * implements both setters, and the static inflate and bind methods create or attach the binding
 * through ViewDataBinding and DataBindingUtil.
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

public abstract class ActivityNotifyManagerBinding extends ViewDataBinding {
  /**
   * getView returns whatever was last stored here, or null by default.
   */
  @Bindable
  protected android.view.View mView;

  @Bindable
  protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel mViewModel;

  /**
   * Passes the observable slot count straight through; no views are captured.
   */
  protected ActivityNotifyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.mine.viewmodel.NotifyManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_notify_manager with the given component. The other overloads pass
    // DataBindingUtil.getDefaultComponent() here.
    return ViewDataBinding.<ActivityNotifyManagerBinding>inflateInternal(inflater, R.layout.activity_notify_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNotifyManagerBinding bind(@NonNull View view) {
    // Casts the binding for an existing view, which must come from activity_notify_manager.
    return (ActivityNotifyManagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notify_manager);
  }
}
