/*
 * Base of the pickup history list binding, holding the same two views as the delivery one but
 * typed to TakeTasksVM and tied to R.layout.fragment_take_history_tasks. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with that layout id; the overloads
 * without a component fill in DataBindingUtil's default one.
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
import com.elmelix.taskhistory.vm.TakeTasksVM;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

/**
 * Views of the pickup history list: the pull-to-load list and the empty view, plus the bound TakeTasksVM.
 */
public abstract class FragmentTakeHistoryTasksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerview;

  /**
   * The subclass's setViewModel fills this field; getViewModel returns null until it has been
   * called.
   */
  @Bindable
  protected TakeTasksVM mViewModel;

  protected FragmentTakeHistoryTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      PullLoadMoreRecyclerView recyclerview) {
    // _localFieldCount tells the base class how many observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerview = recyclerview;
  }

  public abstract void setViewModel(@Nullable TakeTasksVM viewModel);

  @Nullable
  public TakeTasksVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTakeHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTakeHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root at once; false leaves adding it to the
    // caller.
    return ViewDataBinding.<FragmentTakeHistoryTasksBinding>inflateInternal(inflater, R.layout.fragment_take_history_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakeHistoryTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTakeHistoryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<FragmentTakeHistoryTasksBinding>inflateInternal(inflater, R.layout.fragment_take_history_tasks, null, false, component);
  }

  public static FragmentTakeHistoryTasksBinding bind(@NonNull View view) {
    // Delegates with the default component, the one set through
    // DataBindingUtil.setDefaultComponent, null if never set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeHistoryTasksBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTakeHistoryTasksBinding)bind(component, view, R.layout.fragment_take_history_tasks);
  }
}
