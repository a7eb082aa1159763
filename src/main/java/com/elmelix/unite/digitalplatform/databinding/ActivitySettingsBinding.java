/*
 * Declares the binding type for the activity_settings layout: one typed RecyclerView reference and
 * a bindable SettingsVM variable whose setter the concrete subclass implements. The static inflate
 * and bind methods create or attach the binding for that layout through ViewDataBinding and
 * DataBindingUtil.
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

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView settingsRvFuncs;

  /**
   * Null until setViewModel runs. After that, the concrete binding reads the view model's fields
   * on each pass.
   */
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM mViewModel;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView settingsRvFuncs) {
    // Forwards the slot count unchanged and keeps the RecyclerView found in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsRvFuncs = settingsRvFuncs;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_settings with the given component.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root stays detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Casts the binding for an existing view, which must come from activity_settings.
    return (ActivitySettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_settings);
  }
}
