/*
 * Declares typed references to the views of the activity_scan_me_pickup layout: a top bar, two
 * containers, the QR and loading images, and the tip, error and next-step texts. It has no
 * bindable variables, so the binding only gives direct access to views that callers update
 * themselves. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding and DataBindingUtil.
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

public abstract class ActivityScanMePickupBinding extends ViewDataBinding {
  /**
   * All ten references are final and set once in the constructor, so callers can read them but
   * never replace them.
   */
  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final android.widget.LinearLayout llBrownContainer;

  @NonNull
  public final android.widget.LinearLayout llWhiteContainer;

  @NonNull
  public final com.elmelix.unite.comui.widget.ComTopBarNew topbar;

  @NonNull
  public final android.widget.TextView tvLoadError;

  @NonNull
  public final android.widget.TextView tvMsgNextStep;

  @NonNull
  public final android.widget.TextView tvTipForCourier;

  @NonNull
  public final android.widget.TextView tvTipForCustomer;

  @NonNull
  public final android.widget.TextView tvTipMsgNext;

  /**
   * Parameters follow the field names in alphabetical order, not the layout's slot order, so the
   * subclass must pass each view in exactly this position. Swapping two views of the same type
   * here would still compile but bind the wrong widget.
   */
  protected ActivityScanMePickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLoading,
      android.widget.ImageView ivQrCode,
      android.widget.LinearLayout llBrownContainer,
      android.widget.LinearLayout llWhiteContainer,
      com.elmelix.unite.comui.widget.ComTopBarNew topbar,
      android.widget.TextView tvLoadError,
      android.widget.TextView tvMsgNextStep,
      android.widget.TextView tvTipForCourier,
      android.widget.TextView tvTipForCustomer,
      android.widget.TextView tvTipMsgNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivQrCode = ivQrCode;
    this.llBrownContainer = llBrownContainer;
    this.llWhiteContainer = llWhiteContainer;
    this.topbar = topbar;
    this.tvLoadError = tvLoadError;
    this.tvMsgNextStep = tvMsgNextStep;
    this.tvTipForCourier = tvTipForCourier;
    this.tvTipForCustomer = tvTipForCustomer;
    this.tvTipMsgNext = tvTipMsgNext;
  }

  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_scan_me_pickup and returns the binding for the new root.
    return ViewDataBinding.<ActivityScanMePickupBinding>inflateInternal(inflater, R.layout.activity_scan_me_pickup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanMePickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so adding the root view is left to the caller.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityScanMePickupBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout; the cast relies on that
    // layout id.
    return (ActivityScanMePickupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_me_pickup);
  }
}
