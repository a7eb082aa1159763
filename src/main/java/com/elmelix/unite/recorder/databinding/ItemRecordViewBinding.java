/*
 * Declares the typed binding for the record item layout. It exposes the layout's four TextViews
 * and holds the bindable RecordItemViewModel. Its static factories inflate or bind
 * R.layout.item_record_view through ViewDataBinding, while a subclass supplies setViewModel and
 * the actual binding work.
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
import android.widget.TextView;

import com.elmelix.unite.RecordItemViewModel;
import com.elmelix.unite.recorder.R;

public abstract class ItemRecordViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView waybillNo;

  /**
   * Written by the subclass's setViewModel. getViewModel returns it as it is, which may be null.
   */
  @Bindable
  protected RecordItemViewModel mViewModel;

  /**
   * The four views arrive already cast from the layout. _localFieldCount is the number of
   * observables the subclass tracks.
   */
  protected ItemRecordViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView name, TextView size, TextView waybillNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.name = name;
    this.size = size;
    this.waybillNo = waybillNo;
  }

  public abstract void setViewModel(@Nullable RecordItemViewModel viewModel);

  @Nullable
  public RecordItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ItemRecordViewBinding>inflateInternal(inflater, R.layout.item_record_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // parent.
    return ViewDataBinding.<ItemRecordViewBinding>inflateInternal(inflater, R.layout.item_record_view, null, false, component);
  }

  public static ItemRecordViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from item_record_view.
    return (ItemRecordViewBinding)bind(component, view, R.layout.item_record_view);
  }
}
