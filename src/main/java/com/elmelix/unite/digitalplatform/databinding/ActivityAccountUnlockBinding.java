/*
 * Abstract binding for the activity_account_unlock layout. It exposes five views and holds one
 * bindable variable, the account unlock view model, whose setter a subclass implements and whose
 * getter returns the stored field. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. Those without a component argument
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM;

public abstract class ActivityAccountUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountUnlockReasoCount;

  @NonNull
  public final TextView accountUnlockReasonTitle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView editTxtNumber;

  @NonNull
  public final EditText textDescription;

  @Bindable
  protected AccountUnlockVM mViewModel;

  /**
   * Views arrive in the order reason count, reason title, confirm button, number text and
   * description, and are stored unchanged. _localFieldCount is passed straight to the base class
   * as the number of observable fields it may track.
   */
  protected ActivityAccountUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountUnlockReasoCount, TextView accountUnlockReasonTitle, Button btnConfirm,
      TextView editTxtNumber, EditText textDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountUnlockReasoCount = accountUnlockReasoCount;
    this.accountUnlockReasonTitle = accountUnlockReasonTitle;
    this.btnConfirm = btnConfirm;
    this.editTxtNumber = editTxtNumber;
    this.textDescription = textDescription;
  }

  public abstract void setViewModel(@Nullable AccountUnlockVM viewModel);

  @Nullable
  public AccountUnlockVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root at most supplies layout
    // parameters.
    return ViewDataBinding.<ActivityAccountUnlockBinding>inflateInternal(inflater, R.layout.activity_account_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAccountUnlockBinding>inflateInternal(inflater, R.layout.activity_account_unlock, null, false, component);
  }

  public static ActivityAccountUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that the base class returns for this view and layout id to be
    // an ActivityAccountUnlockBinding.
    return (ActivityAccountUnlockBinding)bind(component, view, R.layout.activity_account_unlock);
  }
}
