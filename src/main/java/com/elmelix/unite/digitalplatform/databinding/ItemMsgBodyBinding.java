/*
 * Abstract data binding for the item_msg_body layout that exposes its icon ImageView and title
 * TextView as final fields set by a subclass constructor. Each static factory without a component
 * forwards to the matching overload with DataBindingUtil's default component. Those overloads
 * inflate or bind against R.layout.item_msg_body through ViewDataBinding and cast the result to
 * this type.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public abstract class ItemMsgBodyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMsgIcon;

  @NonNull
  public final TextView msgTitle;

  /**
   * The views arrive already located by the subclass, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected ItemMsgBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMsgIcon, TextView msgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMsgIcon = imgMsgIcon;
    this.msgTitle = msgTitle;
  }

  @NonNull
  public static ItemMsgBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean) DataBindingUtil.inflate(inflater, R.layout.item_msg_body, root, attachToRoot, component)}
   */
  @Deprecated
  @NonNull
  public static ItemMsgBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the inflated view is added to root; root may be
    // null, in which case nothing is attached.
    return (ItemMsgBodyBinding)ViewDataBinding.<ItemMsgBodyBinding>inflateInternal(inflater, R.layout.item_msg_body, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater) DataBindingUtil.inflate(inflater, R.layout.item_msg_body, null, false, component)}
   */
  @Deprecated
  @NonNull
  public static ItemMsgBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned binding's
    // root view itself.
    return (ItemMsgBodyBinding)ViewDataBinding.<ItemMsgBodyBinding>inflateInternal(inflater, R.layout.item_msg_body, null, false, component);
  }

  public static ItemMsgBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View) DataBindingUtil.bind(view, component)}
   */
  @Deprecated
  public static ItemMsgBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_msg_body instead of inflating a new one.
    return (ItemMsgBodyBinding)bind(component, view, R.layout.item_msg_body);
  }
}
