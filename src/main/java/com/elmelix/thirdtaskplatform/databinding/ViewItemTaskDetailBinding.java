/*
 * Maps the view_item_task_detail layout to twelve final view fields and one bindable
 * MultiRecycleItemModel named detailmodel. The constructor fixes the views once. The model changes
 * only through the abstract setDetailmodel, which a subclass implements, and getDetailmodel
 * returns what was last stored. The static inflate and bind overloads create or attach a binding
 * for this layout, defaulting the component to DataBindingUtil's.
 */
package com.elmelix.thirdtaskplatform.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.widget.label.LabelView;
import com.elmelix.unite.comui.widget.V2TagContainerLayout;

public abstract class ViewItemTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachInfo;

  @NonNull
  public final Button getBill;

  @NonNull
  public final TextView leftInfo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LabelView rightInfo;

  @NonNull
  public final CardView smContentView;

  @NonNull
  public final V2TagContainerLayout tagLabels;

  @NonNull
  public final TextView taskAddress;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final LabelView tvLabel;

  @NonNull
  public final LabelView tvLabel1;

  @Bindable
  protected MultiRecycleItemModel mDetailmodel;

  /**
   * Protected, so only a subclass builds it: the subclass resolves each of the twelve views from
   * the inflated tree and passes them in this parameter order; _localFieldCount sizes the
   * observable slots the base class tracks.
   */
  protected ViewItemTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachInfo, Button getBill, TextView leftInfo, LinearLayout llMain,
      LinearLayout llOptions, LabelView rightInfo, CardView smContentView,
      V2TagContainerLayout tagLabels, TextView taskAddress, TextView taskName, LabelView tvLabel,
      LabelView tvLabel1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachInfo = attachInfo;
    this.getBill = getBill;
    this.leftInfo = leftInfo;
    this.llMain = llMain;
    this.llOptions = llOptions;
    this.rightInfo = rightInfo;
    this.smContentView = smContentView;
    this.tagLabels = tagLabels;
    this.taskAddress = taskAddress;
    this.taskName = taskName;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
  }

  /**
   * The subclass stores the model in mDetailmodel and decides how the views pick it up; null is
   * accepted.
   */
  public abstract void setDetailmodel(@Nullable MultiRecycleItemModel detailmodel);

  @Nullable
  public MultiRecycleItemModel getDetailmodel() {
    return mDetailmodel;
  }

  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the new item tree is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemTaskDetailBinding>inflateInternal(inflater, R.layout.view_item_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ViewItemTaskDetailBinding>inflateInternal(inflater, R.layout.view_item_task_detail, null, false, component);
  }

  public static ViewItemTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout id on an already inflated item view and casts it to this
    // type.
    return (ViewItemTaskDetailBinding)bind(component, view, R.layout.view_item_task_detail);
  }
}
