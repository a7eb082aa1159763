/*
 * Declares the views and bindable variables for the fragment_login layout and gives static ways to
 * get an instance. inflate builds the view tree from R.layout.fragment_login, and bind attaches to
 * a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which call inflateInternal
 * or the inherited bind. Subclasses supply setIsFaceResigtered and setViewModel, and the getters
 * return the stored fields.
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
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView loginIvBack;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected Boolean mIsFaceResigtered;

  @Bindable
  protected LoginVM mViewModel;

  /**
   * The four views come from the subclass's mapped view array, and _localFieldCount is the number
   * of observable slots the subclass watches.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd, ImageView loginIvBack, TextView loginPrompt, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.loginIvBack = loginIvBack;
    this.loginPrompt = loginPrompt;
    this.tvLogin = tvLogin;
  }

  public abstract void setIsFaceResigtered(@Nullable Boolean isFaceResigtered);

  @Nullable
  public Boolean getIsFaceResigtered() {
    return mIsFaceResigtered;
  }

  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the new view tree is added to root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_login layout for the cast to this type to succeed.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
