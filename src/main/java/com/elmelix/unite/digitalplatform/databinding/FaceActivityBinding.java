/*
 * Typed access to R.layout.face_activity, whose only exposed view is the FrameLayout
 * faceContainer. The static methods inflate or bind that layout with the default component and
 * cast the result.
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

public abstract class FaceActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout faceContainer;

  protected FaceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout faceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceContainer = faceContainer;
  }

  @NonNull
  public static FaceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FaceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaceActivityBinding>inflateInternal(inflater, R.layout.face_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent layout params applied; the caller must add it.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FaceActivityBinding bind(@NonNull View view) {
    // Use only on the root of a face_activity layout.
    return (FaceActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.face_activity);
  }
}
