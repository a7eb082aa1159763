/*
 * Base type for the face-verification layout binding. It exposes the SenseCameraPreview from the
 * layout and holds three bindable variables: a FaceVerifyModel, a FaceVerifyVM and a View. Each
 * variable has an abstract setter left to the concrete binding and a getter that returns the
 * stored field. Static inflate and bind methods create or attach the binding for
 * R.layout.fragment_face_verify.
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
import com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceVerifyVM;
import com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview;

public abstract class FragmentFaceVerifyBinding extends ViewDataBinding {
  @NonNull
  public final SenseCameraPreview cameraPreview;

  @Bindable
  protected FaceVerifyModel mFaceVerifyModel;

  @Bindable
  protected FaceVerifyVM mViewModel;

  @Bindable
  protected View mView;

  protected FragmentFaceVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SenseCameraPreview cameraPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it refers to the same preview for the binding's whole lifetime.
    this.cameraPreview = cameraPreview;
  }

  /**
   * The setters are abstract, and the getters only return the last stored value, or null before
   * the matching setter has run.
   */
  public abstract void setFaceVerifyModel(@Nullable FaceVerifyModel faceVerifyModel);

  @Nullable
  public FaceVerifyModel getFaceVerifyModel() {
    return mFaceVerifyModel;
  }

  public abstract void setViewModel(@Nullable FaceVerifyVM viewModel);

  @Nullable
  public FaceVerifyVM getViewModel() {
    return mViewModel;
  }

  /**
   * A plain View is itself a bindable variable here, and getView returns null until setView stores
   * one.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the overload that takes a component, passing the default DataBindingComponent,
    // and attachToParent decides whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_face_verify and returns it typed as this binding.
    return ViewDataBinding.<FragmentFaceVerifyBinding>inflateInternal(inflater, R.layout.fragment_face_verify, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<FragmentFaceVerifyBinding>inflateInternal(inflater, R.layout.fragment_face_verify, null, false, component);
  }

  public static FragmentFaceVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast assumes the view was inflated from
    // fragment_face_verify.
    return (FragmentFaceVerifyBinding)bind(component, view, R.layout.fragment_face_verify);
  }
}
