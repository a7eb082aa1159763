/*
 * Gives typed access to the fragment_record_allcoming_list layout, a LinearLayout and a
 * RecyclerView, and carries two bindable variables: a BindingRecyclerViewAdapter and an
 * InOrOutcomingViewModel. Abstract setters write both variables and plain getters read them back.
 * Instances come from the inflate and bind overloads, which all pass this one layout id to
 * ViewDataBinding.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelix.unite.allcoming.InOrOutcomingViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.recorder.R;

public abstract class FragmentRecordAllcomingListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imageNoRecordList;

  @NonNull
  public final RecyclerView recorderList;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected InOrOutcomingViewModel mViewModel;

  protected FragmentRecordAllcomingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout imageNoRecordList, RecyclerView recorderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageNoRecordList = imageNoRecordList;
    this.recorderList = recorderList;
  }

  /**
   * The implementing subclass stores the adapter and decides when it is applied to the views.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * The implementing subclass stores the model; getViewModel returns whatever it last stored, or
   * null before any call.
   */
  public abstract void setViewModel(@Nullable InOrOutcomingViewModel viewModel);

  @Nullable
  public InOrOutcomingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordAllcomingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordAllcomingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordAllcomingListBinding>inflateInternal(inflater, R.layout.fragment_record_allcoming_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordAllcomingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordAllcomingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentRecordAllcomingListBinding>inflateInternal(inflater, R.layout.fragment_record_allcoming_list, null, false, component);
  }

  public static FragmentRecordAllcomingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordAllcomingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_record_allcoming_list, looked up by that layout
    // id, instead of inflating a new one.
    return (FragmentRecordAllcomingListBinding)bind(component, view, R.layout.fragment_record_allcoming_list);
  }
}
