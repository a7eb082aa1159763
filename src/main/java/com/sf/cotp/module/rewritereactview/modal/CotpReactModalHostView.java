/*
 * Each override only passes its argument on to ReactModalHostView; being public, it can be called
 * from CotpReactModalHostManager whatever access the superclass gives.
 */
package com.sf.cotp.module.rewritereactview.modal;

import android.content.Context;
import android.content.DialogInterface;

import com.facebook.react.views.modal.ReactModalHostView;

/**
 * React Native's modal host view with its settings open to CotpReactModalHostManager.
 */
public class CotpReactModalHostView extends ReactModalHostView {
  public CotpReactModalHostView(Context context) {
    super(context);
  }

  @Override
  public void setOnRequestCloseListener(OnRequestCloseListener listener) {
    super.setOnRequestCloseListener(listener);
  }

  @Override
  public void setOnShowListener(DialogInterface.OnShowListener listener) {
    super.setOnShowListener(listener);
  }

  @Override
  public void setTransparent(boolean transparent) {
    super.setTransparent(transparent);
  }

  @Override
  public void setAnimationType(String animationType) {
    super.setAnimationType(animationType);
  }

  @Override
  public void setHardwareAccelerated(boolean hardwareAccelerated) {
    super.setHardwareAccelerated(hardwareAccelerated);
  }

  @Override
  public void showOrUpdate() {
    // Called by the manager after each prop batch; the superclass decides whether to create or
    // refresh the dialog.
    super.showOrUpdate();
  }
}
