/*
 * Abstract binding for activity_get_sms_code that holds one bindable variable, a GetSmsCodeVM, and
 * creates the binding from the layout or from an existing view. setViewModel is abstract so the
 * concrete class can mark itself dirty and request a rebind; getViewModel only returns the stored
 * field. All inflate overloads end in inflateInternal with the layout id, and bind reuses a view
 * that was already inflated.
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

import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityGetSmsCodeBinding extends ViewDataBinding {
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM mViewModel;

  protected ActivityGetSmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is the last argument here; the shorter overloads fill it with
    // DataBindingUtil's default.
    return ViewDataBinding.<ActivityGetSmsCodeBinding>inflateInternal(inflater, R.layout.activity_get_sms_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGetSmsCodeBinding bind(@NonNull View view) {
    return (ActivityGetSmsCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_get_sms_code);
  }
}
