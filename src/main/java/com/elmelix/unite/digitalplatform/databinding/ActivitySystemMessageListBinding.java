/*
 * Declares the binding type for the activity_system_message_list layout: a typed
 * PullLoadMoreRecyclerView reference and a bindable emptyLayoutVisible flag whose setter the
 * concrete subclass implements. The static inflate and bind methods create or attach the binding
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

public abstract class ActivitySystemMessageListBinding extends ViewDataBinding {
  @NonNull
  public final com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView listview;

  /**
   * Holds the last value passed to setEmptyLayoutVisible and is null until then.
   */
  @Bindable
  protected java.lang.Boolean mEmptyLayoutVisible;

  protected ActivitySystemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView listview) {
    // Keeps the list view found in the inflated tree; the slot count passes straight through.
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  public abstract void setEmptyLayoutVisible(@Nullable java.lang.Boolean emptyLayoutVisible);

  @Nullable
  public java.lang.Boolean getEmptyLayoutVisible() {
    return mEmptyLayoutVisible;
  }

  @NonNull
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_system_message_list with the given component.
    return ViewDataBinding.<ActivitySystemMessageListBinding>inflateInternal(inflater, R.layout.activity_system_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root stays detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySystemMessageListBinding bind(@NonNull View view) {
    // Casts the binding for an existing view, which must come from this layout.
    return (ActivitySystemMessageListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_system_message_list);
  }
}
