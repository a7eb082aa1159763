/*
 * Binding base class for the fragment_verification_code layout. It holds five views with ids (the
 * SMS code input, next button, send-code button, confirm and line) and two bindable variables, a
 * View and a VerificationCodeVM. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, using
 * DataBindingUtil's default component when none is passed. The setters are abstract, so turning
 * variable changes into view updates is left to the concrete subclass.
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
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;

public abstract class FragmentVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeVerifyEtSmsCode;

  @NonNull
  public final TextView codeVerifyTvNext;

  @NonNull
  public final TextView codeVerifyTvSendSmsCode;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View line;

  /**
   * Returned by getView; the subclass setter only stores it, without requesting a rebind.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected VerificationCodeVM mViewModel;

  /**
   * The views arrive already found by the subclass, and _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected FragmentVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeVerifyEtSmsCode, TextView codeVerifyTvNext, TextView codeVerifyTvSendSmsCode,
      TextView confirm, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeVerifyEtSmsCode = codeVerifyEtSmsCode;
    this.codeVerifyTvNext = codeVerifyTvNext;
    this.codeVerifyTvSendSmsCode = codeVerifyTvSendSmsCode;
    this.confirm = confirm;
    this.line = line;
  }

  @Nullable
  public VerificationCodeVM getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable VerificationCodeVM viewModel);

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated hierarchy is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, null, false, component);
  }

  public static FragmentVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated view hierarchy instead of inflating a new one, then narrows the
    // result to this type.
    return (FragmentVerificationCodeBinding)bind(component, view, R.layout.fragment_verification_code);
  }
}
