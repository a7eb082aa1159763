/*
 * Exposes the fragment_third_task_list layout as typed view fields plus two bindable variables: a
 * recycler adapter and a TTaskListViewModel. The constructor fixes the views once. The variables
 * change through abstract setters, which the subclass implements to store the value, mark it dirty
 * and schedule a rebind; the getters return whatever was last stored. The static inflate and bind
 * overloads create or attach a binding for this layout, defaulting the component to
 * DataBindingUtil's.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.viewmodel.TTaskListViewModel;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;

public abstract class FragmentThirdTaskListBinding extends ViewDataBinding {
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Null until setFragViewModel is called; the bound expressions read nodata, observableList,
   * itemBinding, noDataClick and selectmenu from it, and a null model leaves each of them at its
   * default.
   */
  @Bindable
  protected TTaskListViewModel mFragViewModel;

  @NonNull
  public final Button btnPlatformThirdNormalTask;

  @NonNull
  public final Button btnPlatformThirdResidentTask;

  @NonNull
  public final ImageButton ivResidentFilter;

  @NonNull
  public final ImageButton ivResidentOrder;

  /**
   * Visible only while the view model's nodata flag is true; it also receives the noDataClick
   * command.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ImageView leftDownArrow;

  @NonNull
  public final LinearLayout leftPopButton;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView leftUpArrow;

  /**
   * Visible only while the view model's selectmenu flag is true, otherwise GONE.
   */
  @NonNull
  public final LinearLayout llResidentTaskBar;

  @NonNull
  public final LinearLayout orderToolBar;

  @NonNull
  public final ImageView rightDownArrow;

  @NonNull
  public final LinearLayout rightPopButton;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView rightUpArrow;

  /**
   * Receives the item binding, the observable list and the adapter, and is hidden whenever nodata
   * is true.
   */
  @NonNull
  public final PullRefreshRecyclerView thirdTaskList;

  /**
   * Each view arrives already cast by the subclass, in this parameter order, which differs from
   * the order of the slots in the bindings array; _localFieldCount is the number of observables
   * the subclass registers.
   */
  protected FragmentThirdTaskListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPlatformThirdNormalTask, Button btnPlatformThirdResidentTask,
      ImageButton ivResidentFilter, ImageButton ivResidentOrder, LinearLayout layoutNoData,
      ImageView leftDownArrow, LinearLayout leftPopButton, TextView leftTv, ImageView leftUpArrow,
      LinearLayout llResidentTaskBar, LinearLayout orderToolBar, ImageView rightDownArrow,
      LinearLayout rightPopButton, TextView rightTv, ImageView rightUpArrow,
      PullRefreshRecyclerView thirdTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlatformThirdNormalTask = btnPlatformThirdNormalTask;
    this.btnPlatformThirdResidentTask = btnPlatformThirdResidentTask;
    this.ivResidentFilter = ivResidentFilter;
    this.ivResidentOrder = ivResidentOrder;
    this.layoutNoData = layoutNoData;
    this.leftDownArrow = leftDownArrow;
    this.leftPopButton = leftPopButton;
    this.leftTv = leftTv;
    this.leftUpArrow = leftUpArrow;
    this.llResidentTaskBar = llResidentTaskBar;
    this.orderToolBar = orderToolBar;
    this.rightDownArrow = rightDownArrow;
    this.rightPopButton = rightPopButton;
    this.rightTv = rightTv;
    this.rightUpArrow = rightUpArrow;
    this.thirdTaskList = thirdTaskList;
  }

  /**
   * An implementation stores the value in mAdapter, flags it dirty and requests a rebind, so the
   * list is reset on the next pass; null is accepted.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Setting a new model makes the next pass re-read every field taken from it and move the
   * observable registrations onto its observables.
   */
  public abstract void setFragViewModel(@Nullable TTaskListViewModel fragViewModel);

  @Nullable
  public TTaskListViewModel getFragViewModel() {
    return mFragViewModel;
  }

  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the new tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdTaskListBinding>inflateInternal(inflater, R.layout.fragment_third_task_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThirdTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root view.
    return ViewDataBinding.<FragmentThirdTaskListBinding>inflateInternal(inflater, R.layout.fragment_third_task_list, null, false, component);
  }

  public static FragmentThirdTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout id on an already inflated view and casts it.
    return (FragmentThirdTaskListBinding)bind(component, view, R.layout.fragment_third_task_list);
  }
}
