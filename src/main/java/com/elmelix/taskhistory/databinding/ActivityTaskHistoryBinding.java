/*
 * Exposes seventeen views of the activity_task_history layout as public final fields, holds a
 * HistoryTaskVM slot, and provides factories that inflate the layout or bind to an existing root.
 * Views come from ViewDataBinding's inflation through a concrete subclass into the protected
 * constructor, which stores each in its matching field. The model is written by the subclass's
 * setViewModel and read with getViewModel.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.vm.HistoryTaskVM;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.dialog.CommonTopRemindYellowItem;

public abstract class ActivityTaskHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CommonTopRemindYellowItem commonTop;

  @NonNull
  public final EditText etDesQuery;

  @NonNull
  public final EditText etQueryHistory;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivQueryClear;

  @NonNull
  public final LinearLayout layoutInputOut;

  @NonNull
  public final LinearLayout llDispaly;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final RelativeLayout rlSearchNotToday;

  @NonNull
  public final ComTopBarNew toolbar;

  /**
   * A RadioButton despite the tv prefix, like tvRcv below, so it carries checked state as well as
   * text.
   */
  @NonNull
  public final RadioButton tvDelivery;

  @NonNull
  public final TextView tvDisplay;

  @NonNull
  public final TextView tvHistorySearch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final RadioButton tvRcv;

  /**
   * Stays null until setViewModel is called on the concrete subclass.
   */
  @Bindable
  protected HistoryTaskVM mViewModel;

  /**
   * Parameters follow field order, and the subclass supplies views positionally. If this order
   * changed, views of the same type, such as the three LinearLayouts llDispaly, llNext and llPre,
   * would swap without a compile error.
   */
  protected ActivityTaskHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTopRemindYellowItem commonTop, EditText etDesQuery, EditText etQueryHistory,
      FrameLayout flContainer, ImageView ivQueryClear, LinearLayout layoutInputOut,
      LinearLayout llDispaly, LinearLayout llNext, LinearLayout llPre,
      RelativeLayout rlSearchNotToday, ComTopBarNew toolbar, RadioButton tvDelivery,
      TextView tvDisplay, TextView tvHistorySearch, TextView tvNext, TextView tvPre,
      RadioButton tvRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTop = commonTop;
    this.etDesQuery = etDesQuery;
    this.etQueryHistory = etQueryHistory;
    this.flContainer = flContainer;
    this.ivQueryClear = ivQueryClear;
    this.layoutInputOut = layoutInputOut;
    this.llDispaly = llDispaly;
    this.llNext = llNext;
    this.llPre = llPre;
    this.rlSearchNotToday = rlSearchNotToday;
    this.toolbar = toolbar;
    this.tvDelivery = tvDelivery;
    this.tvDisplay = tvDisplay;
    this.tvHistorySearch = tvHistorySearch;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvRcv = tvRcv;
  }

  public abstract void setViewModel(@Nullable HistoryTaskVM viewModel);

  @Nullable
  public HistoryTaskVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_task_history through inflateInternal, which creates the binding
    // and casts it to this type.
    return ViewDataBinding.<ActivityTaskHistoryBinding>inflateInternal(inflater, R.layout.activity_task_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskHistoryBinding>inflateInternal(inflater, R.layout.activity_task_history, null, false, component);
  }

  public static ActivityTaskHistoryBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_task_history, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library resolve the binding class for this layout before the result
    // is cast back to this type.
    return (ActivityTaskHistoryBinding)bind(component, view, R.layout.activity_task_history);
  }
}
