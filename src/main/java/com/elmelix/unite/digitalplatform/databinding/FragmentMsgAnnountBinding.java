/*
 * Binding base for the fragment_msg_annount layout. It holds two bindable variables, an adapter
 * and an AnnountViewModel, plus the recycler list and the empty-state layout. The getters return
 * what was last stored. The setters are abstract, so a subclass decides how a new value marks the
 * binding dirty and schedules a rebind. Every static factory ends in ViewDataBinding with the same
 * layout id, and the overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;

import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;

public abstract class FragmentMsgAnnountBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter mAdapter;
  @Bindable
  protected AnnountViewModel mFragViewModel;
  @NonNull
  public final PullRefreshRecyclerView annountList;
  @NonNull
  public final LinearLayout layoutNoData;
  /**
   * The views arrive already resolved from the inflated hierarchy and are kept in final fields;
   * _localFieldCount is how many observables the subclass can register.
   */
  protected FragmentMsgAnnountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshRecyclerView annountList, LinearLayout layoutNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annountList = annountList;
    this.layoutNoData = layoutNoData;
  }
  @Nullable
  public AnnountViewModel getFragViewModel() {
    return mFragViewModel;
  }
  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }
  public abstract void setFragViewModel(@Nullable AnnountViewModel fragViewModel);
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentMsgAnnountBinding>inflateInternal(inflater, R.layout.fragment_msg_annount, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentMsgAnnountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentMsgAnnountBinding>inflateInternal(inflater, R.layout.fragment_msg_annount, null, false, component);
  }
  public static FragmentMsgAnnountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentMsgAnnountBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_msg_annount instead of inflating a new one.
    return ViewDataBinding.<FragmentMsgAnnountBinding>bind(component, view, R.layout.fragment_msg_annount);
  }
}
