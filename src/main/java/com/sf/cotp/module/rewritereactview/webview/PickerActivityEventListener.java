/*
 * Registers itself with the React context when it is constructed, then relays activity results to
 * one ActivityResultInterface callback, whichever onActivityResult overload the bridge calls.
 */
package com.sf.cotp.module.rewritereactview.webview;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * 将Activity结果转发给ActivityResultInterface回调
 */
public class PickerActivityEventListener extends BaseActivityEventListener {

  private ActivityResultInterface mCallback;

  /**
   * The constructor alone activates the listener, so no separate setup call is needed.
   */
  public PickerActivityEventListener(ReactApplicationContext reactContext, ActivityResultInterface callback) {
        reactContext.addActivityEventListener(this);
        mCallback = callback;
    }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    mCallback.callbackOnResult(requestCode, resultCode, data);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    mCallback.callbackOnResult(requestCode, resultCode, data);
  }
}
