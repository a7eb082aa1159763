/*
 * Abstract binding for the delivery detail layout. It exposes each named view as a final field and
 * holds the DeliveryHistoryDetailVM set on it. A screen gets an instance from inflate, which
 * inflates activity_delivery_task_history_detail, or from bind on a view already inflated. In both
 * cases the concrete subclass locates the views and passes them to the constructor. The views are
 * fixed at construction; only the view model can change afterwards.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.vm.DeliveryHistoryDetailVM;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * Views of the delivery task detail screen and the DeliveryHistoryDetailVM bound to them.
 */
public abstract class ActivityDeliveryTaskHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContactDeliver;

  @NonNull
  public final ImageView ivContactSender;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ComTopBarNew toolbar;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryDestination;

  @NonNull
  public final TextView tvHistoryFee;

  @NonNull
  public final TextView tvHistoryPayType;

  @NonNull
  public final TextView tvHistoryProductType;

  @NonNull
  public final TextView tvHistoryReceiveAddress;

  @NonNull
  public final TextView tvHistoryReceiveName;

  @NonNull
  public final TextView tvHistoryReceiveNumber;

  @NonNull
  public final TextView tvHistorySendAddress;

  @NonNull
  public final TextView tvHistorySendName;

  @NonNull
  public final TextView tvHistorySendNumber;

  @NonNull
  public final TextView tvHistoryTuoji;

  @NonNull
  public final TextView tvHistoryWaybill;

  @NonNull
  public final TextView tvHistoryWeight;

  @NonNull
  public final LinearLayout tvWatbillFreight;

  @Bindable
  protected DeliveryHistoryDetailVM mViewModel;

  /**
   * The subclass must pass views in exactly this parameter order. _localFieldCount is how many
   * observables the subclass watches, which is 0 for ActivityDeliveryTaskHistoryDetailBindingImpl.
   */
  protected ActivityDeliveryTaskHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContactDeliver,
      ImageView ivContactSender,
      LinearLayout layoutTop,
      ComTopBarNew toolbar,
      TextView tvHistoryCount,
      TextView tvHistoryDestination,
      TextView tvHistoryFee,
      TextView tvHistoryPayType,
      TextView tvHistoryProductType,
      TextView tvHistoryReceiveAddress,
      TextView tvHistoryReceiveName,
      TextView tvHistoryReceiveNumber,
      TextView tvHistorySendAddress,
      TextView tvHistorySendName,
      TextView tvHistorySendNumber,
      TextView tvHistoryTuoji,
      TextView tvHistoryWaybill,
      TextView tvHistoryWeight,
      LinearLayout tvWatbillFreight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContactDeliver = ivContactDeliver;
    this.ivContactSender = ivContactSender;
    this.layoutTop = layoutTop;
    this.toolbar = toolbar;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryDestination = tvHistoryDestination;
    this.tvHistoryFee = tvHistoryFee;
    this.tvHistoryPayType = tvHistoryPayType;
    this.tvHistoryProductType = tvHistoryProductType;
    this.tvHistoryReceiveAddress = tvHistoryReceiveAddress;
    this.tvHistoryReceiveName = tvHistoryReceiveName;
    this.tvHistoryReceiveNumber = tvHistoryReceiveNumber;
    this.tvHistorySendAddress = tvHistorySendAddress;
    this.tvHistorySendName = tvHistorySendName;
    this.tvHistorySendNumber = tvHistorySendNumber;
    this.tvHistoryTuoji = tvHistoryTuoji;
    this.tvHistoryWaybill = tvHistoryWaybill;
    this.tvHistoryWeight = tvHistoryWeight;
    this.tvWatbillFreight = tvWatbillFreight;
  }

  /**
   * ActivityDeliveryTaskHistoryDetailBindingImpl implements this by storing the model in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable DeliveryHistoryDetailVM viewModel);

  /**
   * Returns whatever was last set, or null if nothing has been set.
   */
  @Nullable
  public DeliveryHistoryDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot true the inflated layout is
   * added under root.
   */
  @NonNull
  public static ActivityDeliveryTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout by its resource id with the given component and returns the binding
   * created for that layout.
   */
  @Deprecated
  @NonNull
  public static ActivityDeliveryTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryTaskHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_delivery_task_history_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static ActivityDeliveryTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliveryTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryTaskHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_delivery_task_history_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_delivery_task_history_detail.
   */
  public static ActivityDeliveryTaskHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryTaskHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeliveryTaskHistoryDetailBinding)bind(component, view, R.layout.activity_delivery_task_history_detail);
  }
}
