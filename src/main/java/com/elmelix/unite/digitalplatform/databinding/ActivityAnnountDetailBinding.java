/*
 * Abstract binding for the activity_annount_detail layout. It exposes the title and time TextViews
 * and holds one bindable AnnountDetailVM, whose setter a subclass implements and whose getter
 * returns the stored field. All static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is passed, they
 * use DataBindingUtil's default component.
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
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM;

public abstract class ActivityAnnountDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView annountDetailTvTitle;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected AnnountDetailVM mViewModel;

  /**
   * Both views are passed in by the subclass after it locates them and are stored unchanged.
   * _localFieldCount goes straight to the base class as the number of observable fields it may
   * track.
   */
  protected ActivityAnnountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView annountDetailTvTitle, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annountDetailTvTitle = annountDetailTvTitle;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable AnnountDetailVM viewModel);

  @Nullable
  public AnnountDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root at most supplies layout
    // parameters.
    return ViewDataBinding.<ActivityAnnountDetailBinding>inflateInternal(inflater, R.layout.activity_annount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnnountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is unattached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityAnnountDetailBinding>inflateInternal(inflater, R.layout.activity_annount_detail, null, false, component);
  }

  public static ActivityAnnountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnountDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class returns for this view and layout id.
    return (ActivityAnnountDetailBinding)bind(component, view, R.layout.activity_annount_detail);
  }
}
