/*
 * Declares the typed binding for the recent-contacts layout. It exposes the back ImageView, the
 * LinearLayout root and the RecyclerView as final fields, set once by the constructor. The static
 * inflate and bind overloads all resolve R.layout.fragment_chat_recent_contacts through
 * ViewDataBinding, using DataBindingUtil's default component when none is passed. The layout has
 * no variables, so callers use the binding only to reach these views.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelix.unite.digitalplatform.R;

public abstract class FragmentChatRecentContactsBinding extends ViewDataBinding {
  /**
   * Each view is passed in by the subclass constructor from the mapped view array and never
   * changes afterwards. A reference taken from it therefore stays valid for the binding's life.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout messagesListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentChatRecentContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout messagesListLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.messagesListLayout = messagesListLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentChatRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatRecentContactsBinding>inflateInternal(inflater, R.layout.fragment_chat_recent_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root, and it carries no layout
    // params derived from a parent.
    return ViewDataBinding.<FragmentChatRecentContactsBinding>inflateInternal(inflater, R.layout.fragment_chat_recent_contacts, null, false, component);
  }

  public static FragmentChatRecentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatRecentContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast succeeds only for a view
    // inflated from fragment_chat_recent_contacts.
    return (FragmentChatRecentContactsBinding)bind(component, view, R.layout.fragment_chat_recent_contacts);
  }
}
