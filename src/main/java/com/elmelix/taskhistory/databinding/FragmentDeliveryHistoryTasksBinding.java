/*
 * Base of the delivery history list binding: the concrete subclass resolves the views and hands
 * them to the constructor, and callers reach a binding through the static inflate and bind
 * methods, which all funnel into ViewDataBinding with R.layout.fragment_delivery_history_tasks.
 * The overloads without a component pass DataBindingUtil's default component, so the deprecated
 * overloads are the only way to supply another one.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.vm.DeliveryTasksVM;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

/**
 * Views of the delivery history list: the pull-to-load list and the empty view, plus the bound DeliveryTasksVM.
 */
public abstract class FragmentDeliveryHistoryTasksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerview;

  @Bindable
  protected DeliveryTasksVM mViewModel;

  protected FragmentDeliveryHistoryTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      PullLoadMoreRecyclerView recyclerview) {
    // _localFieldCount is how many observables the subclass tracks;
    // FragmentDeliveryHistoryTasksBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerview = recyclerview;
  }

  public abstract void setViewModel(@Nullable DeliveryTasksVM viewModel);

  @Nullable
  public DeliveryTasksVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeliveryHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is left for
    // the caller to add.
    return ViewDataBinding.<FragmentDeliveryHistoryTasksBinding>inflateInternal(inflater, R.layout.fragment_delivery_history_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliveryHistoryTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeliveryHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes get no parent params until the view is
    // added somewhere.
    return ViewDataBinding.<FragmentDeliveryHistoryTasksBinding>inflateInternal(inflater, R.layout.fragment_delivery_history_tasks, null, false, component);
  }

  public static FragmentDeliveryHistoryTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliveryHistoryTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root, carrying its layout tag, for the lookup to yield this
    // binding type.
    return (FragmentDeliveryHistoryTasksBinding)bind(component, view, R.layout.fragment_delivery_history_tasks);
  }
}
