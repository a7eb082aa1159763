/*
 * Typed access to R.layout.activity_uc_about_sf. It holds the version-name TextView and the
 * check-version TextView, both filled once by the subclass constructor. Static helpers inflate or
 * bind that layout and cast the result to this type.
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

public abstract class ActivityUcAboutSfBinding extends ViewDataBinding {
  /**
   * Final and non-null after construction, so callers can attach listeners to it directly.
   */
  @NonNull
  public final android.widget.TextView btnCheckVersion;

  @NonNull
  public final android.widget.TextView tvVersionName;

  protected ActivityUcAboutSfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCheckVersion,
      android.widget.TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckVersion = btnCheckVersion;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUcAboutSfBinding>inflateInternal(inflater, R.layout.activity_uc_about_sf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUcAboutSfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUcAboutSfBinding bind(@NonNull View view) {
    // Only valid on the root view of an activity_uc_about_sf layout.
    return (ActivityUcAboutSfBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_uc_about_sf);
  }
}
