/*
 * Gives typed access to the views of the activity_date_picker layout and holds the
 * DatePickerViewModel bound to it. Instances come from the inflate and bind overloads, which all
 * hand this one layout id to ViewDataBinding. A concrete subclass supplies the view fields through
 * the constructor and implements setViewModel. The two view fields are fixed once built, while
 * mViewModel is written by setViewModel and read back by getViewModel.
 */
package com.elmelix.unite.recorder.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.datepicker.DatePickerViewModel;
import com.elmelix.unite.recorder.R;
import com.squareup.timessquare.CalendarPickerView;

public abstract class ActivityDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final ComTopBarNew topbar;

  @Bindable
  protected DatePickerViewModel mViewModel;

  protected ActivityDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarPickerView calendarView, ComTopBarNew topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.topbar = topbar;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so the button picks up
   * the model's click command on the next binding pass.
   */
  public abstract void setViewModel(@Nullable DatePickerViewModel viewModel);

  @Nullable
  public DatePickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; with attachToRoot false the root only lends
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
    // parameters and stays detached.
    return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, null, false, component);
  }

  public static ActivityDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_date_picker, looked up by that layout id,
    // instead of inflating a new one.
    return (ActivityDatePickerBinding)bind(component, view, R.layout.activity_date_picker);
  }
}
