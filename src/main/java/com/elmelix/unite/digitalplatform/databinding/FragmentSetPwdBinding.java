/*
 * Gives typed access to the fragment_set_pwd layout, exposing the etPwd EditText and holding a
 * bindable SetPwdVM whose abstract setter a concrete binding implements. Factories without a
 * component pass DataBindingUtil's default component to the overloads that take one, which inflate
 * the layout or bind an existing view through ViewDataBinding.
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
import com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM;

public abstract class FragmentSetPwdBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view the subclass maps.
   */
  @NonNull
  public final EditText etPwd;

  /**
   * Only the subclass setter writes it; getViewModel returns it as last set, which may be null.
   */
  @Bindable
  protected SetPwdVM mViewModel;

  protected FragmentSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
  }

  /**
   * Abstract, so the concrete binding decides how the model's values reach the views.
   */
  public abstract void setViewModel(@Nullable SetPwdVM viewModel);

  @Nullable
  public SetPwdVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // must be added by the caller.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, null, false, component);
  }

  public static FragmentSetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_set_pwd; the layout id lets the library
    // choose the matching binding.
    return (FragmentSetPwdBinding)bind(component, view, R.layout.fragment_set_pwd);
  }
}
