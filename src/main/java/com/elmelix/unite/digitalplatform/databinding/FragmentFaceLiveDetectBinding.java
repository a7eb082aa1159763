/*
 * Declares the typed binding for the face liveness-detection layout. It exposes the
 * SenseCameraPreview as a public field and holds three @Bindable variables: a FaceVerifyModel, a
 * View and a FaceLiveDetectVM. Each variable has an abstract setter and a plain getter, and the
 * subclass setters decide which of them trigger a rebind. The static inflate and bind overloads
 * resolve R.layout.fragment_face_live_detect through ViewDataBinding, using the default component
 * unless one is given.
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
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLiveDetectVM;
import com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview;

public abstract class FragmentFaceLiveDetectBinding extends ViewDataBinding {
  /**
   * This is the only view reachable from outside; the back button and the two text views stay
   * private to the subclass.
   */
  @NonNull
  public final SenseCameraPreview cameraPreview;

  @Bindable
  protected FaceVerifyModel mFaceVerifyModel;

  /**
   * Stored under BR.view. getView returns whatever was last set, or null by default.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected FaceLiveDetectVM mViewModel;

  protected FragmentFaceLiveDetectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SenseCameraPreview cameraPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
  }

  /**
   * The implementation decides whether setting this requests a rebind; the getter below just
   * returns the field.
   */
  public abstract void setFaceVerifyModel(@Nullable FaceVerifyModel faceVerifyModel);

  @Nullable
  public FaceVerifyModel getFaceVerifyModel() {
    return mFaceVerifyModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable FaceLiveDetectVM viewModel);

  @Nullable
  public FaceLiveDetectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFaceLiveDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceLiveDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceLiveDetectBinding>inflateInternal(inflater, R.layout.fragment_face_live_detect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceLiveDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceLiveDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentFaceLiveDetectBinding>inflateInternal(inflater, R.layout.fragment_face_live_detect, null, false, component);
  }

  public static FragmentFaceLiveDetectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLiveDetectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views whose layout is fragment_face_live_detect.
    return (FragmentFaceLiveDetectBinding)bind(component, view, R.layout.fragment_face_live_detect);
  }
}
