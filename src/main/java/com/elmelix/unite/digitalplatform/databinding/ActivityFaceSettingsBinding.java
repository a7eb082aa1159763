/*
 * Declares the face settings screen binding. It stores a bindable FaceSettingsVM that subclasses
 * set through the abstract setter, and getViewModel returns it. The static inflate overloads and
 * bind all target R.layout.activity_face_settings.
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

public abstract class ActivityFaceSettingsBinding extends ViewDataBinding {
  @Bindable
  protected com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM mViewModel;

  protected ActivityFaceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes its local field count, which is the number of observables it watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFaceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal returns.
    return ViewDataBinding.<ActivityFaceSettingsBinding>inflateInternal(inflater, R.layout.activity_face_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFaceSettingsBinding bind(@NonNull View view) {
    // The cast requires a view inflated from activity_face_settings.
    return (ActivityFaceSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_face_settings);
  }
}
