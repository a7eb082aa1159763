/*
 * Typed view binding for the fragment_third_app_msg layout. The static inflate and bind methods
 * create a binding or attach one to an existing view, and the concrete subclass fills
 * thirdAppMessages, the pull-to-load-more list in that layout. All inflate overloads end in the
 * four-argument form, so the layout id appears only there and in bind.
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

public abstract class FragmentThirdAppMsgBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped layout view, and not null after construction.
   */
  @NonNull
  public final com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView thirdAppMessages;

  protected FragmentThirdAppMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView thirdAppMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdAppMessages = thirdAppMessages;
  }

  @NonNull
  public static FragmentThirdAppMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThirdAppMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdAppMsgBinding>inflateInternal(inflater, R.layout.fragment_third_app_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdAppMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_third_app_msg layout, because the result is cast to
   * this type.
   */
  public static FragmentThirdAppMsgBinding bind(@NonNull View view) {
    return (FragmentThirdAppMsgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_third_app_msg);
  }
}
