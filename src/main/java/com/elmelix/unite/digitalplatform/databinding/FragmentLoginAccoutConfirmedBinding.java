/*
 * Exposes the back ImageView, the password EditText and the login TextView of the
 * fragment_login_accout_confirmed layout as final fields, with one bindable
 * LoginAccountConfirmedVM whose setter a subclass supplies. The inflate methods build the tree
 * from that layout, and the bind methods attach to a tree that already exists. Each variant
 * without a component argument passes the default component from DataBindingUtil.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM;

public abstract class FragmentLoginAccoutConfirmedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvLogin;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was set last.
   */
  @Bindable
  protected LoginAccountConfirmedVM mViewModel;

  /**
   * No nested bindings are passed in, so the constructor only stores the three views and registers
   * no contained bindings.
   */
  protected FragmentLoginAccoutConfirmedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, EditText etPwd, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etPwd = etPwd;
    this.tvLogin = tvLogin;
  }

  @Nullable
  public LoginAccountConfirmedVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LoginAccountConfirmedVM viewModel);

  @NonNull
  public static FragmentLoginAccoutConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccoutConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters for
    // the inflated view.
    return ViewDataBinding.<FragmentLoginAccoutConfirmedBinding>inflateInternal(inflater, R.layout.fragment_login_accout_confirmed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginAccoutConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginAccoutConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginAccoutConfirmedBinding>inflateInternal(inflater, R.layout.fragment_login_accout_confirmed, null, false, component);
  }

  public static FragmentLoginAccoutConfirmedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccoutConfirmedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the cast assumes the binding found for that layout id
    // is of this type.
    return (FragmentLoginAccoutConfirmedBinding)bind(component, view, R.layout.fragment_login_accout_confirmed);
  }
}
