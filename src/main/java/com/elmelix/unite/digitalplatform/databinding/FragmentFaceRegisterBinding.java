/*
 * Base type for the face-registration layout binding. It exposes the header image and the tip text
 * view, holds the bindable FaceRegisterVM, and offers static inflate and bind entry points that
 * create or attach the concrete binding for R.layout.fragment_face_register.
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
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceRegisterVM;

public abstract class FragmentFaceRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faceRegisterIvHeader;

  @NonNull
  public final TextView tvFaceTip0;

  /**
   * The concrete binding stores this field in setViewModel and schedules the rebind there, while
   * getViewModel only returns it (null until set).
   */
  @Bindable
  protected FaceRegisterVM mViewModel;

  protected FragmentFaceRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceRegisterIvHeader, TextView tvFaceTip0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceRegisterIvHeader = faceRegisterIvHeader;
    this.tvFaceTip0 = tvFaceTip0;
  }

  public abstract void setViewModel(@Nullable FaceRegisterVM viewModel);

  @Nullable
  public FaceRegisterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. The parent supplies layout parameters, and
    // attachToParent decides whether the inflated root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_face_register and returns it typed as this binding, with the
    // given component passed along.
    return ViewDataBinding.<FragmentFaceRegisterBinding>inflateInternal(inflater, R.layout.fragment_face_register, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFaceRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentFaceRegisterBinding>inflateInternal(inflater, R.layout.fragment_face_register, null, false, component);
  }

  public static FragmentFaceRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated, and the cast assumes that view came from
    // fragment_face_register.
    return (FragmentFaceRegisterBinding)bind(component, view, R.layout.fragment_face_register);
  }
}
