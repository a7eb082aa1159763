/*
 * Gives typed access to the back ImageView, title TextView and XWebView of the
 * activity_funcs_introduce layout, and creates that binding. Every inflate overload ends in the
 * four-argument one, which passes the layout id to ViewDataBinding.inflateInternal. bind instead
 * attaches to a view that was already inflated. The three view fields are final and are set once
 * by the protected constructor, which a concrete subclass calls after it has found the views.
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

public abstract class ActivityFuncsIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView funcsIntrocudeIvBack;

  @NonNull
  public final android.widget.TextView funcsIntrocudeTvTitle;

  @NonNull
  public final com.elmelix.unite.comcourier.view.XWebView funcsIntrocudeWv;

  protected ActivityFuncsIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView funcsIntrocudeIvBack,
      android.widget.TextView funcsIntrocudeTvTitle,
      com.elmelix.unite.comcourier.view.XWebView funcsIntrocudeWv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcsIntrocudeIvBack = funcsIntrocudeIvBack;
    this.funcsIntrocudeTvTitle = funcsIntrocudeTvTitle;
    this.funcsIntrocudeWv = funcsIntrocudeWv;
  }

  @NonNull
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so any binding adapters registered there
    // apply to this layout as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFuncsIntroduceBinding>inflateInternal(inflater, R.layout.activity_funcs_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFuncsIntroduceBinding bind(@NonNull View view) {
    // The layout id lets bind pick the binding for this layout, so the cast holds only for a view
    // inflated from activity_funcs_introduce.
    return (ActivityFuncsIntroduceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_funcs_introduce);
  }
}
