/*
 * Declares the binding for the scan box layout, exposing eight final view fields: two CheckBox
 * toggles, the crop area, a scan line image and four edge images. It declares no variables, so
 * callers use it only to reach these views. The static methods either inflate
 * include_comm_scan_box or attach to a view already inflated from it, using the default binding
 * component unless the deprecated overloads pass one.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elmelix.unite.digitalplatform.R;

public abstract class IncludeCommScanBoxBinding extends ViewDataBinding {
  // views
  @NonNull
  public final CheckBox btnLight;
  @NonNull
  public final CheckBox btnRed;
  @NonNull
  public final RelativeLayout captureCropLayout;
  @NonNull
  public final ImageView captureScanLine;
  @NonNull
  public final ImageView imgBottom;
  @NonNull
  public final ImageView imgLeft;
  @NonNull
  public final ImageView imgRight;
  @NonNull
  public final ImageView imgTop;

  /**
   * Each view must come from the same inflated layout as _root, and the constructor stores them as
   * given.
   */
  protected IncludeCommScanBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,CheckBox btnLight, CheckBox btnRed, RelativeLayout captureCropLayout,
      ImageView captureScanLine, ImageView imgBottom, ImageView imgLeft, ImageView imgRight,
      ImageView imgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLight = btnLight;
    this.btnRed = btnRed;
    this.captureCropLayout = captureCropLayout;
    this.captureScanLine = captureScanLine;
    this.imgBottom = imgBottom;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgTop = imgTop;
  }

  /**
   * Inflates include_comm_scan_box into root and attaches the result only when attachToRoot is
   * true.
   */
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCommScanBoxBinding>inflateInternal(inflater, R.layout.include_comm_scan_box, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to any view group.
   */
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static IncludeCommScanBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCommScanBoxBinding>inflateInternal(inflater, R.layout.include_comm_scan_box, null, false, component);
  }

  /**
   * Expects a view inflated from include_comm_scan_box, and the cast to this type assumes the
   * layout id matches.
   */
  public static IncludeCommScanBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static IncludeCommScanBoxBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeCommScanBoxBinding)bind(component, view, R.layout.include_comm_scan_box);
  }
}
