/*
 * Binding base for the fragment_new_emp layout. It holds two bindable view models, LaunchSettingVM
 * and NewEmpVM, and three views named iamge, remind and title. Getters return the last stored
 * value, and the setters are abstract so a subclass controls whether a change triggers a rebind.
 * The static inflate and bind methods all target this layout, passing
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM;

public abstract class FragmentNewEmpBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM mLaunchSettingVM;
  @Bindable
  protected NewEmpVM mNewEmpVM;
  @NonNull
  public final ImageView iamge;
  @NonNull
  public final TextView remind;
  @NonNull
  public final TextView title;
  /**
   * Views arrive resolved and are kept in final fields; _localFieldCount is the number of
   * observables the subclass tracks.
   */
  protected FragmentNewEmpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iamge, TextView remind, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iamge = iamge;
    this.remind = remind;
    this.title = title;
  }
  @Nullable
  public NewEmpVM getNewEmpVM() {
    return mNewEmpVM;
  }
  @Nullable
  public LaunchSettingVM getLaunchSettingVM() {
    return mLaunchSettingVM;
  }
  /**
   * Abstract, so the subclass chooses whether setting a view model marks the binding dirty.
   */
  public abstract void setNewEmpVM(@Nullable NewEmpVM newEmpVM);
  public abstract void setLaunchSettingVM(@Nullable LaunchSettingVM launchSettingVM);
  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_new_emp into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentNewEmpBinding>inflateInternal(inflater, R.layout.fragment_new_emp, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentNewEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentNewEmpBinding>inflateInternal(inflater, R.layout.fragment_new_emp, null, false, component);
  }
  public static FragmentNewEmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentNewEmpBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_new_emp.
    return ViewDataBinding.<FragmentNewEmpBinding>bind(component, view, R.layout.fragment_new_emp);
  }
}
