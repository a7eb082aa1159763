/*
 * Declares the scan screen binding. It exposes a title bar, a scan area container and a
 * SurfaceView as public fields, and stores a bindable BindUserScanVM. Subclasses set the view
 * model through the abstract setter. The static inflate and bind helpers all target
 * R.layout.activity_bind_user_scan.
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

public abstract class ActivityBindUserScanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout bindUserScanRlTitle;

  @NonNull
  public final android.widget.RelativeLayout scanScreen;

  /**
   * A SurfaceView is exposed directly, so callers can reach its surface without going through any
   * binding expression.
   */
  @NonNull
  public final android.view.SurfaceView surfaceView;

  @Bindable
  protected com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM mViewModel;

  protected ActivityBindUserScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout bindUserScanRlTitle,
      android.widget.RelativeLayout scanScreen,
      android.view.SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindUserScanRlTitle = bindUserScanRlTitle;
    this.scanScreen = scanScreen;
    this.surfaceView = surfaceView;
  }

  public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM viewModel);

  @Nullable
  public com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned type depends on the layout id matching this class.
    return ViewDataBinding.<ActivityBindUserScanBinding>inflateInternal(inflater, R.layout.activity_bind_user_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindUserScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindUserScanBinding bind(@NonNull View view) {
    // The cast requires a view inflated from activity_bind_user_scan.
    return (ActivityBindUserScanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bind_user_scan);
  }
}
