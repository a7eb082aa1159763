/*
 * Typed view binding for the fragment_system_msg layout. The static inflate and bind methods
 * create a binding or attach one to an existing view, and the concrete subclass fills prvTaskList,
 * the pull-to-load-more list inside that layout. Every inflate overload ends in the four-argument
 * form, so the layout id appears only there and in bind.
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

public abstract class FragmentSystemMsgBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view mapped out of the layout, and not null after
   * construction.
   */
  @NonNull
  public final com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView prvTaskList;

  protected FragmentSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView prvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prvTaskList = prvTaskList;
  }

  @NonNull
  public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemMsgBinding>inflateInternal(inflater, R.layout.fragment_system_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_system_msg layout, because the result is cast to this
   * type.
   */
  public static FragmentSystemMsgBinding bind(@NonNull View view) {
    return (FragmentSystemMsgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_system_msg);
  }
}
