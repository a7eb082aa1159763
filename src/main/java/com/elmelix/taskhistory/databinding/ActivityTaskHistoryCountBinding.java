/*
 * Abstract binding for activity_task_history_count. It holds three named views as final fields,
 * plus the TaskHistoryCountVM set on it. Screens get an instance from inflate or bind. The
 * subclass locates the views, passes them to the constructor, and implements setViewModel to store
 * the model that getViewModel returns.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.vm.TaskHistoryCountVM;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * Views of the history query result screen: the toolbar, the date range and the result list.
 */
public abstract class ActivityTaskHistoryCountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final ComTopBarNew toolbar;

  @NonNull
  public final TextView tvResultData;

  @Bindable
  protected TaskHistoryCountVM mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches, and the views must arrive
   * in this parameter order.
   */
  protected ActivityTaskHistoryCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewInfo,
      ComTopBarNew toolbar,
      TextView tvResultData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewInfo = recyclerViewInfo;
    this.toolbar = toolbar;
    this.tvResultData = tvResultData;
  }

  public abstract void setViewModel(@Nullable TaskHistoryCountVM viewModel);

  /**
   * Returns the last model set, or null.
   */
  @Nullable
  public TaskHistoryCountVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added under
   * root.
   */
  @NonNull
  public static ActivityTaskHistoryCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout by its resource id with the given component and returns the binding
   * created for that layout.
   */
  @Deprecated
  @NonNull
  public static ActivityTaskHistoryCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskHistoryCountBinding>inflateInternal(inflater, R.layout.activity_task_history_count, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static ActivityTaskHistoryCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskHistoryCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskHistoryCountBinding>inflateInternal(inflater, R.layout.activity_task_history_count, null, false, component);
  }

  /**
   * The view must be the root of activity_task_history_count.
   */
  public static ActivityTaskHistoryCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskHistoryCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskHistoryCountBinding)bind(component, view, R.layout.activity_task_history_count);
  }
}
