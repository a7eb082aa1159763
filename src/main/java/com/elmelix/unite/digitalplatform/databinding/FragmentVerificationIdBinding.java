/*
 * Binding base class for the fragment_verification_id layout. It exposes two input fields,
 * etEmpnum and etId, and one bindable IdCardVerifyViewModel whose setter is left abstract for a
 * subclass. Every static inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, using DataBindingUtil's default component when none is
 * passed.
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
import android.widget.EditText;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel;

public abstract class FragmentVerificationIdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmpnum;

  @NonNull
  public final EditText etId;

  /**
   * Returned by getViewModel; it is changed only through the subclass's setViewModel.
   */
  @Bindable
  protected IdCardVerifyViewModel mViewModel;

  /**
   * The two inputs arrive already found by the subclass, and _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected FragmentVerificationIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmpnum, EditText etId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmpnum = etEmpnum;
    this.etId = etId;
  }

  @Nullable
  public IdCardVerifyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable IdCardVerifyViewModel viewModel);

  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters to the inflated hierarchy.
    return ViewDataBinding.<FragmentVerificationIdBinding>inflateInternal(inflater, R.layout.fragment_verification_id, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentVerificationIdBinding>inflateInternal(inflater, R.layout.fragment_verification_id, null, false, component);
  }

  public static FragmentVerificationIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationIdBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view hierarchy instead of inflating one, then narrows the result to this
    // type.
    return (FragmentVerificationIdBinding)bind(component, view, R.layout.fragment_verification_id);
  }
}
