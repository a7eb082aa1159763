/*
 * Exposes the activity_record_list layout's fourteen views as public final fields and holds the
 * RecordListViewModel bound to them. The views arrive through the constructor in one fixed order
 * and never change afterwards. The model is replaced through the abstract setViewModel and read
 * with getViewModel. Every inflate and bind overload ends in ViewDataBinding with this one layout
 * id, and the shorter ones supply the library's default component.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.RecordListViewModel;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.recorder.R;

public abstract class ActivityRecordListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout callType;

  @NonNull
  public final CardView container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView itemLeftText;

  /**
   * Shows the model's pickDateText value, rewritten whenever that observable field reports a
   * change or a new model is set.
   */
  @NonNull
  public final TextView itemRightText;

  /**
   * The check boxes receive no command themselves; the left and right click commands are set on
   * two separate LinearLayouts that the subclass keeps privately.
   */
  @NonNull
  public final CheckBox leftRadiobutton;

  @NonNull
  public final ImageView messageArrow;

  /**
   * Receives the model's mArrowDatePicker click command whenever the model is set or all bindings
   * are invalidated.
   */
  @NonNull
  public final RelativeLayout recorderArrowDatePicker;

  @NonNull
  public final ImageView recorderDateIcon;

  @NonNull
  public final CheckBox rightRadiobutton;

  @NonNull
  public final RelativeLayout rlCommItem;

  /**
   * The model's searchEditText watcher is added to this field whenever the model is set or all
   * bindings are invalidated.
   */
  @NonNull
  public final TextInputEditText searchEdittext;

  @NonNull
  public final ComTopBarNew topbar;

  @NonNull
  public final View vBlank;

  @Bindable
  protected RecordListViewModel mViewModel;

  /**
   * Arguments come in alphabetical field order, not layout order; the subclass casts each one from
   * the bindings array slot its id was mapped to.
   */
  protected ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout callType, CardView container, FrameLayout fragmentContainer,
      TextView itemLeftText, TextView itemRightText, CheckBox leftRadiobutton,
      ImageView messageArrow, RelativeLayout recorderArrowDatePicker, ImageView recorderDateIcon,
      CheckBox rightRadiobutton, RelativeLayout rlCommItem, TextInputEditText searchEdittext,
      ComTopBarNew topbar, View vBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callType = callType;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.itemLeftText = itemLeftText;
    this.itemRightText = itemRightText;
    this.leftRadiobutton = leftRadiobutton;
    this.messageArrow = messageArrow;
    this.recorderArrowDatePicker = recorderArrowDatePicker;
    this.recorderDateIcon = recorderDateIcon;
    this.rightRadiobutton = rightRadiobutton;
    this.rlCommItem = rlCommItem;
    this.searchEdittext = searchEdittext;
    this.topbar = topbar;
    this.vBlank = vBlank;
  }

  /**
   * Implementations mark the model dirty and request a rebind, which refreshes the date text, the
   * click commands and the search watcher.
   */
  public abstract void setViewModel(@Nullable RecordListViewModel viewModel);

  @Nullable
  public RecordListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, null, false, component);
  }

  public static ActivityRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_record_list, found by that layout id, rather
    // than inflating a new one.
    return (ActivityRecordListBinding)bind(component, view, R.layout.activity_record_list);
  }
}
