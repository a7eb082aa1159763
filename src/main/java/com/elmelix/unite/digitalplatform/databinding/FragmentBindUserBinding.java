/*
 * Declares the binding type for the fragment_bind_user layout: the empNum EditText, the title bar
 * and the login TextView as fields, plus bindable BindUserVM, LaunchSettingVM and BottomViewModel
 * references whose setters a subclass supplies. The static inflate and bind overloads either use
 * the default binding component or pass one through.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public abstract class FragmentBindUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmpNum;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvLogin;

  /**
   * Held here but written only by the subclass setter, which also marks the binding dirty.
   */
  @Bindable
  protected BindUserVM mBindUserVM;

  @Bindable
  protected LaunchSettingVM mLaunchSettingVM;

  @Bindable
  protected BottomViewModel mBottomViewModel;

  /**
   * The views are resolved by the subclass from the mapped bindings array; _localFieldCount sizes
   * the observable slots.
   */
  protected FragmentBindUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmpNum, RelativeLayout title, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmpNum = etEmpNum;
    this.title = title;
    this.tvLogin = tvLogin;
  }

  /**
   * Subclasses must store the value, flag it dirty and request a rebind; the getter only returns
   * the stored field.
   */
  public abstract void setBindUserVM(@Nullable BindUserVM bindUserVM);

  @Nullable
  public BindUserVM getBindUserVM() {
    return mBindUserVM;
  }

  public abstract void setLaunchSettingVM(@Nullable LaunchSettingVM launchSettingVM);

  @Nullable
  public LaunchSettingVM getLaunchSettingVM() {
    return mLaunchSettingVM;
  }

  public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

  @Nullable
  public BottomViewModel getBottomViewModel() {
    return mBottomViewModel;
  }

  @NonNull
  public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_bind_user into root only when attachToRoot is true, returning the binding
    // for it.
    return ViewDataBinding.<FragmentBindUserBinding>inflateInternal(inflater, R.layout.fragment_bind_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentBindUserBinding>inflateInternal(inflater, R.layout.fragment_bind_user, null, false, component);
  }

  public static FragmentBindUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or looks up the binding for a view that was already inflated from fragment_bind_user.
    return (FragmentBindUserBinding)bind(component, view, R.layout.fragment_bind_user);
  }
}
