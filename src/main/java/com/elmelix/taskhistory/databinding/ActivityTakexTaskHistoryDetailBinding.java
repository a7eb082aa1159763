/*
 * Holds typed references to the views of the activity_takex_task_history_detail layout, plus a
 * TakeHistoryDetailVM slot, and offers static factories that either inflate that layout or attach
 * to a root inflated from it. The factories go through ViewDataBinding, which builds the concrete
 * subclass. That subclass casts each view it finds and hands it to the protected constructor,
 * which stores it in the matching final field. The view model is written by the subclass's
 * setViewModel and read back through getViewModel, and callers reach the views as plain fields
 * once a factory returns.
 */
package com.elmelix.taskhistory.databinding;

import android.databinding.Bindable;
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
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.vm.TakeHistoryDetailVM;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * Abstract, so only the layout-specific subclass can be constructed; the concrete setViewModel,
 * dirty tracking and binding execution live there, while this type exposes the public view fields
 * and the factories.
 */
public abstract class ActivityTakexTaskHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompleteStatus;

  @NonNull
  public final ImageView ivContactDeliver;

  @NonNull
  public final ImageView ivContactSender;

  /**
   * Declared as a TextView despite the iv prefix, as is ivHistoryPickupIcon below, so casting
   * either to ImageView throws at runtime.
   */
  @NonNull
  public final TextView ivHistoryDeliveryIcon;

  @NonNull
  public final TextView ivHistoryPickupIcon;

  @NonNull
  public final LinearLayout layoutPodCamera;

  @NonNull
  public final LinearLayout layoutPodCameraContainer;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llHistoryWaybillClick;

  @NonNull
  public final LinearLayout llHistoryWaybillTag;

  @NonNull
  public final LinearLayout llPickup;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llTaskHistoryItem1;

  @NonNull
  public final LinearLayout llTaskHistoryItem2;

  @NonNull
  public final LinearLayout llTaskHistoryItem3;

  @NonNull
  public final LinearLayout llTaskHistoryItem4;

  @NonNull
  public final LinearLayout llyUserSign;

  @NonNull
  public final RecyclerView rvTaskHistoryDetail;

  @NonNull
  public final ComTopBarNew toolbar;

  @NonNull
  public final TextView tvDeliverOk;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryDestination;

  @NonNull
  public final TextView tvHistoryFee;

  @NonNull
  public final TextView tvHistoryLook;

  @NonNull
  public final TextView tvHistoryMark;

  @NonNull
  public final TextView tvHistoryMarkD;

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
  public final TextView tvHistoryRemark;

  @NonNull
  public final TextView tvHistorySendAddress;

  @NonNull
  public final TextView tvHistorySendName;

  @NonNull
  public final TextView tvHistorySendNumber;

  @NonNull
  public final TextView tvHistorySubWaybillCount;

  @NonNull
  public final TextView tvHistoryTuoji;

  @NonNull
  public final TextView tvHistoryWaybill;

  @NonNull
  public final TextView tvHistoryWaybillTitle;

  @NonNull
  public final TextView tvHistoryWeight;

  @NonNull
  public final TextView tvPodCamera;

  /**
   * A LinearLayout despite the tv prefix, so TextView methods such as setText are not available on
   * this field.
   */
  @NonNull
  public final LinearLayout tvWatbillFreight;

  @Bindable
  protected TakeHistoryDetailVM mViewModel;

  /**
   * Takes the views in the same order as the field declarations. The subclass passes its casts
   * positionally, so reordering parameters of the same type, such as two TextViews, would swap
   * views without a compile error unless that cast list changes in step. _localFieldCount goes
   * straight to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivityTakexTaskHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCompleteStatus, ImageView ivContactDeliver,
      ImageView ivContactSender, TextView ivHistoryDeliveryIcon, TextView ivHistoryPickupIcon,
      LinearLayout layoutPodCamera, LinearLayout layoutPodCameraContainer, LinearLayout layoutTop,
      LinearLayout llHistoryWaybillClick, LinearLayout llHistoryWaybillTag, LinearLayout llPickup,
      LinearLayout llSend, LinearLayout llTaskHistoryItem1, LinearLayout llTaskHistoryItem2,
      LinearLayout llTaskHistoryItem3, LinearLayout llTaskHistoryItem4, LinearLayout llyUserSign,
      RecyclerView rvTaskHistoryDetail, ComTopBarNew toolbar, TextView tvDeliverOk,
      TextView tvHistoryCount, TextView tvHistoryDestination, TextView tvHistoryFee,
      TextView tvHistoryLook, TextView tvHistoryMark, TextView tvHistoryMarkD,
      TextView tvHistoryPayType, TextView tvHistoryProductType, TextView tvHistoryReceiveAddress,
      TextView tvHistoryReceiveName, TextView tvHistoryReceiveNumber, TextView tvHistoryRemark,
      TextView tvHistorySendAddress, TextView tvHistorySendName, TextView tvHistorySendNumber,
      TextView tvHistorySubWaybillCount, TextView tvHistoryTuoji, TextView tvHistoryWaybill,
      TextView tvHistoryWaybillTitle, TextView tvHistoryWeight, TextView tvPodCamera,
      LinearLayout tvWatbillFreight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleteStatus = ivCompleteStatus;
    this.ivContactDeliver = ivContactDeliver;
    this.ivContactSender = ivContactSender;
    this.ivHistoryDeliveryIcon = ivHistoryDeliveryIcon;
    this.ivHistoryPickupIcon = ivHistoryPickupIcon;
    this.layoutPodCamera = layoutPodCamera;
    this.layoutPodCameraContainer = layoutPodCameraContainer;
    this.layoutTop = layoutTop;
    this.llHistoryWaybillClick = llHistoryWaybillClick;
    this.llHistoryWaybillTag = llHistoryWaybillTag;
    this.llPickup = llPickup;
    this.llSend = llSend;
    this.llTaskHistoryItem1 = llTaskHistoryItem1;
    this.llTaskHistoryItem2 = llTaskHistoryItem2;
    this.llTaskHistoryItem3 = llTaskHistoryItem3;
    this.llTaskHistoryItem4 = llTaskHistoryItem4;
    this.llyUserSign = llyUserSign;
    this.rvTaskHistoryDetail = rvTaskHistoryDetail;
    this.toolbar = toolbar;
    this.tvDeliverOk = tvDeliverOk;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryDestination = tvHistoryDestination;
    this.tvHistoryFee = tvHistoryFee;
    this.tvHistoryLook = tvHistoryLook;
    this.tvHistoryMark = tvHistoryMark;
    this.tvHistoryMarkD = tvHistoryMarkD;
    this.tvHistoryPayType = tvHistoryPayType;
    this.tvHistoryProductType = tvHistoryProductType;
    this.tvHistoryReceiveAddress = tvHistoryReceiveAddress;
    this.tvHistoryReceiveName = tvHistoryReceiveName;
    this.tvHistoryReceiveNumber = tvHistoryReceiveNumber;
    this.tvHistoryRemark = tvHistoryRemark;
    this.tvHistorySendAddress = tvHistorySendAddress;
    this.tvHistorySendName = tvHistorySendName;
    this.tvHistorySendNumber = tvHistorySendNumber;
    this.tvHistorySubWaybillCount = tvHistorySubWaybillCount;
    this.tvHistoryTuoji = tvHistoryTuoji;
    this.tvHistoryWaybill = tvHistoryWaybill;
    this.tvHistoryWaybillTitle = tvHistoryWaybillTitle;
    this.tvHistoryWeight = tvHistoryWeight;
    this.tvPodCamera = tvPodCamera;
    this.tvWatbillFreight = tvWatbillFreight;
  }

  /**
   * Implemented in the subclass; it accepts null, which clears the stored model.
   */
  public abstract void setViewModel(@Nullable TakeHistoryDetailVM viewModel);

  @Nullable
  public TakeHistoryDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTakexTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakexTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTakexTaskHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_takex_task_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakexTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakexTaskHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTakexTaskHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_takex_task_history_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, such as an activity's content view,
   * using the default component.
   */
  public static ActivityTakexTaskHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakexTaskHistoryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTakexTaskHistoryDetailBinding)bind(component, view, R.layout.activity_takex_task_history_detail);
  }
}
