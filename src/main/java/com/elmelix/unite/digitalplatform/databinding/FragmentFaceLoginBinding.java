/*
 * Declares the typed binding for the face-login layout. It exposes a header ImageView and a login
 * TextView as final fields set once by the constructor, plus a @Bindable FaceLoginVM with an
 * abstract setter and a plain getter. The static inflate and bind overloads all resolve
 * R.layout.fragment_face_login through ViewDataBinding, falling back to DataBindingUtil's default
 * component when none is passed.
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
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLoginVM;

public abstract class FragmentFaceLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faceLoginIvHeader;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected FaceLoginVM mViewModel;

  protected FragmentFaceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceLoginIvHeader, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceLoginIvHeader = faceLoginIvHeader;
    this.tvLogin = tvLogin;
  }

  /**
   * Left to the concrete subclass, whose body determines whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable FaceLoginVM viewModel);

  @Nullable
  public FaceLoginVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is consulted only for layout params and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceLoginBinding>inflateInternal(inflater, R.layout.fragment_face_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no layout params from a parent and is
    // not attached.
    return ViewDataBinding.<FragmentFaceLoginBinding>inflateInternal(inflater, R.layout.fragment_face_login, null, false, component);
  }

  public static FragmentFaceLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, so the cast is valid only for a
    // view inflated from fragment_face_login.
    return (FragmentFaceLoginBinding)bind(component, view, R.layout.fragment_face_login);
  }
}
